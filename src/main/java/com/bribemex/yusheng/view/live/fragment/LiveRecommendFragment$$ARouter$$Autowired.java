/*
 * Copies the int "type" argument into LiveRecommendFragment's type field on injection; it expects
 * the arguments that LiveFragment supplies through withInt.
 */
package com.bribemex.yusheng.view.live.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiveRecommendFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveRecommendFragment substitute = (LiveRecommendFragment)target;
    // getInt returns 0 when the key is absent, and 0 matches none of the fragment's four types.
    substitute.type = substitute.getArguments().getInt("type");
  }
}
