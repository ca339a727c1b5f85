/*
 * Fills the activity's fields from the intent that launched it, for the ARouter library. It reads
 * the long extra "babyId" into babyId and keeps the field's current value when that extra is
 * absent.
 */
package com.bribemex.yusheng.view.baby.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BabyArchivesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BabyArchivesActivity substitute = (BabyArchivesActivity)target;
    substitute.babyId = substitute.getIntent().getLongExtra("babyId", substitute.babyId);
  }
}
