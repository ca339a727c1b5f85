/*
 * Stand-in for Tencent LiteAV (com.tencent.rtmp): a player's buffering settings (seconds).
 */
package com.tencent.rtmp;

/**
 * Stores the cache-time settings only; nothing here reads them.
 */
public class TXLivePlayConfig {

    private boolean autoAdjustCacheTime = true;
    private float maxAutoAdjustCacheTime = 5;
    private float minAutoAdjustCacheTime = 1;

    public void setAutoAdjustCacheTime(boolean auto) {
        autoAdjustCacheTime = auto;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        maxAutoAdjustCacheTime = seconds;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        minAutoAdjustCacheTime = seconds;
    }
}
