/*
 * Copies the tribeId extra from the launching Intent into an ApplyChiefActivity, keeping the
 * field's current value when the extra is absent. The target must be an ApplyChiefActivity or the
 * cast throws.
 */
package com.bribemex.yusheng.view.find.tribe.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ApplyChiefActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ApplyChiefActivity substitute = (ApplyChiefActivity)target;
    substitute.tribeId = substitute.getIntent().getLongExtra("tribeId", substitute.tribeId);
  }
}
