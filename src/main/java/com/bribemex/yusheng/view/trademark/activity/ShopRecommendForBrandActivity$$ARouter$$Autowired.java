/*
 * Fills the goods-picker screen's @Autowired fields from its launching Intent's extras. The three
 * strings are read under their own field names, and the boolean likewise. Each inject call also
 * looks up the router's SerializationService, though no field read here uses it.
 */
package com.bribemex.yusheng.view.trademark.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopRecommendForBrandActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopRecommendForBrandActivity substitute = (ShopRecommendForBrandActivity)target;
    substitute.storeId = substitute.getIntent().getStringExtra("storeId");
    substitute.currentSize = substitute.getIntent().getStringExtra("currentSize");
    substitute.brandId = substitute.getIntent().getStringExtra("brandId");
    // The field's current value, false unless set otherwise, is the fallback, so a missing
    // "isFromPost" extra keeps multi-select mode.
    substitute.isFromPost = substitute.getIntent().getBooleanExtra("isFromPost", substitute.isFromPost);
  }
}
