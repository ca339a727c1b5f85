/*
 * Fills RefundApplicationActivity's injected fields from the Intent that started it. orderItem
 * comes from the serializable "orderItem" extra and orderId from the "orderId" string extra.
 */
package com.bribemex.yusheng.view.market.activity.refund;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.net.user.bean.OrderBean;

public class RefundApplicationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RefundApplicationActivity substitute = (RefundApplicationActivity)target;
    // If an extra is absent, the field is set to null. The activity reads both fields later, when
    // it fills in its header.
    substitute.orderItem = (OrderBean.ItemsBean) substitute.getIntent().getSerializableExtra("orderItem");
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
  }
}
