/*
 * Copies the peerNickName, peerId and peerCover string extras of the launching Intent into the
 * matching fields of the C2CActivity passed as target, after looking up ARouter's
 * SerializationService.
 */
package com.bribemex.yusheng.view.chat;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class C2CActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    C2CActivity substitute = (C2CActivity)target;
    // getStringExtra gives null for an absent extra, so a missing extra overwrites the field's
    // declared default with null.
    substitute.peerNickName = substitute.getIntent().getStringExtra("peerNickName");
    substitute.peerId = substitute.getIntent().getStringExtra("peerId");
    substitute.peerCover = substitute.getIntent().getStringExtra("peerCover");
  }
}
