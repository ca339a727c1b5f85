/*
 * Stand-in for BigImageViewPager 4.x (cc.shinichi.library), which no registry serves in a
 * support-library build: ImagePreview.getInstance().setContext(..)...start() opens
 * view.ImagePreviewActivity on the given images, from the one at index. Each start begins the
 * next preview afresh.
 */
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.ImagePreviewActivity;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private int index;
    private ArrayList<String> originUrls = new ArrayList<>();
    private ArrayList<String> thumbnailUrls = new ArrayList<>();
    private int zoomTransitionDuration = ImagePreviewActivity.DEFAULT_ZOOM_DURATION;
    private boolean enableDragClose;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> urls) {
        originUrls = new ArrayList<>(urls);
        thumbnailUrls = new ArrayList<>(urls);
        return this;
    }

    /** Each image shows its thumbnail until its full-size image has loaded. */
    public ImagePreview setImageInfoList(List<ImageInfo> infos) {
        originUrls = new ArrayList<>();
        thumbnailUrls = new ArrayList<>();
        for (ImageInfo info : infos) {
            originUrls.add(info.getOriginUrl());
            thumbnailUrls.add(info.getThumbnailUrl());
        }
        return this;
    }

    public ImagePreview setImage(String url) {
        List<String> one = new ArrayList<>();
        one.add(url);
        return setImageList(one);
    }

    /** Milliseconds a double tap takes to zoom in or out. */
    public ImagePreview setZoomTransitionDuration(int duration) {
        zoomTransitionDuration = duration;
        return this;
    }

    /** A swipe up or down closes the viewer. */
    public ImagePreview setEnableDragClose(boolean enable) {
        enableDragClose = enable;
        return this;
    }

    public void start() {
        Intent intent = new Intent(context, ImagePreviewActivity.class)
                .putStringArrayListExtra(ImagePreviewActivity.EXTRA_ORIGIN_URLS, originUrls)
                .putStringArrayListExtra(ImagePreviewActivity.EXTRA_THUMBNAIL_URLS, thumbnailUrls)
                .putExtra(ImagePreviewActivity.EXTRA_INDEX, index)
                .putExtra(ImagePreviewActivity.EXTRA_ZOOM_DURATION, zoomTransitionDuration)
                .putExtra(ImagePreviewActivity.EXTRA_DRAG_CLOSE, enableDragClose);
        // The library's start() throws IllegalArgumentException for a context that is not an
        // Activity or for an empty image list, but this stub adds FLAG_ACTIVITY_NEW_TASK and opens
        // the viewer anyway.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        reset();
    }

    private void reset() {
        context = null;
        index = 0;
        originUrls = new ArrayList<>();
        thumbnailUrls = new ArrayList<>();
        zoomTransitionDuration = ImagePreviewActivity.DEFAULT_ZOOM_DURATION;
        enableDragClose = false;
    }
}
