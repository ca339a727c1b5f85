/*
 * A horizontal scroller that reveals a menu beside a full-width content row and snaps open or shut
 * when the finger lifts. Its single child must be a LinearLayout whose first two children are the
 * content and the menu. The first measure pass fixes their widths. The open state lives in isOpen,
 * which a release, open and close each update.
 */
package com.bribemex.yusheng.view.widget.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.bribemex.yusheng.util.MyUtils;

/**
 * 自定义 侧滑框 视图
 */
public class SlidingMenu extends HorizontalScrollView {

    /**
     * Set to false after the first measure so the child widths are assigned only once.
     */
    private boolean once = true;

    private boolean isOpen = false;

    private final int mScreenWidth;

    private final int mMenuWidth;

    private static final float radio = 0.30f;

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScreenWidth = MyUtils.getInstance(getContext()).getDisplayWidth();
        // Thirty percent of the display width: a 1080-pixel display gives a 324-pixel menu. That
        // width is also the scroll offset of the open state.
        mMenuWidth = (int) (mScreenWidth * radio);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (once) {
            LinearLayout wrap = (LinearLayout) getChildAt(0);
            View first = wrap.getChildAt(0);
            ViewGroup.LayoutParams lp1 = first.getLayoutParams();
            // The content fills the screen, so the menu starts fully off-screen to the right.
            lp1.width = mScreenWidth;

            View second = wrap.getChildAt(0 + 1);
            ViewGroup.LayoutParams lp2 = second.getLayoutParams();
            lp2.width = this.mMenuWidth;
            once = false;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                int scrollX = getScrollX();
                // Snaps at half the menu width. With a 324-pixel menu, a release at scrollX 200
                // opens it (200 > 162), and a release at 150 closes it.
                if (Math.abs(scrollX) > mMenuWidth / 2) {
                    isOpen = true;
                    this.smoothScrollTo(mMenuWidth, 0);
                } else {
                    isOpen = false;
                    this.smoothScrollTo(0, 0);
                }
                // Consuming the release keeps the base class from adding its own fling after the
                // snap.
                return true;
            default:
                break;
        }
        // Down and move events still reach the base class, so dragging scrolls normally.
        return super.onTouchEvent(event);
    }


    /**
     * 查询侧滑框状态 是否打开
     */
    public boolean isOpen() {
        return isOpen;
    }

    /**
     * 切换侧滑状态为 打开
     */
    public void open() {
        if (isOpen) {
            return;
        }
        isOpen = true;
        this.smoothScrollTo(mMenuWidth, 0);
    }

    /**
     * 切换侧滑状态为 关闭
     */
    public void close() {
        if (!isOpen) {
            return;
        }
        isOpen = false;
        this.smoothScrollTo(0, 0);
    }

}
