/*
 * Generated ARouter injector: inject copies the "babyId" and "day" intent extras into a
 * BabyDetailActivity and looks up ARouter's SerializationService.
 */
package com.bribemex.yusheng.view.baby.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BabyDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BabyDetailActivity substitute = (BabyDetailActivity)target;
    // If the intent has no babyId extra, the field keeps its current value, because that value is
    // passed in as the default.
    substitute.babyId = substitute.getIntent().getLongExtra("babyId", substitute.babyId);
    substitute.day = substitute.getIntent().getStringExtra("day");
  }
}
