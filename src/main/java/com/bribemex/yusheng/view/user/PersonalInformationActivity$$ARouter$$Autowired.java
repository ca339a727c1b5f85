/*
 * Injects routed extras into PersonalInformationActivity. userID is read from the "userID" long
 * extra; when the Intent lacks it, the field keeps the value it already had.
 */
package com.bribemex.yusheng.view.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonalInformationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalInformationActivity substitute = (PersonalInformationActivity)target;
    substitute.userID = substitute.getIntent().getLongExtra("userID", substitute.userID);
  }
}
