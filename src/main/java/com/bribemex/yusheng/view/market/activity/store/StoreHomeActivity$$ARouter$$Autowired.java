/*
 * Fills StoreHomeActivity's storeId field from the intent extra "storeId" when ARouter injects its
 * arguments.
 */
package com.bribemex.yusheng.view.market.activity.store;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StoreHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoreHomeActivity substitute = (StoreHomeActivity)target;
    // This replaces the field's default value with whatever the intent holds for that key.
    substitute.storeId = substitute.getIntent().getStringExtra("storeId");
  }
}
