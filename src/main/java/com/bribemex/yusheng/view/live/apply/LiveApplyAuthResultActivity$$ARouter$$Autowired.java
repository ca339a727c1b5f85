/*
 * Fills LiveApplyAuthResultActivity.state from the launching Intent's "state" int extra, so the
 * result screen knows which outcome to show.
 */
package com.bribemex.yusheng.view.live.apply;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiveApplyAuthResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveApplyAuthResultActivity substitute = (LiveApplyAuthResultActivity)target;
    // An absent extra keeps the field's current value, zero by default, which the screen shows as
    // approved.
    substitute.state = substitute.getIntent().getIntExtra("state", substitute.state);
  }
}
