/*
 * Stand-in for PictureSelector 2.2 (com.luck.picture.lib), which no registry serves in a
 * support-library build: the kinds of media a gallery opens for.
 */
package com.luck.picture.lib.config;

/**
 * Has no ofAudio(), unlike PictureSelector, which offers one.
 */
public final class PictureMimeType {
    public static final String PNG = ".png";

    private PictureMimeType() {
    }

    public static int ofAll() {
        return PictureConfig.TYPE_ALL;
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }
}
