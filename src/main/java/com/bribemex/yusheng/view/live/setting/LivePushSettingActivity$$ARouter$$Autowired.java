/*
 * Fills the live-settings activity's fields from its Intent. anchorType keeps its current field
 * value when the extra is absent, while storeId and noticeId become null when theirs are missing.
 */
package com.bribemex.yusheng.view.live.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LivePushSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LivePushSettingActivity substitute = (LivePushSettingActivity)target;
    substitute.anchorType = substitute.getIntent().getIntExtra("anchorType", substitute.anchorType);
    substitute.storeId = substitute.getIntent().getStringExtra("storeId");
    substitute.noticeId = substitute.getIntent().getStringExtra("noticeId");
  }
}
