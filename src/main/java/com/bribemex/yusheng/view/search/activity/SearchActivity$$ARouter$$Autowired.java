/*
 * Copies the "isMarket" boolean extra from the launching intent into a SearchActivity's isMarket
 * field, and keeps the field's current value when the extra is absent. The cast fails with
 * ClassCastException if the target is any other type.
 */
package com.bribemex.yusheng.view.search.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchActivity substitute = (SearchActivity)target;
    substitute.isMarket = substitute.getIntent().getBooleanExtra("isMarket", substitute.isMarket);
  }
}
