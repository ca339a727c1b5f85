/*
 * Owns a TextView header, starting at height 0, which setAdapter hands to a RefreshHeaderAdapter
 * as its first row. dispatchTouchEvent watches every gesture. A downward move while the header row
 * sits at the top switches to pulling, after which moves resize the header instead of scrolling.
 * The release then decides between refreshing and closing. setHeaderHeight is the single place
 * that sizes the header and picks its text.
 */
package com.bribemex.yusheng.view.widget.customview.download.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribemex.yusheng.view.widget.customview.download.adapter.RefreshHeaderAdapter;
import com.bribemex.yusheng.view.widget.customview.download.interfaces.OnRefreshListener;

/**
 * List that reloads when pulled down from its top: its header (the first row of a
 * RefreshHeaderAdapter) grows with the pull, "下拉刷新" turning to "释放刷新" once far enough;
 * letting go there keeps it open with "正在刷新...", tells the listener, and refreshComplete()
 * closes it again. Letting go short of that closes it.
 */
public class RefreshRecyclerView extends RecyclerView {

    private final TextView header;
    private final int refreshHeight;
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private boolean pulling;
    private float lastY;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 56 dp in pixels: at density 3 the threshold is 168 px.
        refreshHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(Color.parseColor("#999999"));
        // Height 0 keeps the row present but unseen until a pull grows it.
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The header is handed over before super.setAdapter, so the adapter already has it when
        // the list first asks for row 0.
        if (adapter instanceof RefreshHeaderAdapter) {
            ((RefreshHeaderAdapter) adapter).setRefreshHeaderView(header);
        }
        super.setAdapter(adapter);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** The reload is over: the header closes. */
    public void refreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // A pull starts only on a downward move, while not refreshing, with the header row
                // at the top. dy is measured from the previous event, not from the down.
                if (!pulling && !refreshing && dy > 0 && atTop()) {
                    pulling = true;
                    // A copy of the event marked ACTION_CANCEL goes to the list and its children,
                    // so their scrolling or pressed state ends before the pull takes over.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (pulling) {
                    // The header grows by half the finger's travel: at density 3, reaching 168 px
                    // takes 336 px of drag. Moving back up shrinks it, never below 0.
                    setHeaderHeight(Math.max(0, header.getLayoutParams().height + (int) (dy / 2)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // Released at or past the threshold, the header snaps to exactly refreshHeight
                    // and the listener is told once; released short of it, the header closes.
                    if (header.getLayoutParams().height >= refreshHeight) {
                        refreshing = true;
                        setHeaderHeight(refreshHeight);
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The header row is the first one shown, at the top: the list is scrolled all the way up. */
    private boolean atTop() {
        // The header itself must be the first attached child, so once it has scrolled off and been
        // detached, no pull starts.
        return getChildCount() > 0 && getChildAt(0) == header && header.getTop() >= getPaddingTop();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = height;
        header.setLayoutParams(lp);
        // refreshing takes precedence over height, so the refreshing text stays for the whole
        // refresh. refreshComplete clears refreshing before calling this.
        header.setText(refreshing ? "正在刷新..." : height >= refreshHeight ? "释放刷新" : "下拉刷新");
    }
}
