/*
 * Fills MyFollowActivity's followType and userID from the launching Intent's extras, through
 * ARouter's ISyringe injection. Each field's current value is passed as the default, so a missing
 * extra leaves that field unchanged.
 */
package com.bribemex.yusheng.view.mycollection.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyFollowActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyFollowActivity substitute = (MyFollowActivity)target;
    substitute.followType = substitute.getIntent().getIntExtra("followType", substitute.followType);
    substitute.userID = substitute.getIntent().getLongExtra("userID", substitute.userID);
  }
}
