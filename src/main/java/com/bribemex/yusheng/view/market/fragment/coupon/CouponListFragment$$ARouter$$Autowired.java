/*
 * Fills a CouponListFragment's routed parameter from its arguments bundle when ARouter injects it.
 */
package com.bribemex.yusheng.view.market.fragment.coupon;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CouponListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CouponListFragment substitute = (CouponListFragment)target;
    // Bundle.getInt returns 0 when the key is absent, so a missing type replaces the field's
    // default of 1 with 0.
    substitute.type = substitute.getArguments().getInt("type");
  }
}
