/*
 * Copies state and type from the arguments Bundle into a RentOrderFragment. The Bundle must be
 * non-null, and an absent key yields 0.
 */
package com.bribemex.yusheng.view.home.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RentOrderFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RentOrderFragment substitute = (RentOrderFragment)target;
    substitute.state = substitute.getArguments().getInt("state");
    substitute.type = substitute.getArguments().getInt("type");
  }
}
