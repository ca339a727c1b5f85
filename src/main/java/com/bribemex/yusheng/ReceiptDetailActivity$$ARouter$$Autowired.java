/*
 * Copies four extras from the launching Intent into ReceiptDetailActivity's money, title,
 * invoiceCode and InvoiceType fields during ARouter injection.
 */
package com.bribemex.yusheng;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReceiptDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReceiptDetailActivity substitute = (ReceiptDetailActivity)target;
    // The numeric extras take the field's current value as their default. A missing "money" or
    // "InvoiceType" therefore keeps the field's default of 0, while a missing string extra gives
    // null.
    substitute.money = substitute.getIntent().getDoubleExtra("money", substitute.money);
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.invoiceCode = substitute.getIntent().getStringExtra("invoiceCode");
    substitute.InvoiceType = substitute.getIntent().getIntExtra("InvoiceType", substitute.InvoiceType);
  }
}
