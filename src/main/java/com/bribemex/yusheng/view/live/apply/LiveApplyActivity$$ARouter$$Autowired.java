/*
 * Fills LiveApplyActivity.anchorType from the launching Intent's "anchorType" int extra, which the
 * role chooser sets when it opens the form.
 */
package com.bribemex.yusheng.view.live.apply;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiveApplyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveApplyActivity substitute = (LiveApplyActivity)target;
    // If the extra is missing, the field keeps its own value, zero by default.
    substitute.anchorType = substitute.getIntent().getIntExtra("anchorType", substitute.anchorType);
  }
}
