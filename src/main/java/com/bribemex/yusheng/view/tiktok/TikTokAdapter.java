/*
 * Backs a video feed list in which each row shows a cover, author, description, follow state, and
 * like and comment counts from a VideoBean in the shared list. Close and share taps go to an
 * optional external listener, and the avatar opens the author's profile through ARouter. Like,
 * follow and comment taps are handled here, through RetrofitManager calls or a single
 * CommentDialog that is reused. Like and follow change the bean itself, so a later rebind shows
 * the new state.
 */
package com.bribemex.yusheng.view.tiktok;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.SimpleObserver;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.SPUtil;

import java.util.List;

import okhttp3.ResponseBody;

public class TikTokAdapter extends RecyclerView.Adapter<TikTokAdapter.VideoHolder> {

    /**
     * Held as passed in, not copied; getItemCount and binding read it directly, so the caller must
     * notify the adapter after changing it.
     */
    private List<VideoBean> videos;
    private Context context;

    private OnClickListener listener;

    /**
     * Created on the first comment tap and reused for every row after that; each show replaces its
     * arguments with the tapped bean.
     */
    private CommentDialog dialog;

    public TikTokAdapter(List<VideoBean> videos, Context context) {
        this.videos = videos;
        this.context = context;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tik_tok, parent, false);
        return new VideoHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        VideoBean bean = videos.get(position);

        Glide.with(context).load(bean.getThumb()).into(holder.thumb);
        holder.nameTv.setText("@" + bean.getNickName());
        holder.desTv.setText(bean.getBlogDesc());
        Glide.with(context).load(bean.getHeadPic()).into(holder.head);

        // The label follows the bean's fan flag, which addFollow sets to true once the follow
        // request succeeds.
        holder.followTv.setText(bean.isFans() ? "已关注" : "关注");

        // getUserId must hold a number when present; parseLong throws on non-numeric text, which
        // would break binding of this card.
        if (bean.getUserId() != null && Long.parseLong(bean.getUserId()) == (SPUtil.getUserId())) {
            // INVISIBLE rather than GONE, so the row keeps its layout spacing when the author is
            // the signed-in user.
            holder.followTv.setVisibility(View.INVISIBLE);
        } else {
            holder.followTv.setVisibility(View.VISIBLE);
        }

        // Draws the like icon and count from the bean; like() calls the same helper again after
        // toggling.
        dianzan(bean.getAgree(), holder.zanCountTv, bean.getAgreeCount());

        // Prefers the total from the embedded reply data and falls back to the message count text
        // when there is none.
        if (bean.getReply() != null) {
            holder.commentCountTv.setText("" + bean.getReply().total);
        } else {
            holder.commentCountTv.setText(bean.getMsgCount());
        }

        // Rows bound while no listener is set get no close, share or comment callbacks until they
        // are bound again.
        if (listener != null) {
            holder.close.setOnClickListener(v -> {
                listener.onClick(holder.close, bean);
            });

            holder.commentCountTv.setOnClickListener(v -> {
                listener.onClick(holder.commentCountTv, bean);
            });
            holder.shareTv.setOnClickListener(v -> {
                listener.onClick(holder.shareTv, bean);
            });
        }

        //头像
        holder.head.setOnClickListener(v -> {
            // Without an author id there is no profile to open, so the tap does nothing.
            if (bean.getUserId() == null) return;
            ARouter.getInstance()
                    .build("/activity/Personal/Information")
                    .withLong("userID", Long.parseLong(bean.getUserId()))
                    .navigation();
        });

        holder.followTv.setOnClickListener(v -> {
            // An author already followed only gets a toast; no unfollow request is sent.
            if (bean.isFans()) {
                toast.show("已关注");
            } else {
                addFollow(bean, position, holder.followTv);
            }
        });

        holder.zanCountTv.setOnClickListener(v -> {
            like(bean, position, (TextView) v);
        });

        // Registered after the listener block, so on the count view this replaces the external
        // callback and a tap opens the comment dialog.
        holder.commentCountTv.setOnClickListener(v -> {
            showCommentDialog(bean);
        });

        holder.commentTv.setOnClickListener(v -> {
            showCommentDialog(bean);
        });
    }

    /**
     * Picks the filled or grey praise drawable and sets its bounds to its minimum size, because
     * setCompoundDrawables uses the bounds as given. It then places the drawable above the count
     * text. isDianzan is unboxed, so it must not be null.
     */
    private void dianzan(Boolean isDianzan, TextView zan, int num) {
        Drawable shareDrawable = null;

        if (isDianzan) {
            shareDrawable = context.getResources().getDrawable(
                    R.mipmap.dianzan);
        } else {
            shareDrawable = context.getResources().getDrawable(
                    R.drawable.ic_praise_gary);
        }

        shareDrawable.setBounds(0,
                0,
                shareDrawable.getMinimumWidth(),
                shareDrawable.getMinimumHeight());
        zan.setCompoundDrawables(null, shareDrawable, null, null);
        zan.setText(num + "");
    }

    private void showCommentDialog(VideoBean bean) {
        if (dialog == null) {
            dialog = new CommentDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("reply", bean);
        dialog.setArguments(bundle);
        // Requires the adapter's context to be a FragmentActivity; the cast fails otherwise.
        dialog.show(((FragmentActivity) context).getSupportFragmentManager());
    }

    private void like(VideoBean bean, int position, TextView view) {
        // A post without a blog id cannot be liked, so neither state nor count changes.
        if (bean.getBlogId() == null) {
            toast.show("该贴不支持点赞");
            return;
        }

        // Without a stored token the user is sent to the login screen instead of liking.
        if (SPUtil.getToken() == null || SPUtil.getToken().isEmpty()) {
            ARouter.getInstance().build("/activity/login").navigation();
            return;
        }

        // Toggles state and count locally and redraws before the server answers; for example, a
        // count of 5 that is not yet liked becomes 6 and liked.
        if (bean.getAgree()) {
            bean.setAgree(false);
            bean.setAgreeCount(bean.getAgreeCount() - 1);
        } else {
            bean.setAgree(true);
            bean.setAgreeCount(bean.getAgreeCount() + 1);
        }
        dianzan(bean.getAgree(), view, bean.getAgreeCount());
        // The blog id is parsed as an int here. On error only a toast is shown, and the local
        // toggle above is left in place.
        RetrofitManager.getInstance().BlogAgree(Integer.parseInt(bean.getBlogId()))
                .subscribe(new SimpleObserver<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        toast.show("点赞失败:" + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                    }
                });

    }

    private void addFollow(VideoBean bean, int position, TextView view) {
        if (bean.getUserId() == null) {
            toast.show("未知错误");
            return;
        }
        long userId = Long.parseLong(bean.getUserId());
        // Compared with the stored user id so that users cannot follow themselves.
        if (userId == SPUtil.getLong("userId")) {
            toast.show("不能关注自己");
            return;
        }
        // On success the bean and label are marked as followed without a rebind, so the follow
        // click handler sees the new state on the next tap.
        RetrofitManager.getInstance().addFans(userId).subscribe(new HttpObserver<String>() {
            @Override
            public void onNext(String data, String msg) {
                toast.show("关注成功");
                bean.setFans(true);
                view.setText("已关注");
            }

            @Override
            public void onError(int code, String msg) {
                toast.show("关注失败：" + msg);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Looks up the row's views once per holder, so each bind reuses them instead of searching the
     * layout again.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {

        private ImageView thumb, close, head; //封面 关闭按钮 头像

        private TextView zanCountTv, commentCountTv, shareTv; //点赞数 评论数 分享

        private TextView nameTv, desTv, followTv, commentTv;  //博主名字 留言描述 关注 写留言

        VideoHolder(@NonNull View itemView) {
            super(itemView);
            //视频控件
            thumb = itemView.findViewById(R.id.thumb);

            //视频 博主 控件
            close = itemView.findViewById(R.id.video_closeIv);
            head = itemView.findViewById(R.id.video_headIv);
            followTv = itemView.findViewById(R.id.video_followTv);

            //点赞 留言 分享 控件
            zanCountTv = itemView.findViewById(R.id.video_zanTv);
            commentCountTv = itemView.findViewById(R.id.video_commentTv);
            shareTv = itemView.findViewById(R.id.video_shareTv);

            //博主 留言描述
            nameTv = itemView.findViewById(R.id.video_nameTv);
            desTv = itemView.findViewById(R.id.video_desTv);

            //写留言
            commentTv = itemView.findViewById(R.id.video_writeTv);
        }
    }


    /**
     * Receives the tapped view along with its row's bean, so one callback can tell close, share
     * and comment taps apart.
     */
    public interface OnClickListener {
        void onClick(View view, VideoBean bean);
    }
}
