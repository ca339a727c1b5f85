/*
 * Fills a PayResultActivity2 from its launching Intent: the boolean isSuccess, plus three strings
 * for the heading, the body text and the toolbar title.
 */
package com.bribemex.yusheng.view.common.pay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayResultActivity2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayResultActivity2 substitute = (PayResultActivity2)target;
    // A missing isSuccess extra leaves the field at its current value, which is false by default.
    substitute.isSuccess = substitute.getIntent().getBooleanExtra("isSuccess", substitute.isSuccess);
    // String extras have no fallback, so a missing key sets the field to null.
    substitute.paytitle = substitute.getIntent().getStringExtra("paytitle");
    substitute.paycontent = substitute.getIntent().getStringExtra("paycontent");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
