/*
 * Bottom sheet for extending a rental: it lists lease options in a four-column grid, prices the
 * chosen one, and requests a payment id before routing to the payment screen. setData supplies the
 * cover, base price and options, and the adapter reports each pick through onSelect, which
 * rewrites the price text. The pay button passes the stored order id and the picked lease id to
 * toRequestPayId, which shows the wait dialog until the request answers. setOrderId and
 * setWaitDialog must be called before paying, and setData before any pick.
 */
package com.bribemex.yusheng.view.home.widget;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.widget.WaitDialog;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.view.home.activity.listener.OnViewChangedListener;
import com.bribemex.yusheng.view.home.activity.listener.XuzuSelectListener;
import com.bribemex.yusheng.view.home.adapter.RentDialogXuzuAdapter;
import com.bribemex.yusheng.view.home.bean.XuzuInfoBean;

import java.math.BigDecimal;

import me.shaohui.bottomdialog.BaseBottomDialog;

public class XuzuDialog extends BaseBottomDialog implements View.OnClickListener, XuzuSelectListener {

    private ImageView headIv;
    private TextView priceTv;
    private RecyclerView dayRv;
    private Button payBt;
    private ImageView closeIv;

    private RentDialogXuzuAdapter adapter;

    OnViewChangedListener listener;

    /**
     * Set by setData and multiplied into every price in onSelect; null until then.
     */
    BigDecimal basePrice = null;

    private String orderId = null;


    @Override
    public void bindView(View view) {
        headIv = view.findViewById(R.id.xuzu_iv_head);
        priceTv = view.findViewById(R.id.xuzu_tv_price);
        dayRv = view.findViewById(R.id.xuzu_rv_day);
        payBt = view.findViewById(R.id.xuzu_bt_buy);
        closeIv = view.findViewById(R.id.xuzu_iv_close);
        payBt.setOnClickListener(this);
        closeIv.setOnClickListener(this);
        adapter = new RentDialogXuzuAdapter();
        adapter.setListener(this);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        dayRv.setLayoutManager(manager);
        dayRv.setAdapter(adapter);
        if(null != listener)
            listener.viewChanged();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_xuzu_dialog;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setData(XuzuInfoBean bean) {
        Glide.with(getContext()).load(bean.getTankCover()).into(headIv);
        // The price reads zero until a lease option is picked.
        priceTv.setText("￥0");
        basePrice = new BigDecimal(bean.getBasePrice());
        adapter.setData(bean.getLeases());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.xuzu_iv_close:
                dismiss();
                break;
            case R.id.xuzu_bt_buy: {
                if (null == adapter.getSelectBean()) {
                    Toast.makeText(getContext(), "请输入一项服务", Toast.LENGTH_SHORT).show();
                } else {
                    // The lease id comes from the adapter's current pick; the order id is whatever
                    // setOrderId stored, which may still be null.
                    toRequestPayId(orderId, adapter.getSelectBean().getLeaseId());
                }
                break;
            }
        }
    }

    private WaitDialog waitDialog = null;

    public void setWaitDialog(WaitDialog waitDialog) {
        this.waitDialog = waitDialog;
    }

    private void toRequestPayId(String orderId, String leaseId) {
        waitDialog.show();
        RetrofitManager.getInstance().getPayId(orderId, leaseId, new HttpObserver<String>() {
            @Override
            public void onNext(String msg, String code) {
                // On success the returned code becomes the payment screen's order id, and the
                // price is the displayed text with its one-character currency sign cut off by
                // substring(1).
                ARouter.getInstance()
                        .build("/activity/common/pay/type")
                        .withString("orderId", code)
                        .withBoolean("isFromXuzu",true)
                        .withString("price", priceTv.getText().toString().substring(1))
                        .navigation();
                // Both outcomes close the wait dialog, while this sheet itself stays open.
                waitDialog.dismiss();
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                waitDialog.dismiss();
            }
        });

    }

    public void setViewChangedListener(OnViewChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelect(XuzuInfoBean.Leases leases) {
        // Price is discount × lease × basePrice; for example discount 0.9, lease 3 and base 10
        // give 27, shown as "￥27.00".
        BigDecimal price = new BigDecimal(leases.getDiscount()).multiply(new BigDecimal(leases.getLease())).multiply(basePrice);
        // Mode 4 is BigDecimal.ROUND_HALF_UP, so 12.345 becomes 12.35.
        BigDecimal temp = price.setScale(2,4);
        priceTv.setText("￥" + temp);
    }
}
