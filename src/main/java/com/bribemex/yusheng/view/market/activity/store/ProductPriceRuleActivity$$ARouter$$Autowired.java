/*
 * ARouter injector for ProductPriceRuleActivity: inject casts the target and fills its specList
 * from the intent's serializable "spec" extra, which stays null when that extra is absent.
 */
package com.bribemex.yusheng.view.market.activity.store;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class ProductPriceRuleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductPriceRuleActivity substitute = (ProductPriceRuleActivity)target;
    substitute.specList = (ArrayList) substitute.getIntent().getSerializableExtra("spec");
  }
}
