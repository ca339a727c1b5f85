/*
 * Shows a video's uploader avatar, nickname and description. The constructors inflate the layout
 * and cache the three child views once, and setVideoInfo fills them from a BaseVideoSourceModel.
 * When the model has no user, a bundled avatar and the text 匿名 are shown instead.
 */
package com.bribemex.yusheng.hzf.util.widget.videolist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribemex.yusheng.R;

/**
 * @desc : 用来显示视频基本信息：用户昵称和头像/皮肤说明等
 */
public class VideoInfoView extends RelativeLayout {
    private ImageView userIcon; //用户头像
    private TextView userNickName; //用户昵称
    private TextView title; //皮肤说明


    public VideoInfoView(Context context) {
        // Passing null attrs routes this constructor through the two-argument one, so init runs
        // exactly once either way.
        this(context, null);
    }

    public VideoInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // With attachToRoot true the inflated children are added to this view and the returned
        // view is this layout, so the lookups below search this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_video_cotent_view, this, true);
        userIcon = view.findViewById(R.id.iv_user_icon);
        userNickName = view.findViewById(R.id.tv_user_nick_name);
        title = view.findViewById(R.id.tv_title);
    }

    /**
     * 设置信息
     */
    public void setVideoInfo(BaseVideoSourceModel sourceModel){
        // sourceModel itself must not be null; only its user may be missing.
        if(sourceModel.getUser() != null){
            //加载用户头像
            new ImageLoaderImpl().loadImage(getContext(), sourceModel.getUser().getAvatarUrl())
                    .into(userIcon);
            userNickName.setText(sourceModel.getUser().getUserName());
        }else {
            //设置默认头像
            userIcon.setImageResource(R.drawable.temp_user_icon);
            userNickName.setText("匿名");
        }
        // The description is set in both branches, even for anonymous videos.
        title.setText(sourceModel.getDescription());

    }

}
