/*
 * Shows one ordered item's after-sale request and lets the right side act on it. setContentLayout
 * reads the item and type from the intent. initView shows the cover, title and state and picks the
 * buttons from itemState and type. obtainData creates the two presenters and asks for the
 * request's details, which fill the texts and the photo grid when they arrive. Agreeing calls the
 * server directly and advances the item's state by one, while cancelling goes through
 * userPresenter; stateText maps itemState to its shown text.
 */
package com.bribemex.yusheng.view.market.activity.refund;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.ApplyAfterSaleBean;
import com.bribemex.yusheng.net.market.MarketPresenter;
import com.bribemex.yusheng.net.market.MarketPresenterImpl;
import com.bribemex.yusheng.net.user.UserPresenter;
import com.bribemex.yusheng.net.user.UserPresenterImpl;
import com.bribemex.yusheng.net.user.bean.OrderBean;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;

import java.util.ArrayList;

/**
 * 退款或者退货: the after-sale request of one ordered item (extras orderItem, orderId, type 1 for
 * the seller): its kind, state, reason, description, parcel number and photos; the buyer may
 * withdraw a request the seller has not agreed to, the seller may agree to a pending one.
 */
@Route(path = "/activity/market/refund/refund_or_return")
public class AfterSaleInfoActivity extends TitleActivity {

    /**
     * Comes from the orderItem extra; its itemState decides the buttons and is changed locally
     * after the seller agrees.
     */
    OrderBean.ItemsBean orderItem;
    /**
     * 1 means the seller views the request; a missing extra gives 0 and the buyer's buttons.
     */
    int type;

    MarketPresenter marketPresenter;
    UserPresenter userPresenter;
    BaseRecyclerAdapter<ApplyAfterSaleBean.TAfterSalePicBean> picAdapter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_after_sale_info);
        orderItem = (OrderBean.ItemsBean) getIntent().getSerializableExtra("orderItem");
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        PhotoUtils.loadImage(orderItem.getPicUrl(), (ImageView) findViewById(R.id.after_sale_iv_cover));
        ((TextView) findViewById(R.id.after_sale_tv_title)).setText(orderItem.getTitle());
        ((TextView) findViewById(R.id.after_sale_tv_state)).setText(stateText(orderItem.getItemState()));
        RecyclerView recycler = findViewById(R.id.after_sale_recycler_pics);
        // Photos are laid out four per row.
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Starts empty; onAfterSaleInfoSuccess fills it once the details arrive.
        picAdapter = new BaseRecyclerAdapter<ApplyAfterSaleBean.TAfterSalePicBean>(getContext(), new ArrayList<>()) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, ApplyAfterSaleBean.TAfterSalePicBean item) {
                PhotoUtils.loadImage(item.getImgUrl(), holder.getImageView(R.id.item_iv_pic));
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.recycler_item_after_sale_pic;
            }
        };
        recycler.setAdapter(picAdapter);
        int state = orderItem.getItemState();
        QMUIRoundButton cancel = findViewById(R.id.after_sale_bt_cancel);
        // Cancel shows only for the buyer and only in states 50, 52, 60 and 62. Once the seller
        // has agreed (51 or 61) or the request is done (70), it stays hidden.
        cancel.setVisibility(type != 1 && (state == 50 || state == 52 || state == 60 || state == 62) ? View.VISIBLE : View.GONE);
        QMUIRoundButton agree = findViewById(R.id.after_sale_bt_agree);
        // Any state other than 50 gets the exchange text. The next line shows the button only in
        // 50 or 60, so state 60, for example, reads 同意换货.
        agree.setText(state == 50 ? "同意退款" : "同意换货");
        agree.setVisibility(type == 1 && (state == 50 || state == 60) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.after_sale_bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQMUIDialog("请选择", "是否取消售后申请", "取消", "确定", new QMUIActionListener() {
                    @Override
                    public void onBtn1(QMUIDialog dialog, int index) {
                    }

                    @Override
                    public void onBtn2(QMUIDialog dialog, int index) {
                        userPresenter.cancelAfterSale(orderItem.getId());
                    }
                });
            }
        });
        findViewById(R.id.after_sale_bt_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read at click time, so the request follows the current value: 50
                // goes to tuikuan and any other state to huanhuo.
                final int state = orderItem.getItemState();
                (state == 50 ? RetrofitManager.getInstance().tuikuan(orderItem.getId(), 1)
                        : RetrofitManager.getInstance().huanhuo(orderItem.getId(), 1)).subscribe(new HttpObserver<String>() {
                    @Override
                    public void onNext(String msg, String result) {
                        // The state is advanced locally by one, e.g. 50 to 51 or 60 to 61, and the
                        // shown text is taken from the new value.
                        orderItem.setItemState(state + 1);
                        ((TextView) findViewById(R.id.after_sale_tv_state)).setText(stateText(state + 1));
                        // The button is hidden after success, so the same agreement is not sent
                        // twice from this screen.
                        findViewById(R.id.after_sale_bt_agree).setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On failure the button stays, so the seller can try again.
                        showTipDialog(TIP_FAIL, msg);
                    }
                });
            }
        });
    }

    @Override
    protected void obtainData() {
        marketPresenter = new MarketPresenter(new MarketPresenterImpl(getContext()) {
            // afterSaleType 0 reads as 退款 and any other value as 换货. goodsState is compared as the
            // text "0". A null or empty parcel number leaves that line blank.
            @Override
            public void onAfterSaleInfoSuccess(ApplyAfterSaleBean data) {
                ((TextView) findViewById(R.id.after_sale_tv_type)).setText(data.getAfterSaleType() == 0 ? "退款" : "换货");
                ((TextView) findViewById(R.id.after_sale_tv_reason)).setText("原因: " + data.getAfterSaleReason());
                ((TextView) findViewById(R.id.after_sale_tv_msg)).setText("说明: " + data.getAfterSaleMsg());
                ((TextView) findViewById(R.id.after_sale_tv_goods_state)).setText("0".equals(data.getGoodsState()) ? "未收到货" : "已收到货");
                ((TextView) findViewById(R.id.after_sale_tv_post_number)).setText(
                        data.getSellerPostNumber() == null || data.getSellerPostNumber().isEmpty() ? "" : "退货单号: " + data.getSellerPostNumber());
                // The list is cleared first, so a repeated answer replaces the photos; when pics
                // is null the grid stays empty.
                picAdapter.clear();
                if (data.getPics() != null) {
                    picAdapter.setData(data.getPics());
                }
            }

            @Override
            public void onAfterSaleInfoFail(int code, String msg) {
                showTipDialog(TIP_FAIL, msg);
            }
        });
        userPresenter = new UserPresenter(new UserPresenterImpl(getContext()) {
            @Override
            public void onCancelAfterSaleSuccess(String result) {
                // Only the shown state becomes 已取消; orderItem's itemState is left as it was.
                showTipDialog(TIP_SUCCESS, "取消成功");
                ((TextView) findViewById(R.id.after_sale_tv_state)).setText("已取消");
                findViewById(R.id.after_sale_bt_cancel).setVisibility(View.GONE);
            }

            @Override
            public void onCancelAfterSaleFail(int code, String msg) {
                // A fixed text is shown; the server's msg is not.
                showTipDialog(TIP_FAIL, "取消失败,请重试");
            }
        });
        // Keyed by the order item's id, like the cancel and agree requests.
        marketPresenter.getAfterSaleInfo(orderItem.getId());
    }

    /**
     * Maps itemState to its text; states without a case, e.g. 40, give an empty string.
     */
    private static String stateText(int itemState) {
        switch (itemState) {
            case 50:
                return "退款中,等待卖家处理";
            case 51:
                return "卖家同意退款";
            case 52:
                return "卖家拒绝退款";
            case 60:
                return "换货中,等待卖家处理";
            case 61:
                return "卖家同意换货";
            case 62:
                return "卖家拒绝换货";
            case 70:
                return "售后完成";
        }
        return "";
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
        return "售后详情";
    }
}
