/*
 * Copies the launching Intent's extras into an OrderDetailsActivity: the serializable "order"
 * extra becomes orderBean, and the int "type" extra becomes type.
 */
package com.bribemex.yusheng.view.market.activity.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.net.user.bean.OrderBean;

public class OrderDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderDetailsActivity substitute = (OrderDetailsActivity)target;
    substitute.orderBean = (OrderBean) substitute.getIntent().getSerializableExtra("order");
    // The field's current value is the default, so a missing "type" extra leaves type unchanged,
    // which is 0 if nothing set it earlier.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);

  }
}
