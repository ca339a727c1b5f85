/*
 * Copies the launching intent's isShopopen int extra into the target activity's field. The field's
 * current value is passed as the default, so a missing extra leaves it unchanged.
 */
package com.bribemex.yusheng.view.ShopSettleIn.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayDepositActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayDepositActivity substitute = (PayDepositActivity)target;
    substitute.isShopopen = substitute.getIntent().getIntExtra("isShopopen", substitute.isShopopen);
  }
}
