/*
 * Injects a ProductDetailsActivity's fields: inject looks up a SerializationService through
 * ARouter, then copies the launching intent's "productId" string extra into the activity's
 * productId field.
 */
package com.bribemex.yusheng.view.market.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProductDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductDetailsActivity substitute = (ProductDetailsActivity)target;
    // A missing extra leaves productId null, so the activity's requests then go out with a null
    // id.
    substitute.productId = substitute.getIntent().getStringExtra("productId");
  }
}
