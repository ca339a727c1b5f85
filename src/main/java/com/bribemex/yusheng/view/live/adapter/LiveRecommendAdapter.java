/*
 * Binds live-stream cards for one of four list modes fixed at construction: live, preview, replay
 * or PK. The mode decides which badges, counters and buttons are visible. Every card gets a
 * subscribe button whose click flips the item's `status` between 0 and 1 and updates the label at
 * once. It then sends the new state through `dingyuezhibo`. Users without a stored token are sent
 * to the login route instead.
 */
package com.bribemex.yusheng.view.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.live.LiveRecommendBean;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.util.PhotoUtils;

public class LiveRecommendAdapter extends BaseQuickAdapter<LiveRecommendBean.Records, BaseViewHolder> {
    /**
     * Read on every bind to choose a branch. A value outside 1–4 sets none of the status, badge or
     * button visibility, so a recycled row keeps whatever its previous item left.
     */
    int type;

    /**
     * type 1 直播中, 2 直播预告, 3 直播录播, 4 直播pk
     */
    public LiveRecommendAdapter(int layoutResId, int type) {

        super(layoutResId);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LiveRecommendBean.Records item) {
        QMUIRadiusImageView ivHead = baseViewHolder.getView(R.id.item_live_recommend_iv_head);
        QMUIRadiusImageView ivCover = baseViewHolder.getView(R.id.item_recommend_iv_cover);
        ImageView ivPk = baseViewHolder.getView(R.id.item_recommend_iv_pk);
        ImageView ivReddot = baseViewHolder.getView(R.id.item_recommend_iv_reddot);
        ImageView ivFire = baseViewHolder.getView(R.id.item_recommend_iv_fire);
        LinearLayout llHeart = baseViewHolder.getView(R.id.item_recommend_ll_heart);
        TextView tvName = baseViewHolder.getView(R.id.layout_name_and_lv_tv_name);
        TextView tvLevel = baseViewHolder.getView(R.id.layout_name_and_lv_tv_lv);
        TextView tvTitle = baseViewHolder.getView(R.id.item_recommend_tv_title);
        TextView tvStatus = baseViewHolder.getView(R.id.item_recommend_tv_des);
        TextView tvNum = baseViewHolder.getView(R.id.item_recommend_tv_value);
        TextView tvHeart = baseViewHolder.getView(R.id.item_recommend_tv_star);
        QMUIRoundButton bt_attention = baseViewHolder.getView(R.id.layout_live_attention_bt_attention);

        PhotoUtils.loadImage(item.getLiveCover(), ivCover);
        PhotoUtils.loadHeadImage(item.getPortrait(), ivHead);
        tvName.setText(item.getNickName());
        tvLevel.setText("LV" + item.getGrade());
        tvTitle.setText(item.getLiveTitle());
        //订阅或与关注
        if (item.getStatus() == 0) {
            bt_attention.setText("+订阅");
        } else {
            bt_attention.setText("已订阅");
        }

        //设置关注点击事件
        bt_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read at click time, not bind time, so repeated taps keep toggling
                // correctly without a rebind; 0 means not subscribed.
                if (item.getStatus() == 0) {
                    // A null or empty token means no login, so the click only opens the login
                    // route and leaves the status and label unchanged.
                    if (SPUtil.getToken() == null || SPUtil.getToken().isEmpty()) {
                        ARouter.getInstance().build("/activity/login").navigation();
                    } else {
                        // The local state and label change before the request is sent. The request
                        // callbacks are empty, so the card shows the new state whatever the server
                        // answers. The item id is passed as both the channel id and the user id.
                        item.setStatus(1);
                        bt_attention.setText("已订阅");

                        //网络请求
                        dingyuezhibo(item.getId(),item.getId(),1);
                    }
                } else {
                    if (SPUtil.getToken() == null || SPUtil.getToken().isEmpty()) {
                        ARouter.getInstance().build("/activity/login").navigation();
                    } else {
                        // This mirrors the subscribe path and sends `channelStatus` 0.
                        item.setStatus(0);
                        bt_attention.setText("+订阅");

                        //网络请求
                        dingyuezhibo(item.getId(),item.getId(),0);
                    }
                }
            }
        });
        // Both live branches show the hot counters and hide the subscribe button; they differ only
        // in the PK badge, which stays hidden for `liveType` 0 and shows for any other value.
        if (type == 1) {//直播中
            if (item.getLiveType() == 0) {//普通直播
                ivReddot.setVisibility(View.VISIBLE);
                ivFire.setVisibility(View.VISIBLE);
                llHeart.setVisibility(View.VISIBLE);
                bt_attention.setVisibility(View.GONE);
                ivReddot.setImageResource(R.drawable.shape_red_dot);
                tvStatus.setText("热播中");
                tvNum.setText(MyUtils.getPeopleNum2(item.getPopularity()));
                tvHeart.setText(MyUtils.getPeopleNum2(item.getPointPraise()));

                ivPk.setVisibility(View.GONE);
            } else {
                ivReddot.setVisibility(View.VISIBLE);
                ivFire.setVisibility(View.VISIBLE);
                llHeart.setVisibility(View.VISIBLE);
                ivReddot.setImageResource(R.drawable.shape_red_dot);
                tvStatus.setText("热播中");
                tvNum.setText(MyUtils.getPeopleNum2(item.getPopularity()));
                tvHeart.setText(MyUtils.getPeopleNum2(item.getPointPraise()));

                ivPk.setVisibility(View.VISIBLE);
                bt_attention.setVisibility(View.GONE);
            }
        } else if (type == 2) {//直播预告
            // This is the only mode that makes the subscribe button visible. The status text holds
            // the notice time, and the number slot shows a fixed label instead of a count.
            tvStatus.setText(item.getNoticeTime());
            tvNum.setText("预告");

            bt_attention.setChangeAlphaWhenPress(true);
            bt_attention.setVisibility(View.VISIBLE);

            ivPk.setVisibility(View.GONE);
            ivReddot.setVisibility(View.GONE);
            ivFire.setVisibility(View.GONE);
            llHeart.setVisibility(View.GONE);
        } else if (type == 3) {//直播录播
            ivReddot.setVisibility(View.VISIBLE);
            ivFire.setVisibility(View.VISIBLE);
            llHeart.setVisibility(View.VISIBLE);
            // Replays swap the red dot for a play icon but otherwise show the same counters as
            // live mode.
            ivReddot.setImageResource(R.drawable.ic_play_red);
            tvStatus.setText("精彩回放");
            tvNum.setText(MyUtils.getPeopleNum2(item.getPopularity()));
            tvHeart.setText(MyUtils.getPeopleNum2(item.getPointPraise()));

            ivPk.setVisibility(View.GONE);
            bt_attention.setVisibility(View.GONE);
        } else if (type == 4) {//  直播pk;
            // PK mode matches the non-zero `liveType` live case, except that it shows the PK badge
            // whatever the item's `liveType` is.
            ivReddot.setVisibility(View.VISIBLE);
            ivFire.setVisibility(View.VISIBLE);
            llHeart.setVisibility(View.VISIBLE);
            bt_attention.setVisibility(View.GONE);
            ivReddot.setImageResource(R.drawable.shape_red_dot);
            tvStatus.setText("热播中");
            tvNum.setText(MyUtils.getPeopleNum2(item.getPopularity()));
            tvHeart.setText(MyUtils.getPeopleNum2(item.getPointPraise()));

            ivPk.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Both ids must be non-null and non-empty, or the user gets a toast asking for a list refresh
     * and no request is made. Otherwise the status is posted: 1 subscribes and 0 unsubscribes, as
     * called above. Both observer callbacks ignore the result.
     */
    private void dingyuezhibo(String channelId, String userId, int channelStatus) {
        if (channelId == null || userId == null || channelId.isEmpty() || userId.isEmpty()) {
            Toast.makeText(mContext, "数据异常, 请刷新列表", Toast.LENGTH_SHORT).show();
        } else {
            RetrofitManager.getInstance().dingyuezhibo(channelId, userId, channelStatus).subscribe(new HttpObserver<String>(){
                @Override
                public void onError(int code, String msg) {

                }

                @Override
                public void onNext(String s, String msg) {

                }
            });
        }
    }

}
