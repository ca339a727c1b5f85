/*
 * Fills the activity's storeId field from the "storeId" string extra of the intent that launched
 * it, and runs when ARouter injects into that activity.
 */
package com.bribemex.yusheng.view.market.activity.store;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StoreEditProductActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoreEditProductActivity substitute = (StoreEditProductActivity)target;
    // If the intent carries no "storeId" extra, getStringExtra returns null and storeId ends up
    // null.
    substitute.storeId = substitute.getIntent().getStringExtra("storeId");
  }
}
