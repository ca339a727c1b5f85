/*
 * A single Runnable, tick, is reposted on a main-looper Handler. start fixes the end time from
 * elapsedRealtime, and each run recomputes the time left from it, so late runs do not add up to
 * drift. The last delay is shortened so that onFinish comes close to the end.
 */
package com.bribemex.yusheng.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down on the main thread: onTick every interval with the time left, then onFinish.
 * cancel() stops it; start() again begins a new count from the full time.
 */
public abstract class CountDownTimer {

    private final long millisInFuture;
    private final long countDownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopTimeInFuture;
    /**
     * tick checks this flag first, so a run that starts after cancel() does nothing.
     */
    private boolean cancelled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            long left = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (left <= 0) {
                onFinish();
                return;
            }
            onTick(left);
            // Example with 10000 ms in total and a 1000 ms interval: at 2500 ms left it waits
            // min(2500, 1000) = 1000; at 500 ms left it waits 500, then left is 0 and onFinish
            // runs.
            handler.postDelayed(this, Math.min(left, countDownInterval));
        }
    };

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public synchronized final CountDownTimer start() {
        handler.removeCallbacks(tick);
        cancelled = false;
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.post(tick);
        return this;
    }

    public synchronized final void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
