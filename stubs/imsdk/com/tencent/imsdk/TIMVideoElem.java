/*
 * Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): a video element, the video file and its
 * cover picture.
 */
package com.tencent.imsdk;

/**
 * Holds local video paths; sending makes the video path its TIMVideo's only address, uploading
 * nothing.
 */
public class TIMVideoElem extends TIMElem {

    private String videoPath;
    private String snapshotPath;
    private TIMVideo video;
    private TIMSnapshot snapshot;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setSnapshotPath(String snapshotPath) {
        this.snapshotPath = snapshotPath;
    }

    public void setVideo(TIMVideo video) {
        this.video = video;
    }

    public void setSnapshot(TIMSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public TIMVideo getVideoInfo() {
        return video;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Video;
    }

    @Override
    void onSend() {
        if (video != null) {
            video.setUrl(videoPath);
        }
    }
}
