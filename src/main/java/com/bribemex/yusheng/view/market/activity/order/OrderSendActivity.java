/*
 * Ships an order from the seller's side. The orderId extra is read when the layout is set. The
 * submit button checks the tracking number and calls storePresenter.storeShip. The presenter's
 * callbacks then either announce the shipment on EventBus and close the screen, or show the
 * server's error.
 */
package com.bribemex.yusheng.view.market.activity.order;

import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.StoreOrder;
import com.bribemex.yusheng.net.store.StorePresenter;
import com.bribemex.yusheng.net.store.StorePresenterImpl;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.view.base.TitleActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 去发货: the seller enters the parcel's tracking number for an order (extra orderId) and ships
 * it; the store's order tabs then refresh and show 运输中.
 */
@Route(path = "/activity/market/order/order_send")
public class OrderSendActivity extends TitleActivity {

    String orderId;
    StorePresenter storePresenter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_order_send);
        // Read here, so orderId is in place before any click; a missing extra leaves it null.
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.bt_submit).setOnClickListener(v -> {
            // Spaces around the number are trimmed, so input of only spaces counts as empty and
            // sends nothing.
            String number = ((EditText) findViewById(R.id.et_number)).getText().toString().trim();
            if (MyUtils.isEmpty(number)) {
                showTipDialog(TIP_FAIL, "请填写运单号~");
                return;
            }
            storePresenter.storeShip(orderId, number);
        });
    }

    @Override
    protected void obtainData() {
        storePresenter = new StorePresenter(new StorePresenterImpl(getContext()) {
            @Override
            public void onStoreShipSuccess(String msg) {
                // StoreOrder(2) is posted before finish, so listeners hear of the shipment even
                // though this screen closes.
                EventBus.getDefault().post(new StoreOrder(2));
                finish();
            }

            @Override
            public void onStoreShipFail(int code, String msg) {
                // The screen stays open on failure, so the seller can correct the number and
                // submit again.
                showTipDialog(TIP_FAIL, msg);
            }
        });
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
        return "发货";
    }
}
