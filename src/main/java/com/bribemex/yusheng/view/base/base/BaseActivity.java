/*
 * onCreate runs a fixed sequence that a subclass fills in: setContentLayout must call
 * setContentView, initView finds the views, then obtainData and initEvent follow. Every life-cycle
 * callback first pushes its event into lifeSubject, which IBaseView exposes to the requests a
 * screen starts. Tips share one Handler whose pending dismissals are dropped in onDestroy, and at
 * most one tip and one progress dialog are kept at a time.
 */
package com.bribemex.yusheng.view.base.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.net.base.IBaseView;
import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import butterknife.ButterKnife;
import io.reactivex.subjects.PublishSubject;

/**
 * Base of every screen: lays out the content, binds the views and the route extras, then runs
 * initView, obtainData and initEvent; publishes its life cycle for the requests it starts, and
 * shows the tip, progress and question dialogs.
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {

    /**
     * These are the tip types for showTipDialog. TIP_MESSAGE, like any value not listed in
     * buildTip, shows text with no icon.
     */
    public static final int TIP_LOADING = 0;
    public static final int TIP_SUCCESS = 1;
    public static final int TIP_FAIL = 2;
    public static final int TIP_INFO = 3;
    public static final int TIP_MESSAGE = 5;

    /** How long a tip stays up, in ms. */
    private static final long TIP_DURATION = 1500;

    /**
     * A PublishSubject replays nothing, so a subscriber sees only the events after it subscribed;
     * for example, a request started in onResume never sees CREATE.
     */
    private final PublishSubject<LifeCycleEvent> lifeSubject = PublishSubject.create();
    /**
     * The Handler is created with the activity on the main thread, so it posts to the main looper.
     */
    private final Handler handler = new Handler();
    private QMUITipDialog tipDialog;
    private QMUITipDialog progressDialog;

    public interface QMUIActionListener {
        /**
         * onBtn1 answers the btn1 action of showQMUIDialog, and onBtn2 answers the btn2 action.
         */
        void onBtn1(QMUIDialog dialog, int index);

        void onBtn2(QMUIDialog dialog, int index);
    }

    public interface DialogStateListener {
        void onDismiss();
    }

    /** When the screen was opened (ms), for the time spent on it. */
    public long jinlaidetime;
    private OnBackKeyListener onBackKeyListener;

    /** Handles Back instead of the default (which closes the screen). */
    public interface OnBackKeyListener {
        void onBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // CREATE is pushed before anything below runs, so no request started in this method can
        // receive it.
        lifeSubject.onNext(LifeCycleEvent.CREATE);
        jinlaidetime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // Route extras are injected before setContentLayout, so every later step can read them.
        ARouter.getInstance().inject(this);
        setContentLayout();
        // ButterKnife binds only after the content view exists, because it looks the views up in
        // it.
        ButterKnife.bind(this);
        initView();
        // the screens build their adapters, popups and presenters in obtainData, which initEvent uses
        obtainData();
        initEvent();
    }

    /** Calls setContentView. */
    protected abstract void setContentLayout();

    protected void initView() {
    }

    protected abstract void initEvent();

    protected abstract void obtainData();

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        return lifeSubject;
    }

    public Context getContext() {
        return this;
    }

    /** The folder the image picker writes its compressed pictures to. */
    public String getCompressPath() {
        java.io.File dir = new java.io.File(getCacheDir(), "compress");
        // The folder sits under the app's cache directory and is created on each call when
        // missing.
        dir.mkdirs();
        return dir.getPath();
    }

    @Override
    protected void onStart() {
        lifeSubject.onNext(LifeCycleEvent.START);
        super.onStart();
    }

    @Override
    protected void onResume() {
        lifeSubject.onNext(LifeCycleEvent.RESUME);
        super.onResume();
    }

    @Override
    protected void onPause() {
        lifeSubject.onNext(LifeCycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifeSubject.onNext(LifeCycleEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifeSubject.onNext(LifeCycleEvent.DESTROY);
        // This drops the pending tip dismissals, so a listener passed to showTipDialog is not
        // called once the screen is destroyed; the dialogs are then closed directly.
        handler.removeCallbacksAndMessages(null);
        dismiss(tipDialog);
        dismiss(progressDialog);
        super.onDestroy();
    }

    /** Dark status bar text on a light background. */
    public void statusBarLightMode(Activity activity) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from Android 6.0 (M), so older versions keep
        // their status bar. The OR keeps the flags already set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public Drawable getResourceDrawable(int id) {
        Drawable drawable = ContextCompat.getDrawable(this, id);
        if (drawable != null) {
            // setCompoundDrawables draws a drawable only when its bounds are set, so this sets
            // them to the drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        return drawable;
    }

    public void showTipDialog(int type, String message) {
        showTipDialog(type, message, TIP_DURATION, null);
    }

    /** Shows a tip for ms milliseconds, then tells the listener. */
    public void showTipDialog(int type, String message, long ms, final DialogStateListener listener) {
        // A tip on a closing screen is skipped, and so is its listener.
        if (isFinishing()) {
            return;
        }
        dismiss(tipDialog);
        // Each run captures its own dialog, so an older timer closes only its own tip and never a
        // newer one, though its listener still runs. Example with tips at 0 and 500 ms, both
        // lasting 1500 ms: the first timer fires at 1500 ms and calls the first listener, and the
        // second tip closes at 2000 ms.
        final QMUITipDialog dialog = tipDialog = buildTip(this, type, message);
        dialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss(dialog);
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        }, ms);
    }

    static QMUITipDialog buildTip(Context context, int type, String message) {
        int icon;
        switch (type) {
            case TIP_LOADING:
                icon = QMUITipDialog.Builder.ICON_TYPE_LOADING;
                break;
            case TIP_SUCCESS:
                icon = QMUITipDialog.Builder.ICON_TYPE_SUCCESS;
                break;
            case TIP_FAIL:
                icon = QMUITipDialog.Builder.ICON_TYPE_FAIL;
                break;
            case TIP_INFO:
                icon = QMUITipDialog.Builder.ICON_TYPE_INFO;
                break;
            default:
                icon = QMUITipDialog.Builder.ICON_TYPE_NOTHING;
        }
        return new QMUITipDialog.Builder(context).setIconType(icon).setTipWord(message).create();
    }

    /** A loading tip that stays until dismissProgressDialog. */
    public void showProgressDialog(String message) {
        // Only one progress dialog is tracked: a new one closes the old one, and
        // dismissProgressDialog closes the latest.
        dismiss(progressDialog);
        progressDialog = buildTip(this, TIP_LOADING, message);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        dismiss(progressDialog);
    }

    /**
     * The showDialog and dismissDialog forms are aliases for the progress dialog.
     */
    public void showDialog() {
        showProgressDialog("正在加载...");
    }

    public void showLoadingDialog() {
        showProgressDialog("正在加载...");
    }

    public void showDialog(String message) {
        showProgressDialog(message);
    }

    public void dismissDialog() {
        dismissProgressDialog();
    }

    static void dismiss(QMUITipDialog dialog) {
        // This is null-safe and does nothing for a dialog already closed, so it may be called
        // twice for the same dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showQMUIDialog(String title, String message) {
        // Only the "确定" button appears, because an empty btn1 is left out; with no listener, a tap
        // just closes the dialog.
        showQMUIDialog(this, title, message, "", "确定", null);
    }

    public void showQMUIDialog(String title, String message, QMUIActionListener listener) {
        showQMUIDialog(this, title, message, "取消", "确定", listener);
    }

    public void showQMUIDialog(String title, String message, String btn1, String btn2, QMUIActionListener listener) {
        showQMUIDialog(this, title, message, btn1, btn2, listener);
    }

    /** A question dialog; a button with an empty label is left out. */
    static void showQMUIDialog(Context context, String title, String message, String btn1, String btn2,
                               final QMUIActionListener listener) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context)
                .setTitle(title)
                .setMessage(message);
        if (!TextUtils.isEmpty(btn1)) {
            builder.addAction(btn1, new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    // The dialog is dismissed before the listener runs, so the listener need not
                    // close it.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onBtn1(dialog, index);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(btn2)) {
            builder.addAction(btn2, new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onBtn2(dialog, index);
                    }
                }
            });
        }
        builder.create().show();
    }

    public void setOnKeyListener(OnBackKeyListener listener) {
        onBackKeyListener = listener;
    }

    @Override
    public void onBackPressed() {
        // A set listener replaces the default entirely, so the screen closes on Back only if the
        // listener finishes it. Passing null restores the default.
        if (onBackKeyListener != null) {
            onBackKeyListener.onBack();
        } else {
            super.onBackPressed();
        }
    }

    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding the keyboard needs a focused view's window token; with nothing focused, the
        // keyboard is left as it is.
        View focus = getCurrentFocus();
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
