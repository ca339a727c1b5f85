/*
 * Fills MyOrderFragment's state and type fields from the "state" and "type" integers in its
 * arguments bundle, and fetches the serialization service first.
 */
package com.bribemex.yusheng.view.market.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyOrderFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyOrderFragment substitute = (MyOrderFragment)target;
    // Bundle.getInt returns 0 for a missing key, so an absent argument reads as 0.
    substitute.state = substitute.getArguments().getInt("state");
    substitute.type = substitute.getArguments().getInt("type");
  }
}
