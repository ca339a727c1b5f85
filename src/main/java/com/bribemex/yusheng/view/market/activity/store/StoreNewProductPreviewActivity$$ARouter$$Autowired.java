/*
 * Fills the preview activity's product field from the launching intent's "product" extra, cast to
 * AddProductBean, so inject must run before that field is read.
 */
package com.bribemex.yusheng.view.market.activity.store;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.net.store.bean.AddProductBean;

public class StoreNewProductPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoreNewProductPreviewActivity substitute = (StoreNewProductPreviewActivity)target;
    // A missing extra leaves product null, and obtainData then skips all setup.
    substitute.product = (AddProductBean) substitute.getIntent().getSerializableExtra("product");
  }
}
