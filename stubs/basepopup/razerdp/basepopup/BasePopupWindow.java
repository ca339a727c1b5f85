/*
 * Stand-in for BasePopup 2.x (razerdp.basepopup), which no registry serves in a support-library
 * build: a PopupWindow showing the content view that the subclass creates in
 * onCreateContentView, next to an anchor view, at a screen position or in the middle of the
 * screen, dimming the screen behind it by the alpha of its background colour.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    /** The screen behind a popup is dimmed to about half unless setBackgroundColor says else. */
    private static final int DEFAULT_BACKGROUND = 0x88000000;

    private final Context context;
    private final View contentView;
    private final PopupWindow popup;
    private int popupGravity = Gravity.NO_GRAVITY;
    private int backgroundColor = DEFAULT_BACKGROUND;
    private boolean blurBackground;

    public BasePopupWindow(Context context) {
        this.context = context;
        contentView = onCreateContentView();
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        int width = lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        popup = new PopupWindow(contentView, width, height, true);
        // A background is what lets a touch outside the content dismiss the popup.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        contentView.measure(spec(width, dm.widthPixels), spec(height, dm.heightPixels));
    }

    private static int spec(int size, int screen) {
        if (size >= 0) return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        return View.MeasureSpec.makeMeasureSpec(screen, size == ViewGroup.LayoutParams.MATCH_PARENT
                ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
    }

    /** Called once, from the constructor. */
    public abstract View onCreateContentView();

    /** Inflates a layout keeping its own width and height. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public int getPopupGravity() {
        return popupGravity;
    }

    /**
     * Where the popup sits against its anchor: TOP above it, otherwise below; CENTER_HORIZONTAL
     * centred on it, RIGHT/END right edges lined up, otherwise left edges lined up. Without an
     * anchor, where on the screen it sits.
     */
    public void setPopupGravity(int popupGravity) {
        this.popupGravity = popupGravity;
    }

    /** Colour of the screen behind the popup; its alpha is how much the screen dims (0: none). */
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setBlurBackgroundEnable(boolean blur) {
        blurBackground = blur;
    }

    public void showPopupWindow() {
        int gravity = popupGravity == Gravity.NO_GRAVITY ? Gravity.CENTER : popupGravity;
        popup.showAtLocation(decorView(), gravity, 0, 0);
        dimBehind();
    }

    public void showPopupWindow(View anchorView) {
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        int horizontal = Gravity.getAbsoluteGravity(popupGravity, anchorView.getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        int x = 0;
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            x = (anchorView.getWidth() - w) / 2;
        } else if (horizontal == Gravity.RIGHT) {
            x = anchorView.getWidth() - w;
        }
        int y = (popupGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? -(anchorView.getHeight() + h) : 0;
        popup.showAsDropDown(anchorView, x, y);
        dimBehind();
    }

    /** Shows the popup's top left corner at (x, y) on the screen. */
    public void showPopupWindow(int x, int y) {
        popup.showAtLocation(decorView(), Gravity.TOP | Gravity.START, x, y);
        dimBehind();
    }

    public void dismiss() {
        popup.dismiss();
    }

    private View decorView() {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return ((Activity) c).getWindow().getDecorView();
    }

    private void dimBehind() {
        View root = contentView.getRootView();
        if (!(root.getLayoutParams() instanceof WindowManager.LayoutParams)) return;
        int alpha = Color.alpha(backgroundColor);
        if (alpha == 0) return;
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = alpha / 255f;
        if (blurBackground) {
            lp.flags |= WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.updateViewLayout(root, lp);
    }
}
