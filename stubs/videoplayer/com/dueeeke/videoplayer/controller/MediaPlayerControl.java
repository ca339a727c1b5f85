/*
 * Stand-in for DKVideoPlayer 2.x (com.dueeeke.videoplayer), which no registry serves in a
 * support-library build: what a controller can ask of and tell the player view.
 */
package com.dueeeke.videoplayer.controller;

/**
 * Declares the calls a controller makes on the player; the library's interface also has
 * full-screen and mute calls, which are left out here.
 */
public interface MediaPlayerControl {
    void start();

    void pause();

    /** Milliseconds; 0 or less while unknown. */
    long getDuration();

    long getCurrentPosition();

    void seekTo(long pos);

    boolean isPlaying();

    int getBufferedPercentage();

    void setLock(boolean isLocked);
}
