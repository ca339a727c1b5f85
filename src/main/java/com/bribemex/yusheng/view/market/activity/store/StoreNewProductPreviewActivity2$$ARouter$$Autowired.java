/*
 * Copies the Intent's serializable "goodsBean" extra into the target activity's goodsBean field,
 * cast to UpDateGoodsBean. inject must be given a StoreNewProductPreviewActivity2, or the cast
 * throws ClassCastException.
 */
package com.bribemex.yusheng.view.market.activity.store;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.net.store.UpDateGoodsBean;

public class StoreNewProductPreviewActivity2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoreNewProductPreviewActivity2 substitute = (StoreNewProductPreviewActivity2)target;
    substitute.goodsBean = (UpDateGoodsBean) substitute.getIntent().getSerializableExtra("goodsBean");
  }
}
