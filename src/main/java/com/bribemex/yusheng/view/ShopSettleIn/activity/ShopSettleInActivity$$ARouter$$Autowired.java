/*
 * Injects the ARouter @Autowired field of ShopSettleInActivity. inject casts the target to that
 * activity and reads the int extra "isShopopen" from its launching intent, keeping the field's
 * current value when that extra is absent.
 */
package com.bribemex.yusheng.view.ShopSettleIn.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopSettleInActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopSettleInActivity substitute = (ShopSettleInActivity)target;
    substitute.isShopopen= substitute.getIntent().getIntExtra("isShopopen", substitute.isShopopen);
  }
}
