/*
 * Draws a head-to-head bar from two scores and can show a countdown in a digital-style font.
 * setProgress writes the score labels and scales btSelf horizontally to between 0 and 2, animating
 * from the previous scale kept in fromX. setTime starts a background thread that decrements time
 * once per second and posts runnable2 to the given activity's UI thread. runnable2 updates the
 * text and, when the count reaches zero, hides the view and calls the listener. time, activity and
 * thread are shared between the UI thread and the countdown thread.
 */
package com.bribemex.yusheng.view.widget.customview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;

public class PKProgress extends LinearLayout {
    private Context mContext;

    private ScaleAnimation mScaleAnim;
    /**
     * Scale reached by the last animation; it starts at 0, so the first setProgress grows btSelf
     * from nothing.
     */
    private float fromX;
    private QMUIRoundButton btSelf;
    private QMUIRoundButton btOther;
    private TextView tvSelf;
    private TextView tvOther;
    private TextView tvTime;
    private PKListener listener;
    private View view_pk_ll_top;

    private int time = 0;
    private Activity activity;
    private boolean showTop = true;

    private String text1 = null;
    private String text2 = null;


    public PKProgress(Context context) {
        super(context);
        init(context);
    }

    public PKProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

        // Attributes are read by index. showTop defaults to true, and unset labels stay null so
        // setProgress uses its default text. Only this constructor reads attributes.
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.PKProgress);
        boolean showTop=typedArray.getBoolean(0,true);
        text1 = typedArray.getString(1);
        text2 = typedArray.getString(2);
        setShowTop(showTop);
        typedArray.recycle();
    }

    public PKProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;


        // Inflating with this view as the root attaches the layout's children directly to this
        // LinearLayout.
        LayoutInflater.from(mContext).inflate(R.layout.view_pk_progress, PKProgress.this);


        btSelf = ( QMUIRoundButton) findViewById(R.id.view_pk_progress_bt_self);
        btOther = ( QMUIRoundButton) findViewById(R.id.view_pk_progress_bt_other);
        tvSelf = (TextView) findViewById(R.id.view_pk_progress_tv_self);
        tvOther = (TextView) findViewById(R.id.view_pk_progress_tv_other);
        tvTime = (TextView) findViewById(R.id.view_pk_progress_tv_time);
        view_pk_ll_top = (View) findViewById(R.id.view_pk_ll_top);

        //设置字体
        Typeface typeFace =Typeface.createFromAsset(getContext().getAssets(),"fonts/DigifaceWideRegular.TTF");
        tvTime.setTypeface(typeFace);
    }

    public void setShowTop(boolean showTop){
        this.showTop = showTop;
        if (!showTop){
            view_pk_ll_top.setVisibility(GONE);
        }else{
            view_pk_ll_top.setVisibility(VISIBLE);
        }
    }


    public void setProgress(double n1, double n2) {
        // Sum of the absolute scores, used as the denominator of the self share.
        double all = Math.abs(n1) + Math.abs(n2);
        // Each label adds the score cut down to an int, so 12.9 is shown as 12.
        tvSelf.setText( (text1 == null ? "我方":text1) + (int) n1);
        tvOther.setText( (text2 == null ? "敌方":text2) + (int) n2);

        // Example: n1 = 30 and n2 = 10 give all = 40, rate = 0.75, disp = 0.5 and imageRate = 1.5,
        // so btSelf ends at one and a half times its width.
        float rate = (float) (n1 / all);
        float disp = (rate-0.5f)*2;
        float imageRate = 1 + disp;
        if (disp<0){
            rate=-1;
        }else if (disp==0){
            rate=0;
        }else
            rate=1;

        // The overrides run in order and the last match wins. n1 = 5, n2 = 0 gives 2. Both scores
        // 0 make all zero, but n1 == n2 then sets the result to 1.
        if (n2<=0){
            imageRate=2;
        }
        if (n1<=0){
            imageRate=0;
        }
        if (n1==n2){
            imageRate=1;
        }

        // The pivot is the left edge, vertically centered in pixels, so the bar grows to the
        // right. fillAfter keeps the final scale after the 500 ms animation.
        mScaleAnim=new ScaleAnimation(fromX,imageRate,1f,1f,0f,btSelf.getHeight()/2);
        mScaleAnim.setDuration(500);
        mScaleAnim.setFillAfter(true);
        btSelf.startAnimation(mScaleAnim);

        // Stored so the next setProgress animates on from this scale instead of restarting.
        fromX = imageRate;


    }

    /**
     * 开始倒计时
     */
    public void setTime(Activity activity, int time) {
        // With time <= 0 the view is hidden and the stored activity is cleared. A new thread may
        // still start below, but its loop ends at once because time is not positive.
        if (time <= 0){
            tvTime.setText("");
            setVisibility(GONE);
            activity = null;
            thread = null;
        } else {
            setVisibility(VISIBLE);
        }
        this.time = time ;
        tvTime.setText("" + time);
        this.activity = activity;

        // Only one countdown thread runs at a time. Calling setTime while it is counting just
        // replaces time, so the running loop continues from the new value.
        if (thread == null){
            thread = new Thread(runnable);
            thread.start();
        }

    }

    Thread thread ;

    Runnable runnable = new Runnable() { //倒计时
        @Override
        public void run() {
            // The value is decremented before it is posted. Starting from 3, the field shows 2, 1
            // and 0 at roughly one-second intervals, and the loop stops once it reads 0. runnable2
            // reads time when it runs, not when it was posted.
            while (true) {
                if (time > 0){
                    try {
                        time--;
                        activity.runOnUiThread(runnable2);
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                else
                    break;
            }
        }
    };

    Runnable runnable2 = new Runnable() {
        @Override
        public void run() {


            tvTime.setText("" + time);
            // Clearing thread at zero lets the next setTime start a new countdown thread.
            if (time == 0){
                setVisibility(GONE);
                activity = null;
                thread = null;
                if (listener != null){
                    listener.onFinish();
                }
            }
        }
    };

    public PKListener getListener() {
        return listener;
    }

    public void setListener(PKListener listener) {
        this.listener = listener;
    }

    public interface PKListener{
        void onFinish();
    }
}
