/*
 * Shows one ordered item (cover, title, spec and count) and offers two after-sale paths, refund
 * and exchange. The item and the order id arrive as extras in setContentLayout. initView renders
 * the item, and each choice passes both extras on to the matching application screen and closes
 * this one.
 */
package com.bribemex.yusheng.view.market.activity.refund;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.user.bean.OrderBean;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.base.TitleActivity;

/**
 * 选择售后类型: for one ordered item (extras orderItem, orderId), a refund or an exchange request.
 */
@Route(path = "/activity/market/refund/select_service_type")
public class SelectServiceTypeActivity extends TitleActivity {

    OrderBean.ItemsBean orderItem;
    String orderId;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_select_service_type);
        // initView reads this object's fields directly, so the orderItem extra must be present as
        // a Serializable of this type.
        orderItem = (OrderBean.ItemsBean) getIntent().getSerializableExtra("orderItem");
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initView() {
        super.initView();
        // The spec line joins the description and the count with two spaces, so description 红色
        // with num 2 shows as "红色  x2".
        PhotoUtils.loadImage(orderItem.getPicUrl(), (ImageView) findViewById(R.id.service_iv_cover));
        ((TextView) findViewById(R.id.service_tv_title)).setText(orderItem.getTitle());
        ((TextView) findViewById(R.id.service_tv_spec)).setText(orderItem.getCommodityDescribe() + "  x" + orderItem.getNum());
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.service_ll_refund).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply("/activity/market/refund/refund_application");
            }
        });
        findViewById(R.id.service_ll_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply("/activity/market/refund/exchange_application");
            }
        });
    }

    /**
     * Forwards the same item and order id under the same extra names, then finishes, so backing
     * out of the application screen skips this chooser.
     */
    private void apply(String path) {
        ARouter.getInstance().build(path)
                .withSerializable("orderItem", orderItem)
                .withString("orderId", orderId)
                .navigation();
        finish();
    }

    @Override
    protected void obtainData() {
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public String setTitleName() {
        return "选择服务类型";
    }
}
