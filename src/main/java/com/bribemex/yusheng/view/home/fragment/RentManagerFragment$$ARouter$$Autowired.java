/*
 * Copies the route arguments state and type into a RentManagerFragment from its arguments Bundle.
 * The fragment must have arguments set, because getArguments() is dereferenced directly. A key
 * that is absent reads as 0 through Bundle.getInt.
 */
package com.bribemex.yusheng.view.home.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RentManagerFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RentManagerFragment substitute = (RentManagerFragment)target;
    substitute.state = substitute.getArguments().getInt("state");
    substitute.type = substitute.getArguments().getInt("type");
  }
}
