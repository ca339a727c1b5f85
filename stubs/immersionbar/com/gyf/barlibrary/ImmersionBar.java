/*
 * Stand-in for ImmersionBar 2.x (com.gyf.barlibrary), which no registry serves in a
 * support-library build: with(activity)...init() sets the status bar's colour on the window, lays
 * the content under a see-through bar, and with autoDarkModeEnable picks dark status-bar text
 * when what shows behind the bar is light.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private int statusBarColor;
    private boolean autoDarkMode;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
        statusBarColor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? activity.getWindow().getStatusBarColor() : Color.BLACK;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Dark status-bar text over a light bar (or light content behind a see-through bar). */
    public ImmersionBar autoDarkModeEnable(boolean enable) {
        autoDarkMode = enable;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        boolean seeThrough = Color.alpha(statusBarColor) < 255;
        // Below 5.0 an opaque colour is dropped in this stub, while ImmersionBar on 4.4 sets a
        // translucent bar and draws the colour in a view of its own under it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Before 5.0 a bar can only be translucent, not coloured.
            if (seeThrough) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        int flags = decor.getSystemUiVisibility();
        if (seeThrough) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (autoDarkMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ColorUtils.calculateLuminance(colorBehindText(decor)) > 0.5) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * The bar's colour over the window's background colour. A background that is not a plain
     * colour counts as white, the light themes' background.
     */
    private int colorBehindText(View decor) {
        Drawable background = decor.getBackground();
        int under = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : Color.WHITE;
        return ColorUtils.compositeColors(statusBarColor, ColorUtils.setAlphaComponent(under, 255));
    }
}
