/*
 * Full-screen playback screen. The window flag is set before the layout, initView gives the url
 * extra to the IjkVideoView and starts it, and the lifecycle callbacks pause, resume and release
 * the player along with the activity.
 */
package com.bribemex.yusheng.view.common.video;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.CustomAdaptActivity;
import com.bribemex.yusheng.view.widget.controller.CustomController;
import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * Plays the video at the "url" extra full screen (PhotoUtils.playVideo), with the seek bar and
 * play button of CustomController; the back button closes it.
 */
@Route(path = "/activity/common/video/play")
public class PlayVideoActivity extends CustomAdaptActivity {

    @BindView(R.id.player)
    IjkVideoView videoView;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @Override
    protected void setContentLayout() {
        // The flag is set before setContentView, so the layout is shown without the status bar
        // from the first frame.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_play_video);
    }

    @Override
    protected void initView() {
        // The controller is attached before setUrl and start, so its controls follow this playback
        // from the beginning.
        videoView.setVideoController(new CustomController(this));
        // If the intent has no url extra, the player gets null.
        videoView.setUrl(getIntent().getStringExtra("url"));
        videoView.start();
    }

    @Override
    protected void initEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops playback whenever another screen covers this one; onResume continues
        // it.
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released as the activity is destroyed, and the view is not used after
        // this.
        videoView.release();
    }
}
