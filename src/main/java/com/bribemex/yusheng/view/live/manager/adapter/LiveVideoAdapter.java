/*
 * Fills each row of a list of replay records. The cover image, title and two formatted counts come
 * from the record, and the description is always set to a fixed replay label. The fire and heart
 * icons are shown and the PK icon is hidden on every row. The cover is registered as a child click
 * target, so taps on it reach the item-child click listener that the hosting list attaches.
 */
package com.bribemex.yusheng.view.live.manager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.live.LiveRecommendBean;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.util.PhotoUtils;

                //绑定recycler数据
                public class LiveVideoAdapter extends BaseQuickAdapter<LiveRecommendBean.Records,BaseViewHolder> {

                    /**
                     * The caller chooses the row layout, and convert looks its views up by id, so
                     * that layout must contain every id used below.
                     */
                    public LiveVideoAdapter(int layoutResId) {
                        super(layoutResId);
                    }

                    @Override
                    protected void convert(BaseViewHolder helper, LiveRecommendBean.Records item) {
                        QMUIRadiusImageView cover = helper.getView(R.id.item_recommend_iv_cover);
                        ImageView iv_pk = helper.getView(R.id.item_recommend_iv_pk);
                        ImageView iv_fire = helper.getView(R.id.item_recommend_iv_fire);
                        LinearLayout ll_heart = helper.getView(R.id.item_recommend_ll_heart);
                        TextView title = helper.getView(R.id.item_recommend_tv_title);
                        TextView tv_des = helper.getView(R.id.item_recommend_tv_des);
                        TextView tv_value = helper.getView(R.id.item_recommend_tv_value);
                        TextView tv_start = helper.getView(R.id.item_recommend_tv_star);
                        // Registering the cover lets the list's item-child click listener receive
                        // taps on it together with the row position.
                        helper.addOnClickListener(R.id.item_recommend_iv_cover);

                        PhotoUtils.loadImage(item.getLiveCover(), cover);
                        title.setText(item.getLiveTitle());
                        // Visibility is set on every bind because row views are reused, so a state
                        // left by an earlier row would otherwise carry over.
                        iv_fire.setVisibility(View.VISIBLE);
                        ll_heart.setVisibility(View.VISIBLE);
                        tv_des.setText("精彩回放");

                        tv_value.setText(MyUtils.getPeopleNum2(item.getPopularity()));
                        tv_start.setText(MyUtils.getPeopleNum2(item.getPointPraise()));
                        iv_pk.setVisibility(View.GONE);

                    }
                }
