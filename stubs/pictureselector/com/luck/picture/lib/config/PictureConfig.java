/*
 * Stand-in for PictureSelector 2.2 (com.luck.picture.lib), which no registry serves in a
 * support-library build: the selector's constants.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** The request code screens use by default for a pick. */
    public static final int CHOOSE_REQUEST = 188;

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    /** Kinds of media, as in LocalMedia.getMimeType() and PictureMimeType.ofXxx(). */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    /**
     * Unlike PictureSelector, which adds TYPE_AUDIO as 3, no audio kind follows.
     */
    public static final int TYPE_VIDEO = 2;

    /** Key of the result Intent's extra: an ArrayList of LocalMedia (Parcelable). */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
