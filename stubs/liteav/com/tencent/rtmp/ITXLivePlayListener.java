/*
 * Stand-in for Tencent LiteAV (com.tencent.rtmp): told of a player's events.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
