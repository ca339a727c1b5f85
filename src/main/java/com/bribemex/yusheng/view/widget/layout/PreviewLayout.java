/*
 * A FrameLayout holding one ImageView that serves as both the picture and the video cover. A
 * VideoView is created below it the first time setVideoUrl is called. start and stop toggle the
 * cover's visibility and the playing flag. The lifecycle hooks consult that flag, so the host
 * screen must forward its onPause, onResume and onDestroy calls.
 */
package com.bribemex.yusheng.view.widget.layout;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

/**
 * One page of a product's media pager: a picture (setImgUrl), or a video (setVideoUrl) that
 * shows its cover (setVideoCoverUrl) until start() plays it; stop() pauses it and shows the
 * cover again. onPause/onResume/onDestroy follow the screen's life.
 */
public class PreviewLayout extends FrameLayout {

    private final ImageView image;
    private VideoView video;
    /**
     * Whether the user has started the video; onPause leaves it true so that onResume can carry on
     * playing.
     */
    private boolean playing;

    public PreviewLayout(Context context) {
        this(context, null);
    }

    public PreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image fills the page, cropping to keep its aspect ratio.
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImgUrl(String url) {
        Glide.with(getContext()).load(url).into(image);
    }

    public void setVideoUrl(String url) {
        // The VideoView and its listeners are made once; a later call only swaps the source.
        if (video == null) {
            video = new VideoView(getContext());
            // Index 0 puts the video under the image, so the cover hides it until start hides the
            // image.
            addView(video, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // When the video ends, the cover comes back and playing is cleared.
                    stop();
                }
            });
            // Only video pages get a click handler on the image, so tapping the cover starts
            // playback.
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    start();
                }
            });
        }
        video.setVideoURI(Uri.parse(url));
    }

    public void setVideoCoverUrl(String url) {
        setImgUrl(url);
    }

    /** Plays the video from where it stopped; a picture page has nothing to play. */
    public void start() {
        if (video == null) {
            return;
        }
        image.setVisibility(GONE);
        video.start();
        playing = true;
    }

    public void stop() {
        if (video == null) {
            return;
        }
        video.pause();
        image.setVisibility(VISIBLE);
        playing = false;
    }

    public void onPause() {
        if (video != null && playing) {
            // Unlike stop, this keeps playing true and the cover hidden, so onResume knows to
            // continue.
            video.pause();
        }
    }

    public void onResume() {
        if (video != null && playing) {
            video.start();
        }
    }

    public void onDestroy() {
        if (video != null) {
            // Releases the player and clears playing, so onResume after this does nothing.
            video.stopPlayback();
            playing = false;
        }
    }
}
