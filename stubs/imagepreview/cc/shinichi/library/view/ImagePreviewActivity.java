/*
 * Stand-in for BigImageViewPager 4.x (cc.shinichi.library), which no registry serves in a
 * support-library build: the full-screen viewer ImagePreview.start() opens. Pages of images
 * (loaded with Glide, each showing its thumbnail until the full image is in) on a black ground,
 * with "n/total" above; a tap closes it, a double tap zooms to twice the size and back, and with
 * drag-close a swipe up or down closes it.
 */
package cc.shinichi.library.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends Activity {
    public static final String EXTRA_ORIGIN_URLS = "origin_urls";
    public static final String EXTRA_THUMBNAIL_URLS = "thumbnail_urls";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_ZOOM_DURATION = "zoom_duration";
    public static final String EXTRA_DRAG_CLOSE = "drag_close";
    public static final int DEFAULT_ZOOM_DURATION = 200;

    private static final float ZOOM = 2f;

    private List<String> originUrls;
    private List<String> thumbnailUrls;
    private int zoomDuration;
    private boolean dragClose;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        originUrls = getIntent().getStringArrayListExtra(EXTRA_ORIGIN_URLS);
        thumbnailUrls = getIntent().getStringArrayListExtra(EXTRA_THUMBNAIL_URLS);
        if (originUrls == null) originUrls = new ArrayList<>();
        if (thumbnailUrls == null) thumbnailUrls = originUrls;
        zoomDuration = getIntent().getIntExtra(EXTRA_ZOOM_DURATION, DEFAULT_ZOOM_DURATION);
        dragClose = getIntent().getBooleanExtra(EXTRA_DRAG_CLOSE, false);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        indicator.setPadding(pad, pad * 2, pad, pad);
        root.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        pager.setAdapter(new Adapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        int index = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_INDEX, 0), originUrls.size() - 1));
        pager.setCurrentItem(index, false);
        showIndicator(index);
    }

    private void showIndicator(int position) {
        indicator.setVisibility(originUrls.size() > 1 ? View.VISIBLE : View.GONE);
        indicator.setText((position + 1) + "/" + originUrls.size());
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return originUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageView image = new ImageView(ImagePreviewActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(ImagePreviewActivity.this)
                    .load(originUrls.get(position))
                    .thumbnail(Glide.with(ImagePreviewActivity.this).load(thumbnailUrls.get(position)))
                    .into(image);
            final GestureDetector gestures = new GestureDetector(ImagePreviewActivity.this,
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onDown(MotionEvent e) {
                            return true;
                        }

                        @Override
                        public boolean onSingleTapConfirmed(MotionEvent e) {
                            finish();
                            return true;
                        }

                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            // The library's viewer supports pinch zoom and panning and zooms
                            // around the tapped point, but this stub scales the whole ImageView
                            // about its centre between 1 and 2, so a zoomed image cannot be moved.
                            float scale = image.getScaleX() > 1f ? 1f : ZOOM;
                            image.animate().scaleX(scale).scaleY(scale).setDuration(zoomDuration).start();
                            return true;
                        }

                        @Override
                        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                            // With drag-close, the library's viewer lets the image follow the
                            // finger and fades the background, but this stub moves nothing and
                            // closes only on a fling whose vertical speed is more than twice its
                            // horizontal speed.
                            if (dragClose && Math.abs(velocityY) > Math.abs(velocityX) * 2) {
                                finish();
                                return true;
                            }
                            return false;
                        }
                    });
            image.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestures.onTouchEvent(event);
                }
            });
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
