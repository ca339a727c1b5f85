/*
 * Shows the user's collected posts in a RecyclerView, one row per TieziSoucang.RecordsBean.
 * onBindViewHolder passes the row position to RecyclerHolder.setData, which fills the row from the
 * matching entry in datas. All taps in a row go through the holder's single onClick, which
 * switches on the view id. Tapping the author opens the profile, follow and like call the server,
 * and the cover or post area opens a video or post detail screen depending on blogType. Follow and
 * like change isFans, isAgree and agree directly on the list entries, so a later rebind of the row
 * shows the updated state.
 */
package com.bribemex.yusheng.view.mycollection.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.SimpleObserver;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.TieziSoucang;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.find.choice.activity.TieziDetailActivity;
import com.bribemex.yusheng.view.tiktok.TikTokActivity;
import com.bribemex.yusheng.view.tiktok.VideoBean;

import java.util.List;

import okhttp3.ResponseBody;

public class TieziSoucangAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows, start detail activities and show toasts.
     */
    private Context context;
    /**
     * Held as given by the caller, so the adapter reads and changes the caller's own list;
     * positions index straight into it.
     */
    private List<TieziSoucang.RecordsBean> datas;

    public TieziSoucangAdapter(Context context, List<TieziSoucang.RecordsBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //新建view
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_topic_video, parent, false);
        //新建viewholder
        RecyclerHolder holder = new RecyclerHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        //绑定数据
        RecyclerHolder holder = (RecyclerHolder) viewHolder;
        holder.setData(i);
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty RecyclerView instead of failing.
        return datas == null ? 0 : datas.size();
    }

    /**
     * 打开视频详情页
     */
    private void openVideoDetail(TieziSoucang.RecordsBean bean) {
        // Builds a VideoBean for TikTokActivity. blogDesc and blogTitle are trimmed without a
        // null check, so either of them being null throws here; nickName falls back to "".
        Intent intent = new Intent(context, TikTokActivity.class);
        // The constructor takes the raw title, cover and requestId, and the setters below fill in
        // the remaining fields one by one.
        VideoBean videoBean = new VideoBean(bean.blogTitle, bean.blogCover, bean.requestId);
        videoBean.setNickName(bean.nickName == null ? "" : bean.nickName.trim());
        videoBean.setBlogDesc(bean.blogDesc.trim());
        videoBean.setUserId(String.valueOf(bean.userId));
        videoBean.setHeadPic(bean.headPic);
        videoBean.setTitle(bean.blogTitle.trim());
        videoBean.setFans(bean.isFans);
        videoBean.setBlogId(String.valueOf(bean.blogId));
        videoBean.setAgreeCount(bean.agree);
        videoBean.setAgree(bean.isAgree);
        videoBean.setBlogType(bean.blogType);
        intent.putExtra("bean", videoBean);
        // The same isFromPersonDetail flag and userid extra are sent to TieziDetailActivity in
        // openTieZiDetail.
        intent.putExtra("isFromPersonDetail", true);
        intent.putExtra("userid", bean.userId);
        context.startActivity(intent);
    }

    /**
     * Opens the post detail screen with type fixed to 1 and passes the post's id, title,
     * description and cover as separate extras rather than as one bean.
     */
    private void openTieZiDetail(TieziSoucang.RecordsBean bean) {
        Intent intent = new Intent(context, TieziDetailActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("blogid", bean.blogId);
        intent.putExtra("title", bean.blogTitle);
        intent.putExtra("blogDesc", bean.blogDesc);
        intent.putExtra("blogCover", bean.blogCover);
        intent.putExtra("isFromPersonDetail", true);
        intent.putExtra("userid", bean.userId);
        context.startActivity(intent);
    }

    /**
     * An inner class, so each holder reads the adapter's datas and context directly.
     */
    public class RecyclerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_topic_iv_1)
        QMUIRadiusImageView item_topic_iv_1;
        @BindView(R.id.item_topic_iv_cover)
        QMUIRadiusImageView item_topic_iv_cover;

        @BindView(R.id.item_topic_rl_cover)
        RelativeLayout item_topic_rl_cover;
        @BindView(R.id.topic_iv_agree)
        ImageView topic_iv_agree;

        @BindView(R.id.item_topic_tv_name)
        TextView item_topic_tv_name;
        @BindView(R.id.item_topic_tv_spec)
        TextView item_topic_tv_spec;

        @BindView(R.id.topic_bt_follow)
        TextView topic_bt_follow;
        @BindView(R.id.topic_tv_title)
        TextView topic_tv_title;
        @BindView(R.id.item_topic_tv_topic)
        TextView item_topic_tv_topic;
        @BindView(R.id.topic_tv_seeCount)
        TextView topic_tv_seeCount;
        @BindView(R.id.item_topic_tv_comment_num)
        TextView item_topic_tv_comment_num;
        @BindView(R.id.topic_tv_agree)
        TextView topic_tv_agree;
        @BindView(R.id.topic_iv_play)
        View topic_iv_play;

        public RecyclerHolder(View itemView) {
            super(itemView);
            // Must run before the listeners below, because topic_bt_follow and item_topic_rl_cover
            // are null until the bind assigns them.
            ButterKnife.bind(this, itemView);
            // the author, the follow button and the cover answer taps too (the binding wires only
            // the like and the post area)
            itemView.findViewById(R.id.item_topic_ll_touser).setOnClickListener(this::onClick);
            topic_bt_follow.setOnClickListener(this::onClick);
            item_topic_rl_cover.setOnClickListener(this::onClick);
        }

        /**
         * Rows are recycled, so each visibility is set in both branches; otherwise a row would
         * keep whatever the previous bean left behind.
         */
        public void setData(int i) {
            TieziSoucang.RecordsBean bean = datas.get(i);
            // The author's head picture goes into item_topic_iv_cover, and the post cover goes
            // into item_topic_iv_1 below.
            PhotoUtils.loadImage(bean.headPic, item_topic_iv_cover);
            // A null or empty blogCover hides the whole cover area, which also removes its tap
            // target for that row.
            if (bean.blogCover != null && !bean.blogCover.isEmpty()) {
                PhotoUtils.loadImage(bean.blogCover, item_topic_iv_1);
                item_topic_rl_cover.setVisibility(View.VISIBLE);
            } else {
                item_topic_rl_cover.setVisibility(View.GONE);
            }
            topic_iv_agree.setImageResource(bean.isAgree ? R.mipmap.dianzan : R.drawable.ic_praise_gary);
            // Any vipLevel above 0 gets the first name color, and 0 or a negative level gets the
            // second.
            if (bean.vipLevel > 0) {
                item_topic_tv_name.setTextColor(Color.parseColor("#E21C15"));
            } else {
                item_topic_tv_name.setTextColor(Color.parseColor("#333643"));
            }
            item_topic_tv_name.setText(bean.nickName == null ? "" : bean.nickName.trim());
            item_topic_tv_spec.setText(bean.createTime);
            topic_bt_follow.setText(bean.isFans ? "已关注" : "+关注");
            // The follow button is made INVISIBLE rather than GONE on the user's own posts, so the
            // row layout keeps the same spacing.
            if (bean.userId == SPUtil.getUserId()) {
                topic_bt_follow.setVisibility(View.INVISIBLE);
            } else {
                topic_bt_follow.setVisibility(View.VISIBLE);
            }
            topic_tv_title.setText(bean.blogTitle.trim());
            // The description view is hidden when blogDesc is empty, but its text is still set on
            // the next step.
            if (bean.blogDesc.isEmpty()) {
                item_topic_tv_topic.setVisibility(View.GONE);
            } else {
                item_topic_tv_topic.setVisibility(View.VISIBLE);
            }
            item_topic_tv_topic.setText(bean.blogDesc.trim());
            // Appending "" turns the numeric counts into strings, for example seeCount 7 becomes
            // "7".
            topic_tv_seeCount.setText(bean.seeCount + "");
            item_topic_tv_comment_num.setText(bean.msgCount + "");
            topic_tv_agree.setText(bean.agree + "");
            // blogType 0 shows the play icon and 1 hides it; for any other type the icon keeps the
            // visibility from the previous bind.
            if (bean.blogType == 1) {
                topic_iv_play.setVisibility(View.GONE);
            } else if (bean.blogType == 0) {
                topic_iv_play.setVisibility(View.VISIBLE);
            }
        }

        @OnClick({R.id.topic_ll_agree, R.id.topic_ll_video})
        public void onClick(View view) {
            // The row is looked up by its position at tap time, so the tap acts on whichever bean
            // is bound there now.
            TieziSoucang.RecordsBean data = datas.get(getLayoutPosition());
            switch (view.getId()) {
                // Opens the author's profile through ARouter and passes the author's id as the
                // long extra userID.
                case R.id.item_topic_ll_touser:
                    ARouter.getInstance()
                            .build("/activity/Personal/Information")
                            .withLong("userID", data.userId)
                            .navigation();
                    break;
                case R.id.topic_bt_follow:
                    // Following needs a stored non-empty token; without one the user is routed to
                    // login instead.
                    if (SPUtil.getToken() != null && !SPUtil.getToken().isEmpty()) {
                        if (data.isFans) {
                            // The current isFans value chooses between rmFans and addFans, and the
                            // flag and button text are flipped only after the server reports
                            // success.
                            RetrofitManager.getInstance().rmFans(data.userId).subscribe(new HttpObserver<String>() {
                                @Override
                                public void onNext(String result, String msg) {
                                    data.isFans = !data.isFans;
                                    topic_bt_follow.setText(data.isFans ? "已关注" : "+关注");
                                }

                                @Override
                                public void onError(int code, String message) {
                                    // On failure isFans and the button text stay unchanged, and
                                    // the server's message is shown.
                                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            RetrofitManager.getInstance().addFans(data.userId).subscribe(new HttpObserver<String>() {
                                @Override
                                public void onNext(String result, String msg) {
                                    data.isFans = !data.isFans;
                                    topic_bt_follow.setText(data.isFans ? "已关注" : "+关注");
                                }

                                @Override
                                public void onError(int code, String message) {
                                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else {
                        ARouter.getInstance().build("/activity/login").navigation();
                    }
                    break;
                case R.id.topic_ll_agree:
                    // Without a token the user is sent to login and no server call is made.
                    if (SPUtil.getToken() == null || SPUtil.getToken().isEmpty()) {
                        ARouter.getInstance().build("/activity/login").navigation();
                        break;
                    }
                    // The same BlogAgree call is made whether the post is liked or not; the
                    // response decides nothing, and on success the client simply flips isAgree.
                    RetrofitManager.getInstance().BlogAgree(data.blogId)
                            .subscribe(new SimpleObserver<ResponseBody>() {
                                @Override
                                public void onNext(ResponseBody result) {
                                    // The token is checked again when the response arrives, since
                                    // it may have been cleared while the request was in flight.
                                    if (SPUtil.getToken() != null && !SPUtil.getToken().isEmpty()) {
                                        data.isAgree = !data.isAgree;
                                        topic_iv_agree.setImageResource(data.isAgree ? R.mipmap.dianzan : R.drawable.ic_praise_gary);
                                        // The new count comes from the on-screen text and is
                                        // stored back in data.agree. For example, "12" becomes 13
                                        // after liking and 11 after unliking.
                                        int agree = Integer.parseInt(topic_tv_agree.getText().toString());
                                        if (data.isAgree) {
                                            agree++;
                                        } else {
                                            agree--;
                                        }
                                        topic_tv_agree.setText(agree + "");
                                        data.agree = agree;
                                    } else {
                                        ARouter.getInstance().build("/activity/login").navigation();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A null error shows no toast.
                                    if (e != null) {
                                        Toast.makeText(context, e.getMessage() + "", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                    break;
                // On the cover, blogType 0 opens the video player, 2 shows a toast saying PK
                // details can't be opened yet, and every other type opens the post detail.
                case R.id.item_topic_rl_cover:
                    if (data.blogType == 0) {
                        openVideoDetail(data);
                    } else if (data.blogType == 2)
                        Toast.makeText(context, "暂不支持打开PK的详情页", Toast.LENGTH_SHORT).show();
                    else
                        openTieZiDetail(data);
                    break;
                // The post area never opens the video player: type 2 shows the same toast, and
                // every other type, including 0, opens the post detail.
                case R.id.topic_ll_video:
                    if (data.blogType == 2)
                        Toast.makeText(context, "暂不支持打开PK的详情页", Toast.LENGTH_SHORT).show();
                    else
                        openTieZiDetail(data);
                    break;
            }
        }
    }
}
