/*
 * Fills an ExchangeApplicationActivity from its launching Intent: orderItem comes from the
 * serializable "orderItem" extra and orderId from the "orderId" string extra.
 */
package com.bribemex.yusheng.view.market.activity.refund;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.net.user.bean.OrderBean;

public class ExchangeApplicationActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ExchangeApplicationActivity substitute = (ExchangeApplicationActivity)target;
        // The cast fails with ClassCastException if the extra holds another type. An absent extra
        // leaves orderItem null.
        substitute.orderItem = (OrderBean.ItemsBean) substitute.getIntent().getSerializableExtra("orderItem");
        substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    }
}
