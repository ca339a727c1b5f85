/*
 * Copies the launching Intent's extras into the product-picker activity's fields. The product list
 * is read as a Serializable and the store id as a string, so each is null when its extra is
 * absent. The single-choice flag keeps the field's current value when its extra is missing.
 */
package com.bribemex.yusheng.view.live.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class LivePushSelectProductActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LivePushSelectProductActivity substitute = (LivePushSelectProductActivity)target;
    substitute.productList = (ArrayList) substitute.getIntent().getSerializableExtra("productList");
    substitute.storeId = substitute.getIntent().getStringExtra("storeId");
    substitute.isSingle = substitute.getIntent().getBooleanExtra("isSingle", substitute.isSingle);
  }
}
