/*
 * Stand-in for Tencent LiteAV (com.tencent.rtmp): a live stream player. No stream is fetched or
 * decoded; a play of a valid address starts as the SDK's would, with PLAY_EVT_PLAY_BEGIN posted to
 * the listener set by then, unless the play is stopped first.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    /** An http(s) address of an .flv stream; 0 is RTMP. */
    public static final int PLAY_TYPE_HTTP_FLV = 1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private TXLivePlayConfig config;
    private int renderMode;
    private int renderRotation;
    private TXCloudVideoView playerView;
    private ITXLivePlayListener listener;
    private String playingUrl;
    private int play;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /** 0 when started, -1 for an address that is not rtmp:// or http(s)://. */
    public int startPlay(String url, int playType) {
        if (url == null || !(url.startsWith("rtmp://") || url.startsWith("http://") || url.startsWith("https://"))) {
            return -1;
        }
        playingUrl = url;
        int thisPlay = ++play;
        main.post(() -> {
            if (thisPlay == play && playingUrl != null && listener != null) {
                listener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playingUrl = null;
        play++;
        return 0;
    }
}
