/*
 * Copies the router's intent extras into LivePushNoticeActivity's anchorType, noticeId and storeId
 * fields when inject is called with that activity.
 */
package com.bribemex.yusheng.view.live.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LivePushNoticeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LivePushNoticeActivity substitute = (LivePushNoticeActivity)target;
    // A missing anchorType extra keeps the field's current value, 0 by default. A missing noticeId
    // or storeId leaves that field null.
    substitute.anchorType = substitute.getIntent().getIntExtra("anchorType", substitute.anchorType);
    substitute.noticeId = substitute.getIntent().getStringExtra("noticeId");
    substitute.storeId = substitute.getIntent().getStringExtra("storeId");
  }
}
