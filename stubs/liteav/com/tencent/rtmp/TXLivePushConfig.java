/*
 * Stand-in for Tencent LiteAV (com.tencent.rtmp): a pusher's settings.
 */
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {

    private int homeOrientation = 1;
    private Bitmap pauseImg;
    private int pauseFlag;
    private boolean frontCamera = true;
    private boolean screenCaptureAutoRotate;

    public void setHomeOrientation(int orientation) {
        homeOrientation = orientation;
    }

    /** The picture pushed while the app is in the background. */
    public void setPauseImg(Bitmap bitmap) {
        pauseImg = bitmap;
    }

    public void setPauseFlag(int flag) {
        pauseFlag = flag;
    }

    public void setFrontCamera(boolean front) {
        frontCamera = front;
    }

    boolean isFrontCamera() {
        return frontCamera;
    }

    public void enableScreenCaptureAutoRotate(boolean enable) {
        screenCaptureAutoRotate = enable;
    }
}
