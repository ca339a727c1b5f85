/*
 * A self-rescheduling runnable, turn, moves on one page every INTERVAL while autoPlay is on.
 * schedule() always removes it before posting, so at most one is pending. The page-change listener
 * makes the wraparound jumps when a scroll settles, and setAdapter places the pager on page 1.
 * Touches, attach and detach pause and restart the timer.
 */
package com.bribemex.yusheng.view.widget.customview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Banner pager that turns its pages by itself and loops. Its adapter holds the banners padded
 * with a copy of the last one in front and of the first one at the end ([C, A, B, C, A]): the
 * pager starts on the first real page, and landing on a copy jumps without animation to the page
 * it copies. While a finger is down the pages stay put.
 */
public class AutoScrollViewPager extends ViewPager {

    /** Time a page stays, in ms. */
    private static final long INTERVAL = 3000;

    private boolean autoPlay;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // Adapters of two pages or fewer are never turned or wrapped, though the runnable
            // still reschedules while autoPlay stays on.
            if (autoPlay && adapter != null && adapter.getCount() > 2) {
                int next = getCurrentItem() + 1;
                // With [C, A, B, C, A] (count 5) on page 4, next is 5: the pager jumps to 1 and
                // animates to 2, moving from the copy of A on to B.
                if (next >= adapter.getCount()) {
                    // Still on the last copy (no idle state came): go on from the page it copies.
                    setCurrentItem(1, false);
                    next = 2;
                }
                setCurrentItem(next, true);
            }
            schedule();
        }
    };

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                PagerAdapter adapter = getAdapter();
                if (state != SCROLL_STATE_IDLE || adapter == null || adapter.getCount() <= 2) {
                    return;
                }
                int last = adapter.getCount() - 1;
                // Page 0 copies the last banner, so it maps to last - 1. With count 5, page 0 goes
                // to 3 and page 4 goes to 1.
                if (getCurrentItem() == 0) {
                    setCurrentItem(last - 1, false);
                } else if (getCurrentItem() == last) {
                    setCurrentItem(1, false);
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null && adapter.getCount() > 2) {
            // Page 0 is a copy, so the pager opens on page 1, the first real banner.
            setCurrentItem(1, false);
        }
    }

    /** Starts or stops turning the pages. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        schedule();
    }

    private void schedule() {
        removeCallbacks(turn);
        if (autoPlay) {
            postDelayed(turn, INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A finger down cancels the pending turn; lifting or cancelling posts a fresh full
            // INTERVAL, so a page never turns right after a touch.
            removeCallbacks(turn);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // No turn stays posted while detached; reattaching restarts it through onAttachedToWindow
        // if autoPlay is still on.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
