/*
 * Lets the user drag the NestedScrollView child downward to reveal the ViewGroup child above it,
 * by re-laying out the scroll view's top edge. onInterceptTouchEvent takes over a gesture only
 * while the scroll view is at its top (isTop, kept by the listener set in onMeasure), and then
 * only if the top view already counts as shown or the finger moves down. onTouchEvent moves the
 * top edge with the finger, clamped between minMargin dp and viewGroupHeight plus 20 dp. On
 * release, startAnim snaps it open or closed depending on which side of half viewGroupHeight it
 * lies.
 */
package com.bribemex.yusheng.hzf.util.widget

import android.animation.ValueAnimator
import android.content.Context
import android.support.v4.widget.NestedScrollView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bribemex.yusheng.util.MyUtils

/**
 * 子View为一个ViewGroup和一个NestedScrollView，下拉NestedScrollView时展开上方的ViewGroup
 */
class DropNestedScrollView : FrameLayout {
    private lateinit var viewGroup: ViewGroup
    private lateinit var scrollView: NestedScrollView
    /**
     * Read once at first layout; both the open position and the snap threshold come from it.
     */
    private var viewGroupHeight: Int = 0
    /**
     * Closed position of the scroll view's top, in dp, converted through MyUtils.dpToPx at each
     * use.
     */
    private val minMargin = 55f
    /**
     * Set when a downward pull is intercepted or the drag snaps open, and cleared at the lower
     * bound or on snapping closed.
     */
    private var isShowViewGroup = false
    /**
     * Y of the previous event seen by onTouchEvent; each move shifts the top edge by y minus
     * lastY.
     */
    private var lastY = 0f
    /**
     * True while the scroll view's scrollY is 0, so a pull can begin only when the content cannot
     * scroll further up.
     */
    private var isTop = true
    /**
     * Y at ACTION_DOWN, used only to tell the pull direction.
     */
    private var interceptY = 0f
    /**
     * When false, no event is ever intercepted and the children receive the whole gesture.
     */
    var canDrop = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var canIntercept = false //本控件是否处理事件
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                interceptY = ev.y
                // ACTION_DOWN is never intercepted, so it is passed here to set lastY; otherwise
                // the first move delta would be measured from the previous gesture.
                onTouchEvent(ev)//将事件交给本控件处理
            }
            MotionEvent.ACTION_MOVE -> {
                if (isTop) {//如果此时已经处于顶部，则需要处理接下来手指的移动
                    canIntercept = true
                    if (!isShowViewGroup) {//如果没有展开
                        // Example: down at 100, move at 130 gives 30, so the pull is intercepted;
                        // a move at 90 gives -10 and the scroll view scrolls normally.
                        val lenX = ev.y - interceptY
                        canIntercept = lenX > 0//如果向下拉则需要展开
                        if (canIntercept) {
                            isShowViewGroup = true
                        }
                    }
                }
            }

        }

        return if (canDrop) {
            canIntercept
        } else {
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {

            }
            MotionEvent.ACTION_MOVE -> {
                // Once dragging, ancestors must not take the gesture away.
                parent?.requestDisallowInterceptTouchEvent(true)
                //跟随手指移动
                var nowY = (scrollView.top + (y - lastY)).toInt()
                //防止越界
                if (nowY <= MyUtils.dpToPx(context, minMargin)) {
                    // At the lower bound the top view counts as hidden, so the next gesture must
                    // pull downward again to be intercepted.
                    nowY = MyUtils.dpToPx(context, minMargin)
                    isShowViewGroup = false
                }
                // Example: with viewGroupHeight 300 px and 20 dp converting to 60 px, the top edge
                // stops at 360.
                if (nowY > viewGroupHeight + MyUtils.dpToPx(context, 20f)) {
                    nowY = viewGroupHeight + MyUtils.dpToPx(context, 20f)
                }
                scrollView.layout(scrollView.left, nowY, scrollView.right, scrollView.bottom)
            }
            MotionEvent.ACTION_UP -> {
                // Example: with viewGroupHeight 300, a top at 150 or more animates open to 300,
                // anything lower animates closed to minMargin.
                if (scrollView.top >= viewGroupHeight / 2) {
                    startAnim(scrollView.top, viewGroupHeight)
                    isShowViewGroup = true
                } else if (scrollView.top < viewGroupHeight / 2) {
                    startAnim(scrollView.top, MyUtils.dpToPx(context, minMargin))
                    isShowViewGroup = false
                }
            }
        }

        // Updated for every action, including ACTION_DOWN forwarded from onInterceptTouchEvent.
        lastY = y

        return true
    }

    private fun startAnim(startY: Int, endY: Int) {
        // Moves only the top edge from startY to endY over 200 ms, re-laying out the scroll view
        // on each frame.
        val valueAnimator = ValueAnimator.ofInt(startY, endY)
        valueAnimator.duration = 200
        (valueAnimator as? ValueAnimator)?.addUpdateListener { animation ->
            scrollView.layout(scrollView.left, animation.animatedValue as Int, scrollView.right, scrollView.bottom)
        }
        (valueAnimator as? ValueAnimator)?.start()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        //检测布局是否符合要求
        if (childCount != 2 && getChildAt(0) !is ViewGroup && getChildAt(1) !is NestedScrollView) {
            throw IllegalArgumentException("子View必须只能含有一个ViewGroup和一个NestedScrollView")
        }

        //初始化scrollView
        if (!::scrollView.isInitialized) {
            scrollView = getChildAt(1) as NestedScrollView
            // Attached once, on the first measure pass, because onMeasure runs repeatedly.
            scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                isTop = scrollY == 0
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        //初始化viewGroup
        if (!::viewGroup.isInitialized) {
            viewGroup = getChildAt(0) as ViewGroup
            // Read after super.onLayout, so it holds the laid-out height.
            viewGroupHeight = viewGroup.height
        }
    }
}
