/*
 * All state is static, so one queue and one container serve the whole app at a time. init and
 * addGiftContainer set the context and the container. addAnimalMessage queues a message and calls
 * showNext, which starts banners while fewer than MAX_SHOWING are up. Each banner's removal calls
 * showNext again, so the queue drains as slots free. release clears the queue, the pending
 * callbacks and the container.
 */
package com.bribemex.yusheng.view.widget.customview.gift;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.LinkedList;

/**
 * Shows sent gifts as banners in the screen's gift container: each slides in from the left with
 * the sender's avatar and name, the gift's icon and name and "x N", stays its duration and fades
 * out. At most MAX_SHOWING banners show at once; the others wait their turn in order.
 */
public class LPAnimationManager {

    private static final int MAX_SHOWING = 2;

    private static Context context;
    private static LinearLayout container;
    private static final LinkedList<AnimMessage> waiting = new LinkedList<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Banners added and not yet removed; it drops only in the removal runnable, or to 0 in
     * release.
     */
    private static int showing;

    public static void init(Context ctx) {
        context = ctx;
    }

    /** The vertical layout the banners go into. */
    public static void addGiftContainer(LinearLayout giftContainer) {
        container = giftContainer;
    }

    /**
     * Queued first, then shown only if a slot, a context and a container are there. A message
     * added before both are set waits until a later addAnimalMessage or a banner's removal calls
     * showNext.
     */
    public static void addAnimalMessage(AnimMessage message) {
        waiting.add(message);
        showNext();
    }

    /** Drops the banners waiting and showing, and the screen's container. */
    public static void release() {
        // With every pending callback removed, no banner's removal runnable will run, which is why
        // showing is reset to 0 here rather than counted down.
        handler.removeCallbacksAndMessages(null);
        waiting.clear();
        if (container != null) {
            container.removeAllViews();
        }
        container = null;
        context = null;
        showing = 0;
    }

    private static void showNext() {
        if (container == null || context == null || showing >= MAX_SHOWING || waiting.isEmpty()) {
            return;
        }
        // poll takes the oldest message, so banners show in the order they were added.
        AnimMessage message = waiting.poll();
        final View banner = banner(message);
        // into keeps the container the banner went into, so the removal runs on it even if
        // addGiftContainer has since set another.
        final LinearLayout into = container;
        showing++;
        into.addView(banner);
        // Slides in from one parent width to the left to its place, over 300 ms.
        TranslateAnimation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        slideIn.setDuration(300);
        banner.startAnimation(slideIn);
        // Timing for a duration of 3000: slide-in over the first 300 ms, fade from 3000 ms, then
        // removal and the next banner at 3300 ms. A duration under 300 is raised to 300.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
                fadeOut.setDuration(300);
                banner.startAnimation(fadeOut);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        into.removeView(banner);
                        showing--;
                        showNext();
                    }
                }, 300);
            }
        }, Math.max(message.duration, 300));
    }

    private static View banner(AnimMessage message) {
        // Sizes are given in dp and sp and turned into pixels with the screen density: 4 dp
        // padding, 12 dp right padding, 20 dp corner radius, 36 dp avatar and icon.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout banner = new LinearLayout(context);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (4 * density);
        banner.setPadding(padding, padding, (int) (12 * density), padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#99000000"));
        background.setCornerRadius(20 * density);
        banner.setBackground(background);

        int size = (int) (36 * density);
        ImageView head = new ImageView(context);
        Glide.with(context).load(message.headUrl).apply(RequestOptions.circleCropTransform()).into(head);
        banner.addView(head, new LinearLayout.LayoutParams(size, size));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding, 0, padding, 0);
        texts.addView(text(message.userName, 13, Color.WHITE));
        texts.addView(text("送出" + message.giftName, 11, Color.parseColor("#FFD24D")));
        banner.addView(texts);

        ImageView icon = new ImageView(context);
        Glide.with(context).load(message.giftIconUrl).into(icon);
        banner.addView(icon, new LinearLayout.LayoutParams(size, size));
        banner.addView(text("x" + message.giftNum, 18, Color.parseColor("#FFD24D")));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The top margin spaces the banners stacked in the container.
        params.topMargin = padding;
        banner.setLayoutParams(params);
        return banner;
    }

    private static TextView text(String value, int sp, int color) {
        TextView textView = new TextView(context);
        textView.setText(value);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        return textView;
    }
}
