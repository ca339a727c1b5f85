/*
 * Shows one coin recharge package per grid cell, with its price on the button, its coin amount and
 * an optional icon. Tapping a cell hands the package's money and id to the hosting recharge
 * activity, which opens the payment choice dialog.
 */
package com.bribemex.yusheng.view.common.recharge.yubi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.live.RechargeBean;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.util.PhotoUtils;

import java.util.List;

public class YuBiAdapter extends BaseQuickAdapter<RechargeBean, BaseViewHolder> {


    public YuBiAdapter(int layoutResId, List<RechargeBean> data) {
        super(layoutResId, data);
    }

    /**
     * Fills a recycled cell from one RechargeBean. Price gets a "¥" prefix, so money 6 becomes
     * "¥6", and the coin count is turned into a string by concatenation. The icon is loaded only
     * when the bean's icon text is non-empty.
     */
    @Override
    protected void convert(BaseViewHolder helper, final RechargeBean item) {
        ImageView icon = helper.getView(R.id.item_recharge_iv_icon);
        TextView money = helper.getView(R.id.item_recharge_tv_yubi);
        QMUIRoundButton in = helper.getView(R.id.item_recharge_bt_rmb);
        QMUIRoundLinearLayout root = helper.getView(R.id.yubi_ll_chongzhi);
        in.setText("¥"+item.getMoney());
        money.setText(""+item.getAndroidYb());
        if (!MyUtils.isEmpty(item.getIcon())) {
            PhotoUtils.loadImage(item.getIcon(),icon);
        }
        // mContext is cast to YuBiRechargeActivity, so this adapter works only inside that
        // activity and throws ClassCastException on a tap anywhere else.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((YuBiRechargeActivity)mContext).showPlayDialog(item.getMoney(),item.getId());
            }
        });
    }

}
