/*
 * Stand-in for Tencent LiteAV (com.tencent.rtmp): told of a pusher's events.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
