/*
 * Stand-in for Tencent LiteAV (com.tencent.rtmp): the camera and the stream pusher. There is no
 * camera, encoder or upload here: the pusher keeps the settings it is given, and a push to a valid
 * rtmp:// address starts as the SDK's would, with PUSH_EVT_PUSH_BEGIN posted to the listener,
 * unless the push is stopped first.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    private final Handler main = new Handler(Looper.getMainLooper());
    private TXLivePushConfig config = new TXLivePushConfig();
    private ITXLivePushListener listener;
    private TXCloudVideoView previewView;
    private int renderRotation;
    private int videoQuality;
    private Bitmap filter;
    private float specialRatio;
    private String pushingUrl;
    private int push;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public TXLivePushConfig getConfig() {
        return config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        previewView = null;
    }

    /** There is no torch on this stand-in's camera, so it cannot be switched: false. */
    public boolean turnOnFlashLight(boolean enable) {
        return false;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        videoQuality = quality;
    }

    /** 0 when started, -1 for an address that is not rtmp://. */
    public int startPusher(String url) {
        if (url == null || !url.startsWith("rtmp://")) {
            return -1;
        }
        pushingUrl = url;
        int thisPush = ++push;
        main.post(() -> {
            if (thisPush == push && pushingUrl != null && listener != null) {
                listener.onPushEvent(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, new Bundle());
            }
        });
        return 0;
    }

    public void stopPusher() {
        pushingUrl = null;
        push++;
    }

    /** Levels 0 (off) to 9; true when they are in range. */
    public boolean setBeautyFilter(int style, int beautyLevel, int whitenessLevel, int ruddinessLevel) {
        return inRange(beautyLevel) && inRange(whitenessLevel) && inRange(ruddinessLevel);
    }

    private static boolean inRange(int level) {
        return level >= 0 && level <= 9;
    }

    public void setFilter(Bitmap bitmap) {
        filter = bitmap;
    }

    public void setSpecialRatio(float ratio) {
        specialRatio = ratio;
    }

    public void switchCamera() {
        config.setFrontCamera(!config.isFrontCamera());
    }
}
