/*
 * Copies the "storeId" string extra from the activity's launching Intent into its storeId field
 * when ARouter's inject is called with it, after looking up ARouter's SerializationService.
 */
package com.bribemex.yusheng.view.market.activity.store;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StoreAddProductActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoreAddProductActivity substitute = (StoreAddProductActivity)target;
    // The cast assumes target is a StoreAddProductActivity; a missing extra leaves storeId null.
    substitute.storeId = substitute.getIntent().getStringExtra("storeId");
  }
}
