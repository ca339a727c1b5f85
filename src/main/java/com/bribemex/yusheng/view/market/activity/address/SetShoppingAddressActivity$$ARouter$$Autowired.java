/*
 * Fills the addressBean field of SetShoppingAddressActivity from the Serializable intent extra
 * named "addressBean" when inject is called with that activity. A missing extra leaves the field
 * null, which the activity treats as add mode rather than edit mode.
 */
package com.bribemex.yusheng.view.market.activity.address;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.net.user.bean.AddressBean;

public class SetShoppingAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SetShoppingAddressActivity substitute = (SetShoppingAddressActivity)target;
    substitute.addressBean = (AddressBean) substitute.getIntent().getSerializableExtra("addressBean");
  }
}
