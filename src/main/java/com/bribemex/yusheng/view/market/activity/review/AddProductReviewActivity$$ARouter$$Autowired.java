/*
 * Copies the "orderId" string extra from the launching intent into the activity's orderId field
 * when ARouter injects it; if the extra is absent, getStringExtra yields null, replacing the
 * field's empty-string default.
 */
package com.bribemex.yusheng.view.market.activity.review;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddProductReviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddProductReviewActivity substitute = (AddProductReviewActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
  }
}
