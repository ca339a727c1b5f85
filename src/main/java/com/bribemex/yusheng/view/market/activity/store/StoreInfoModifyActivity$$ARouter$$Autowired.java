/*
 * Copies the "title" and "storeId" string extras from the launching intent into the matching
 * activity fields; a missing extra yields null from getStringExtra and overwrites the field's
 * initial value.
 */
package com.bribemex.yusheng.view.market.activity.store;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StoreInfoModifyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoreInfoModifyActivity substitute = (StoreInfoModifyActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.storeId = substitute.getIntent().getStringExtra("storeId");
  }
}
