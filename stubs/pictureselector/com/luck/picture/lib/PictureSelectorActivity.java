/*
 * Stand-in for PictureSelector 2.2 (com.luck.picture.lib), which no registry serves in a
 * support-library build: the screen forResult starts. It shows nothing of its own: it asks the
 * device's gallery (ACTION_GET_CONTENT) for images or videos, copies what was picked into the
 * app's cache (LocalMedia paths are files), drops videos outside the allowed length, crops and
 * compresses images if asked, adds the pick to the media picked before, and answers its caller with
 * PictureSelector.putIntentResult(selection). Leaving the gallery without a pick cancels.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_CHOOSE_MODE = "choose_mode";
    static final String EXTRA_MAX = "max_select_num";
    static final String EXTRA_MIN = "min_select_num";
    static final String EXTRA_SELECTION_MODE = "selection_mode";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_COMPRESS_PATH = "compress_save_path";
    static final String EXTRA_MIN_COMPRESS_KB = "minimum_compress_size";
    static final String EXTRA_VIDEO_MAX_SECOND = "video_max_second";
    static final String EXTRA_VIDEO_MIN_SECOND = "video_min_second";
    static final String EXTRA_SELECTED = "selection_media";
    static final String EXTRA_CROP = "enable_crop";
    static final String EXTRA_CROP_X = "crop_ratio_x";
    static final String EXTRA_CROP_Y = "crop_ratio_y";

    private static final String TAG = "PictureSelector";
    private static final int PICK = 1;
    /** Compressed images are at most this many pixels on their longer side. */
    private static final int MAX_SIDE = 1920;
    private static final int JPEG_QUALITY = 80;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            pick();
        }
    }

    private void pick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        int chooseMode = getIntent().getIntExtra(EXTRA_CHOOSE_MODE, PictureConfig.TYPE_IMAGE);
        if (chooseMode == PictureConfig.TYPE_IMAGE) {
            intent.setType("image/*");
        } else if (chooseMode == PictureConfig.TYPE_VIDEO) {
            intent.setType("video/*");
        } else {
            intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        if (getIntent().getIntExtra(EXTRA_SELECTION_MODE, PictureConfig.MULTIPLE) == PictureConfig.MULTIPLE
                && getIntent().getIntExtra(EXTRA_MAX, 1) > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        startActivityForResult(intent, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // Copying and compressing read whole files: off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<LocalMedia> picked = new ArrayList<>();
                int refused = 0;
                for (Uri uri : uris) {
                    try {
                        LocalMedia media = copy(uri);
                        if (media == null) {
                            refused++;
                        } else {
                            picked.add(media);
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "cannot read " + uri, e);
                    }
                }
                final int tooLong = refused;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        answer(picked, tooLong);
                    }
                });
            }
        }).start();
    }

    private void answer(List<LocalMedia> picked, int refused) {
        if (refused > 0) {
            Toast.makeText(this, refused + "个视频时长不符合要求", Toast.LENGTH_SHORT).show();
        }
        ArrayList<LocalMedia> selection = new ArrayList<>();
        if (getIntent().getIntExtra(EXTRA_SELECTION_MODE, PictureConfig.MULTIPLE) == PictureConfig.MULTIPLE) {
            selection.addAll(getIntent().<LocalMedia>getParcelableArrayListExtra(EXTRA_SELECTED));
        }
        selection.addAll(picked);
        int max = getIntent().getIntExtra(EXTRA_MAX, 9);
        // Drops the oldest to fit max, whereas PictureSelector's own gallery stops further picks
        // once max is reached and shows a message.
        while (selection.size() > max) {
            selection.remove(0);
        }
        int min = getIntent().getIntExtra(EXTRA_MIN, 0);
        if (selection.size() < min) {
            Toast.makeText(this, "至少选择" + min + "个", Toast.LENGTH_SHORT).show();
            pick();
            return;
        }
        setResult(RESULT_OK, PictureSelector.putIntentResult(selection));
        finish();
    }

    /** The picked file as a LocalMedia in the cache; null for a video of a length not allowed. */
    private LocalMedia copy(Uri uri) throws IOException {
        ContentResolver resolver = getContentResolver();
        String type = resolver.getType(uri);
        if (type == null) type = "image/jpeg";
        boolean video = type.startsWith("video");
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File dir = new File(getCacheDir(), "picture_selector");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode())
                + (extension == null ? "" : "." + extension));
        InputStream in = resolver.openInputStream(uri);
        if (in == null) throw new IOException("no content");
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        long duration = 0;
        if (video) {
            duration = videoLength(file);
            int maxSecond = getIntent().getIntExtra(EXTRA_VIDEO_MAX_SECOND, 0);
            int minSecond = getIntent().getIntExtra(EXTRA_VIDEO_MIN_SECOND, 0);
            // PictureSelector leaves such videos out of its gallery list. Here the device's
            // gallery still offers them, so they are dropped only after the copy is made.
            if ((maxSecond > 0 && duration > maxSecond * 1000L) || duration < minSecond * 1000L) {
                file.delete();
                return null;
            }
        }
        LocalMedia media = new LocalMedia(file.getPath(), duration,
                video ? PictureConfig.TYPE_VIDEO : PictureConfig.TYPE_IMAGE, type);
        if (!video && getIntent().getBooleanExtra(EXTRA_CROP, false)) {
            crop(media, file);
        }
        if (!video && getIntent().getBooleanExtra(EXTRA_COMPRESS, false)) {
            // A cropped image is compressed from its crop.
            compress(media, new File(media.isCut() ? media.getCutPath() : media.getPath()));
        }
        return media;
    }

    /** Milliseconds; 0 for a file whose length cannot be read. */
    private static long videoLength(File file) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            retriever.release();
        }
    }

    /** The largest centred part of the image of the asked width:height ratio. */
    private void crop(LocalMedia media, File file) throws IOException {
        // Cuts without showing anything, where PictureSelector opens its UCrop screen so the user
        // frames the crop.
        Bitmap bitmap = decode(file);
        int ratioX = getIntent().getIntExtra(EXTRA_CROP_X, 1);
        int ratioY = getIntent().getIntExtra(EXTRA_CROP_Y, 1);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if ((long) w * ratioY > (long) h * ratioX) {
            w = (int) ((long) h * ratioX / ratioY);
        } else {
            h = (int) ((long) w * ratioY / ratioX);
        }
        Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        File out = new File(file.getParentFile(), "crop_" + baseName(file) + ".jpg");
        save(cut, out);
        if (cut != bitmap) cut.recycle();
        bitmap.recycle();
        media.setCutPath(out.getPath());
        media.setCut(true);
    }

    private void compress(LocalMedia media, File file) throws IOException {
        if (file.length() <= getIntent().getIntExtra(EXTRA_MIN_COMPRESS_KB, 100) * 1024L) {
            media.setCompressPath(file.getPath());
            media.setCompressed(true);
            return;
        }
        // Halving the size until the longer side fits MAX_SIDE and saving as JPEG at quality 80
        // replaces PictureSelector's Luban compression, so sizes and quality of the copies differ
        // from the library's.
        Bitmap bitmap = decode(file);
        String savePath = getIntent().getStringExtra(EXTRA_COMPRESS_PATH);
        File dir = savePath != null ? new File(savePath) : file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = new File(dir, "compress_" + baseName(file) + ".jpg");
        save(bitmap, out);
        bitmap.recycle();
        media.setCompressPath(out.getPath());
        media.setCompressed(true);
    }

    /** The image, scaled down by halves until its longer side is at most MAX_SIDE. */
    private static Bitmap decode(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) throw new IOException("not an image: " + file);
        return bitmap;
    }

    private static void save(Bitmap bitmap, File out) throws IOException {
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream);
        }
    }

    private static String baseName(File file) {
        return file.getName().replaceFirst("\\.[^.]*$", "");
    }
}
