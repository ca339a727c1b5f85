/*
 * Copies the "babyId" long extra from the launching intent into Baby_Plan_LastdayActivity when
 * ARouter injects it; if the extra is absent, the field keeps its current value, 13 by default.
 */
package com.bribemex.yusheng.view.baby.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class Baby_Plan_LastdayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Baby_Plan_LastdayActivity substitute = (Baby_Plan_LastdayActivity)target;
    substitute.babyId = substitute.getIntent().getLongExtra("babyId", substitute.babyId);
  }
}
