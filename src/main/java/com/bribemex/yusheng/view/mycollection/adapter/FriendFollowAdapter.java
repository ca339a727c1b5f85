/*
 * Binds one followed user per row: avatar, nickname, and a follow button whose label tracks the
 * item's follow flag. Tapping the row opens that user's profile through ARouter. Tapping the
 * button asks the server to follow or unfollow, and only on success flips the flag and redraws the
 * row. The item object itself holds the follow state between binds.
 */
package com.bribemex.yusheng.view.mycollection.adapter;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.user.bean.FriendCollectionBean;
import com.bribemex.yusheng.util.PhotoUtils;

public class FriendFollowAdapter extends BaseQuickAdapter<FriendCollectionBean, BaseViewHolder> {


    public FriendFollowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper,final  FriendCollectionBean item) {
        // Views are kept in finals so the click listeners and network callbacks below can reach
        // them.
        final QMUIRadiusImageView item_iv_headPic = helper.getView(R.id.item_iv_headPic);
        final QMUIRoundButton item_bt_follow = helper.getView(R.id.item_bt_follow);
        PhotoUtils.loadImage(item.getHeadPic(),item_iv_headPic);
        helper.setText(R.id.item_tv_nickName,item.getNickName());

        // The label is set on every bind, so a recycled row never keeps another user's state.
        if (item.isFollow()) {
            item_bt_follow.setText("已关注");
        } else {
            item_bt_follow.setText("＋关注");
        }

        helper.getView(R.id.collection_ll_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile route receives the user id as a long extra named userID.
                ARouter.getInstance().build("/activity/Personal/Information")
                        .withLong("userID", item.getId())
                        .navigation();
            }
        });


        item_bt_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The request is chosen from the flag at click time: false sends addFans, true
                // sends rmFans.
                if (!item.isFollow()) {
                    RetrofitManager.getInstance().addFans(item.getId()).subscribe(new HttpObserver<String>() {
                        @Override
                        public void onNext(String msg, String data) {
                            toast.show("关注成功");
                            item_bt_follow.setText("已关注");
                            // The flag flips only after the server reports success, so a failed
                            // call leaves both the label and the flag as they were.
                            item.setFollow(true);
                            // The position is read when the reply arrives, so it follows the row
                            // if the list moved in the meantime; this reruns convert for that row.
                            notifyItemChanged(helper.getLayoutPosition());
                        }

                        @Override
                        public void onError(int code, String message) {
                            // The server message is appended to the failure toast, and nothing
                            // else changes.
                            toast.show("关注失败："+message);
                        }
                    });

                } else {
                    RetrofitManager.getInstance().rmFans(item.getId()).subscribe(new HttpObserver<String>() {
                        @Override
                        public void onNext(String msg, String data) {
                            toast.show("取消关注成功");
                            item_bt_follow.setText("＋关注");
                            item.setFollow(false);
                            notifyItemChanged(helper.getLayoutPosition());
                        }

                        @Override
                        public void onError(int code, String message) {
                            toast.show("取消关注失败："+message);
                        }
                    });


                }

            }
        });



    }




}
