/*
 * Copies the "orderId" and "price" string extras of the target activity's intent into its fields
 * when injected; either field becomes null if its extra is absent.
 */
package com.bribemex.yusheng.view.common.pay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectPayTypeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectPayTypeActivity substitute = (SelectPayTypeActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    substitute.price = substitute.getIntent().getStringExtra("price");
  }
}
