/*
 * Copies the "type" int extra from the launching Intent into RankActivity.type when inject is
 * called. If the Intent has no such extra, the field keeps its current value.
 */
package com.bribemex.yusheng.view.live.rank;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RankActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RankActivity substitute = (RankActivity)target;
    // The field's own value is the fallback, so an unset field stays 0.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
