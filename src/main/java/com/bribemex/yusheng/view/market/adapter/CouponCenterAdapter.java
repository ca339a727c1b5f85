/*
 * Shows coupons of three kinds through item providers. getViewType turns a coupon's type into a
 * view type, and each registered provider claims one view type with its own layout and price
 * field. After a provider fills its part, convert fills the fields the layouts share and wires the
 * claim button. A tap either opens the issuing store when the coupon is already received, or asks
 * the owning fragment to claim it. After a successful claim the fragment calls setReceiveSuccess,
 * which flags the item and redraws.
 */
package com.bribemex.yusheng.view.market.adapter;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.CouponBean;
import com.bribemex.yusheng.view.market.fragment.coupon.CouponListFragment;

import java.util.List;

public class CouponCenterAdapter extends MultipleItemRvAdapter<CouponBean, BaseViewHolder> {
    boolean isHave = false;
    /**
     * Fragment that runs the claim request. It may be null, and then taps on unclaimed coupons do
     * nothing.
     */
    CouponListFragment fg;

    public CouponCenterAdapter(List<CouponBean> data,  CouponListFragment fg) {
        super(data);
        this.fg=fg;

        // The library needs this call in the constructor to set up the providers from
        // registerItemProvider. Without it no view type has a layout.
        finishInitialize();
    }

    @Override
    protected int getViewType(CouponBean couponBean) {
        // Types 0, 1 and 2 map to the same view type. For example, type 2 goes to DiyongProvider
        // and recycler_item_coupon_2, while an unknown type such as 5 falls back to 0 and the
        // discount layout.
        switch (couponBean.getCouponType()) {
            case 0:
                return 0;        //折扣类型的优惠卷
            case 1:
                return 1;       //满减类型的优惠券
            case 2:
                return 2;       //抵用类型的优惠卷
        }
        return 0;
    }

    @Override
    public void registerItemProvider() {
        // Each provider's viewType must be a value that getViewType can return, or those rows have
        // no provider.
        mProviderDelegate.registerProvider(new FullReduceProvider());
        mProviderDelegate.registerProvider(new DiscountProvider());
        mProviderDelegate.registerProvider(new DiyongProvider());
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        // super.convert hands the row to the matching provider first. All three provider layouts
        // must contain the shared ids below, or getView returns null and the setText calls fail.
        super.convert(helper, item);

        TextView tvShopName = helper.getView(R.id.item_coupon_tv_store_name);
        TextView tvCouponrange = helper.getView(R.id.item_coupon_tv_use_range);
        TextView tvReceive = helper.getView(R.id.item_coupon_tv_receive);
        TextView tvTime = helper.getView(R.id.item_coupon_tv_time);
        QMUIRoundButton btnReceive = helper.getView(R.id.item_coupon_bt_receive);

        //设置描述
        TextView tvDes = helper.getView(R.id.item_coupon_tv_des);
        tvDes.setText(item.getCouponDes());


        //设置商户名
        tvShopName.setText(item.getShopName());

        //设置有效期
        tvTime.setText(item.getStartTime() + " 至 " + item.getEndTime());

        //设置tvReceive
        if (item.isReceive())
            tvReceive.setText("去使用");
        else
            tvReceive.setText("点击领取");

        btnReceive.setChangeAlphaWhenPress(true);
        btnReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A received coupon opens the store home page for its available shop id. Otherwise
                // the claim goes to the fragment.
                if (item.isReceive()) {
                    ARouter.getInstance().build("/activity/market/store/home")
                            .withString("storeId",item.getAvailableShopId())
                            .navigation(mContext);
                } else {
                    getCoupon(item.getId());
                }
            }
        });
    }


    /**
     * Marks only the first item with a matching id. The list is redrawn even when no id matches.
     */
    public void setReceiveSuccess(String id){
        for (int i=0;i<getData().size();i++){
            if (getData().get(i).getId().equals(id)){
                getData().get(i).setReceive(true);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void getCoupon(String id){
        if (fg!=null){
            fg.getCoupon(id);
        }
    }

    /**
     * Fills no type-specific field, because the outer convert sets everything this layout shows.
     */
    public class DiyongProvider extends BaseItemProvider<CouponBean, BaseViewHolder> {
        @Override
        public void convert(BaseViewHolder helper, CouponBean data, int position) {

        }

        @Override
        public int viewType() {
            return 2;
        }

        @Override
        public int layout() {
            return R.layout.recycler_item_coupon_2;
        }
    }

    public class FullReduceProvider extends BaseItemProvider<CouponBean, BaseViewHolder> {
        @Override
        public void convert(BaseViewHolder helper, CouponBean data, int position) {
            TextView tvPrice = helper.getView(R.id.item_coupon_tv_price);
            // Full-reduction rows show the amount taken off as their price.
            tvPrice.setText(data.getReducePrice());
        }

        @Override
        public int viewType() {
            return 1;
        }

        @Override
        public int layout() {
            return R.layout.recycler_item_coupon;
        }
    }


    public class DiscountProvider extends BaseItemProvider<CouponBean, BaseViewHolder> {
        @Override
        public void convert(BaseViewHolder helper, CouponBean data, int position) {
            TextView tvPrice = helper.getView(R.id.item_coupon_tv_price);
            // Discount rows show the discount value as their price.
            tvPrice.setText(data.getDiscount());
        }

        @Override
        public int viewType() {
            return 0;
        }

        @Override
        public int layout() {
            return R.layout.recycler_item_coupon_3;
        }
    }
}
