/*
 * Stand-in for PictureSelector 2.2 (com.luck.picture.lib), which no registry serves in a
 * support-library build. The gallery is the device's: openGallery(...)...forResult(code) starts
 * PictureSelectorActivity, which asks the device's gallery for the pick and answers the screen's
 * onActivityResult(code) with an Intent whose PictureConfig.EXTRA_RESULT_SELECTION extra holds the
 * picked LocalMedia list (putIntentResult builds such an Intent; obtainMultipleResult reads it).
 * externalPictureVideo plays a video, openExternalPreview shows picked images full screen.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.ImagePreview;

import static com.luck.picture.lib.config.PictureConfig.EXTRA_RESULT_SELECTION;

public final class PictureSelector {
    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /** PictureMimeType.ofImage(), ofVideo() or ofAll(). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /** The look of the selector's own preview screen, which ImagePreview's viewer stands in for. */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    /** Shows the images full screen from the one at position (compressed or cropped copies where made). */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        List<String> paths = new ArrayList<>();
        for (LocalMedia m : medias) {
            paths.add(m.isCompressed() ? m.getCompressPath() : m.isCut() ? m.getCutPath() : m.getPath());
        }
        ImagePreview.getInstance().setContext(activity).setIndex(position).setImageList(paths).start();
    }

    /**
     * Starts another player screen on every call, unlike PictureSelector, which ignores a call
     * that comes within a short interval of the previous one.
     */
    public void externalPictureVideo(String path) {
        activity.startActivity(new Intent(activity, PictureVideoPlayActivity.class)
                .putExtra(PictureVideoPlayActivity.EXTRA_VIDEO_PATH, path));
    }

    /** The picked media of a result Intent, empty for none (e.g. a cancelled pick). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        ArrayList<LocalMedia> result = data == null ? null : data.<LocalMedia>getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        return result == null ? new ArrayList<LocalMedia>() : result;
    }

    public static Intent putIntentResult(List<LocalMedia> data) {
        return new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, new ArrayList<>(data));
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    Activity getActivity() {
        return activity;
    }
}
