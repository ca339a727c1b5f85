/*
 * Sets SelectShoppingAddressActivity's selectId from the selectId string extra of its launching
 * intent, after fetching ARouter's SerializationService; target must be that activity because it
 * is cast to it.
 */
package com.bribemex.yusheng.view.market.activity.address;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectShoppingAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectShoppingAddressActivity substitute = (SelectShoppingAddressActivity)target;
    substitute.selectId = substitute.getIntent().getStringExtra("selectId");
  }
}
