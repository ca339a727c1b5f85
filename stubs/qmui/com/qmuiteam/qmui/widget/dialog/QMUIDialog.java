/*
 * Stand-in for QMUI 1.x (com.qmuiteam.qmui): a dialog with a title, a message and a row of
 * buttons, each calling its action's listener with its index.
 */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a plain Dialog: a vertical box with an optional title text, the message and one Button
 * per added action, in order. A tap passes the dialog and that action's index to its listener, or
 * dismisses the dialog when the listener is null.
 */
public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        super(context);
    }

    public static class MessageDialogBuilder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private final List<QMUIDialogAction> actions = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
            actions.add(new QMUIDialogAction(text, listener));
            return this;
        }

        public QMUIDialog create() {
            final QMUIDialog dialog = new QMUIDialog(context);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            if (title != null) {
                dialog.setTitle(title);
                TextView t = new TextView(context);
                t.setText(title);
                box.addView(t);
            }
            TextView m = new TextView(context);
            m.setText(message);
            box.addView(m);
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < actions.size(); i++) {
                final QMUIDialogAction action = actions.get(i);
                final int index = i;
                Button b = new Button(context);
                b.setText(action.text);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action.listener != null) {
                            action.listener.onClick(dialog, index);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                row.addView(b);
            }
            box.addView(row);
            dialog.setContentView(box);
            return dialog;
        }
    }
}
