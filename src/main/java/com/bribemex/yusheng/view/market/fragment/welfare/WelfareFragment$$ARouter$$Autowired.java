/*
 * Copies the "type" integer from a WelfareFragment's arguments into its type field when ARouter
 * injects the fragment, after first fetching ARouter's SerializationService.
 */
package com.bribemex.yusheng.view.market.fragment.welfare;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WelfareFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WelfareFragment substitute = (WelfareFragment)target;
    // getArguments() must be non-null here; Bundle.getInt returns 0 when "type" is absent.
    substitute.type = substitute.getArguments().getInt("type");
  }
}
