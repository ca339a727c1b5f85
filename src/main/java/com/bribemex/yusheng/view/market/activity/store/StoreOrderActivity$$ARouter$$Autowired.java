/*
 * Copies the "position" int extra from the intent that launched a StoreOrderActivity into that
 * activity's position field.
 */
package com.bribemex.yusheng.view.market.activity.store;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StoreOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoreOrderActivity substitute = (StoreOrderActivity)target;
    // Passing the current field value as the default keeps it at 0 when the caller sent no
    // "position" extra.
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
