/*
 * Stand-in for QMUI 1.x (com.qmuiteam.qmui), which no registry serves in a support-library build:
 * a small tip dialog, an optional icon word above a line of text.
 */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public static final int ICON_TYPE_NOTHING = 0;
        public static final int ICON_TYPE_LOADING = 1;
        public static final int ICON_TYPE_SUCCESS = 2;
        public static final int ICON_TYPE_FAIL = 3;
        public static final int ICON_TYPE_INFO = 4;
        private static final String[] ICON_WORDS = {null, "…", "✓", "✕", "i"};

        private final Context context;
        private int iconType = ICON_TYPE_NOTHING;
        private CharSequence tipWord;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            return create(true);
        }

        public QMUITipDialog create(boolean cancelable) {
            QMUITipDialog dialog = new QMUITipDialog(context);
            dialog.setCancelable(cancelable);
            LinearLayout box = box(context);
            // Each icon type is drawn here as a single character of text, while QMUI shows a
            // spinning loading view for ICON_TYPE_LOADING and an image icon for success, fail and
            // info.
            if (ICON_WORDS[iconType] != null) {
                box.addView(text(context, ICON_WORDS[iconType], 28));
            }
            if (tipWord != null && tipWord.length() > 0) {
                box.addView(text(context, tipWord, 14));
            }
            dialog.setContentView(box);
            return dialog;
        }
    }

    public static class CustomBuilder {
        private final Context context;
        private int layout;

        public CustomBuilder(Context context) {
            this.context = context;
        }

        public CustomBuilder setContent(int layout) {
            this.layout = layout;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(context);
            LinearLayout box = box(context);
            LayoutInflater.from(context).inflate(layout, box, true);
            dialog.setContentView(box);
            return dialog;
        }
    }

    static LinearLayout box(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        box.setBackground(bg);
        return box;
    }

    static TextView text(Context context, CharSequence s, int sp) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextSize(sp);
        t.setTextColor(Color.WHITE);
        t.setGravity(Gravity.CENTER);
        return t;
    }

    @Override
    public void show() {
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        super.show();
    }
}
