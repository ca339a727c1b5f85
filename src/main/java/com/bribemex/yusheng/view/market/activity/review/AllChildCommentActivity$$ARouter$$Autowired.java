/*
 * Copies the "commentId" string extra from the launching intent into the activity's commentId
 * field; if the extra is absent, getStringExtra returns null and replaces the field's "27"
 * default.
 */
package com.bribemex.yusheng.view.market.activity.review;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AllChildCommentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AllChildCommentActivity substitute = (AllChildCommentActivity)target;
    substitute.commentId = substitute.getIntent().getStringExtra("commentId");
  }
}
