/*
 * Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod.upload): one upload: the
 * local video and cover files, the temporary (STS) credentials the app got for it, the video's
 * title and the connection settings.
 */
package com.alibaba.sdk.android.vod.upload.session;

import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;

/**
 * This stub keeps the credentials, isTranscode and svideoInfo but exposes no getter for them, so
 * no upload uses them, unlike the SDK, which sends the video's title and description with the
 * upload.
 */
public class VodSessionCreateInfo {

    private final String imagePath;
    private final String videoPath;
    private final String accessKeyId;
    private final String accessKeySecret;
    private final String securityToken;
    private final String expriedTime;
    private final boolean isTranscode;
    private final SvideoInfo svideoInfo;
    private final VodHttpClientConfig vodHttpClientConfig;

    private VodSessionCreateInfo(Builder b) {
        imagePath = b.imagePath;
        videoPath = b.videoPath;
        accessKeyId = b.accessKeyId;
        accessKeySecret = b.accessKeySecret;
        securityToken = b.securityToken;
        expriedTime = b.expriedTime;
        isTranscode = b.isTranscode;
        svideoInfo = b.svideoInfo;
        vodHttpClientConfig = b.vodHttpClientConfig;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public VodHttpClientConfig getVodHttpClientConfig() {
        return vodHttpClientConfig;
    }

    public static class Builder {
        private String imagePath;
        private String videoPath;
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private String expriedTime;
        private boolean isTranscode;
        private SvideoInfo svideoInfo;
        private VodHttpClientConfig vodHttpClientConfig = new VodHttpClientConfig.Builder().build();

        /** The local cover picture. */
        public Builder setImagePath(String path) {
            imagePath = path;
            return this;
        }

        /** The local video file. */
        public Builder setVideoPath(String path) {
            videoPath = path;
            return this;
        }

        public Builder setAccessKeyId(String id) {
            accessKeyId = id;
            return this;
        }

        public Builder setAccessKeySecret(String secret) {
            accessKeySecret = secret;
            return this;
        }

        public Builder setSecurityToken(String token) {
            securityToken = token;
            return this;
        }

        /** When the credentials expire (the SDK's own spelling). */
        public Builder setExpriedTime(String time) {
            expriedTime = time;
            return this;
        }

        public Builder setIsTranscode(boolean transcode) {
            isTranscode = transcode;
            return this;
        }

        public Builder setSvideoInfo(SvideoInfo info) {
            svideoInfo = info;
            return this;
        }

        public Builder setVodHttpClientConfig(VodHttpClientConfig config) {
            vodHttpClientConfig = config;
            return this;
        }

        public VodSessionCreateInfo build() {
            return new VodSessionCreateInfo(this);
        }
    }
}
