/*
 * Stand-in for DKVideoPlayer 2.x (com.dueeeke.videoplayer), which no registry serves in a
 * support-library build. The real view decodes and draws the video; this one draws nothing and
 * keeps the player's state: the url, idle/preparing/prepared/playing/paused, and the position,
 * which runs with the clock while playing. Its controller hears every change of state. The
 * duration stays unknown (0) and nothing is buffered, as no stream is read.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;

public class IjkVideoView extends FrameLayout implements MediaPlayerControl {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private String url;
    private int state = STATE_IDLE;
    private long position;
    private long playingSince;
    private boolean locked;
    private BaseVideoController controller;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        controller.setMediaPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.setPlayState(state);
    }

    /** Starts from the beginning, or goes on after pause; without a url the player is in error. */
    @Override
    public void start() {
        if (state == STATE_PLAYING) return;
        if (url == null || url.isEmpty()) {
            setState(STATE_ERROR);
            return;
        }
        // Preparing and prepared follow each other at once here, where the library waits for the
        // decoder to report it is prepared before it plays.
        if (state == STATE_IDLE || state == STATE_ERROR) {
            position = 0;
            setState(STATE_PREPARING);
            setState(STATE_PREPARED);
        }
        playingSince = SystemClock.uptimeMillis();
        setState(STATE_PLAYING);
    }

    @Override
    public void pause() {
        if (state != STATE_PLAYING) return;
        position = getCurrentPosition();
        setState(STATE_PAUSED);
    }

    public void resume() {
        if (state == STATE_PAUSED) start();
    }

    public void release() {
        position = 0;
        setState(STATE_IDLE);
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return state == STATE_PLAYING ? position + SystemClock.uptimeMillis() - playingSince : position;
    }

    @Override
    public void seekTo(long pos) {
        // Only moves the stored position and restarts the clock; no decoder seeks.
        position = pos;
        playingSince = SystemClock.uptimeMillis();
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    @Override
    public int getBufferedPercentage() {
        return 0;
    }

    /** A locked player's controls ignore touches until unlocked. */
    @Override
    public void setLock(boolean isLocked) {
        locked = isLocked;
    }

    public boolean isLocked() {
        return locked;
    }

    public int getCurrentPlayState() {
        return state;
    }

    private void setState(int newState) {
        state = newState;
        if (controller != null) {
            controller.setPlayState(newState);
        }
    }
}
