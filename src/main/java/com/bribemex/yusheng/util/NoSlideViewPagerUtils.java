/*
 * A ViewPager that ignores all touch input, so pages change only through setCurrentItem calls in
 * code.
 */
package com.bribemex.yusheng.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoSlideViewPagerUtils extends ViewPager {

    private boolean isCanScroll = true;

    public NoSlideViewPagerUtils(Context context) {
        super(context);
    }

    public NoSlideViewPagerUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false consumes no touch, so a swipe never moves the pager.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercept, so drags that start on child views do not move pages.
        return false;
    }


    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public void scrollTo(int x, int y) {

        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument form always jumps with no animation.
        super.setCurrentItem(item, false);
    }


}
