/*
 * Video controller overlay for the dkplayer BaseVideoController, with a seek bar, time labels, a
 * cover image, a play/pause button and a bottom bar. Tapping the overlay toggles it. show hides it
 * again after mDefaultTimeout through mFadeOut, and setProgress refreshes the bar and times while
 * mShowProgress runs. Dragging the seek bar pauses those updates, previews the target time, and
 * seeks only on release. setPlayState maps player states to icon and visibility changes, starting
 * or stopping the progress loop.
 */
package com.bribemex.yusheng.view.widget.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.util.L;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.util.MyUtils;

public class CustomController extends BaseVideoController implements SeekBar.OnSeekBarChangeListener, View
        .OnClickListener {

    SeekBar seekBar;
    TextView tv_total_time;
    TextView tv_curr_time;
    ImageView iv_cover;
    ImageView iv_player;
    LinearLayout ll_bottom;
    /**
     * True while a finger is on the seek bar; setProgress returns early then, so updates do not
     * move the thumb under the finger.
     */
    private boolean mIsDragging;
    private Animation mShowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.dkplayer_anim_alpha_in);
    private Animation mHideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.dkplayer_anim_alpha_out);
    /**
     * Set to 2 when a tap shows the overlay and 1 when a tap hides it.
     */
    int click = 2;
    /**
     * Cover URL; setCover only stores it, and it is read only in initView.
     */
    String cover;

    public CustomController(Context context) {
        super(context);
    }

    public CustomController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_custom_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        seekBar = mControllerView.findViewById(R.id.controller_seekbar);
        tv_total_time = mControllerView.findViewById(R.id.controller_tv_total_time);
        tv_curr_time = mControllerView.findViewById(R.id.controller_tv_curr_time);
        iv_cover = (ImageView) mControllerView.findViewById(R.id.controller_iv_cover);
        iv_player = (ImageView) mControllerView.findViewById(R.id.controller_iv_player);
        ll_bottom = (LinearLayout) mControllerView.findViewById(R.id.controller_ll_bottom);
        // The cover is loaded only when a URL was stored before initView ran.
        if (!MyUtils.isEmpty(cover)){
            Glide.with(getContext()).load(cover).into(iv_cover);
        }
        seekBar.setOnSeekBarChangeListener(this);
        iv_player.setOnClickListener(this);
        // A tap on the overlay shows it if hidden, otherwise hides it.
        mControllerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mShowing) {
                    show();
                    click = 2;
                } else {
                    hide();
                    click = 1;
                }
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the label; calls to seekBar.setProgress from code also arrive
        // here and are ignored.
        if (!fromUser) {
            return;
        }
        long duration = mMediaPlayer.getDuration();
        // Multiplying in long before dividing keeps precision: with duration 120000 ms, progress
        // 500 and max 1000 this gives 60000 ms.
        long newPosition = (duration * progress) / seekBar.getMax();
        if (tv_curr_time != null) {
            tv_curr_time.setText(stringForTime((int) newPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mIsDragging = true;
        // Stops the progress loop and the pending auto-hide so the overlay stays up during the
        // drag.
        removeCallbacks(mShowProgress);
        removeCallbacks(mFadeOut);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = mMediaPlayer.getDuration();
        long newPosition = (duration * seekBar.getProgress()) / seekBar.getMax();
        // Playback seeks only on release, not for each move during the drag.
        mMediaPlayer.seekTo((int) newPosition);
        mIsDragging = false;
        // Restarts the progress loop; show() also starts a new auto-hide delay.
        post(mShowProgress);
        show();
    }



    /**
     * {@link #mShowProgress}
     */
    @Override
    protected int setProgress() {
        // Returns 0 when there is no player or while the user drags.
        if (mMediaPlayer == null || mIsDragging) {
            return 0;
        }
        int position = (int) mMediaPlayer.getCurrentPosition();
        int duration = (int) mMediaPlayer.getDuration();
        if (seekBar != null) {
            // An unknown or zero duration disables seeking rather than dividing by zero.
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Progress is position as a fraction of max: position 30000 of 120000 with max
                // 1000 gives 250.
                double pos = position * 1.0 / duration;
                double max = seekBar.getMax();
                seekBar.setProgress((int) (pos * max));
            } else {
                seekBar.setEnabled(false);
            }
            int percent = mMediaPlayer.getBufferedPercentage();
            // 95% or more counts as fully buffered; below that percent * 10 is used, which fills
            // the bar proportionally when max is 1000, e.g. 40% gives 400.
            if (percent >= 95) {
                seekBar.setSecondaryProgress(seekBar.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
            }
        }

        if (tv_total_time != null) {
            tv_total_time.setText(stringForTime(duration));
        }
        if (tv_curr_time != null) {
            tv_curr_time.setText(stringForTime(position));
        }
        return position;
    }

    public ImageView getCover(){
        return iv_cover;
    }

    /**
     * Only stores the URL; the image is loaded in initView.
     */
    public void setCover(String url){
       cover = url;



    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.controller_iv_player){
            // Toggles playback and sets the icon straight away; setPlayState sets the same icons
            // when the state change arrives.
            if (!mMediaPlayer.isPlaying()){
                mMediaPlayer.start();
                iv_player.setImageResource(R.drawable.dkplayer_ic_action_pause);
            }else {
                mMediaPlayer.pause();
                iv_player.setImageResource(R.drawable.ic_player_white);
            }
        }
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // Each numeric case is named by its log label.
        switch (playState) {
            case 0:
                L.e("STATE_IDLE");
                hide();
                mIsLocked = false;
                mMediaPlayer.setLock(false);
                iv_cover.setVisibility(View.VISIBLE);
                break;
            case 3:
                L.e("STATE_PLAYING");
                // Playing starts the progress loop and removes the cover.
                post(mShowProgress);
                iv_cover.setVisibility(View.GONE);
                iv_player.setImageResource(R.drawable.dkplayer_ic_action_pause);
                break;
            case 4:
                L.e("STATE_PAUSED");
                iv_player.setImageResource(R.drawable.ic_player_white);
                break;
            case 1:
                L.e("STATE_PREPARING");
                iv_player.setVisibility(View.GONE);
                break;
            case 2:
                L.e("STATE_PREPARED");
                iv_player.setVisibility(View.GONE);
                break;
            case -1:
                L.e("STATE_ERROR");
                iv_player.setVisibility(View.GONE);
                iv_cover.setVisibility(View.GONE);
                break;
            case 6:
                L.e("STATE_BUFFERING");
                iv_player.setVisibility(View.GONE);
                iv_cover.setVisibility(View.GONE);
                break;
            case 7:
                L.e("STATE_BUFFERED");
                iv_player.setVisibility(View.GONE);
                iv_cover.setVisibility(View.GONE);
                break;
            case 5:
                L.e("STATE_PLAYBACK_COMPLETED");
                // On completion the loop stops, the bar is filled to max, the overlay is shown and
                // the lock is released.
                removeCallbacks(mShowProgress);
                iv_player.setImageResource(R.drawable.ic_player_white);
                seekBar.setProgress(seekBar.getMax());
                show();
                mIsLocked = false;
                mMediaPlayer.setLock(false);
                break;
        }
    }

    /**
     * Returns the last state the base class recorded.
     */
    public int getCurrState(){
        return mCurrentPlayState;
    }

    @Override
    public void hide() {
        // Only acts when shown, so the fade-out animation never replays on a hidden overlay.
        if (mShowing) {
            ll_bottom.setVisibility(GONE);
            ll_bottom.startAnimation(mHideAnim);
            iv_player.setVisibility(GONE);
            mShowing = false;
        }
    }

    @Override
    public void show() {
        show(mDefaultTimeout);
    }

    /**
     * A timeout of 0 keeps the overlay up until tapped; any other value hides it after that many
     * milliseconds.
     */
    private void show(int timeout) {
        mShowing = true;
        ll_bottom.setVisibility(VISIBLE);
        ll_bottom.startAnimation(mShowAnim);
        iv_player.setVisibility(VISIBLE);
        // Removing the earlier fade-out first keeps an old delay from cutting the new one short.
        removeCallbacks(mFadeOut);
        if (timeout != 0) {
            postDelayed(mFadeOut, timeout);
        }
    }


}
