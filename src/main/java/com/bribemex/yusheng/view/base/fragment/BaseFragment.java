/*
 * Each screen fragment only supplies a layout id and the three hooks. The base class owns the view
 * binding, and one Handler and the last tip dialog are shared between showTipDialog and
 * onDestroyView. A pending auto-dismiss and an open tip therefore both end with the view. The tip
 * codes and the listener type reuse BaseActivity's, so a fragment can pass them straight to its
 * activity's dialogs.
 */
package com.bribemex.yusheng.view.base.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.view.base.base.BaseActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every page fragment: inflates its layout, binds the views and the route extras, then
 * runs initView, obtainData and initEvent, and shows the tip and question dialogs.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * These alias BaseActivity's codes, and iconOf switches on them, so they have to stay
     * compile-time constants.
     */
    public static final int TIP_LOADING = BaseActivity.TIP_LOADING;
    public static final int TIP_SUCCESS = BaseActivity.TIP_SUCCESS;
    public static final int TIP_FAIL = BaseActivity.TIP_FAIL;
    public static final int TIP_INFO = BaseActivity.TIP_INFO;
    public static final int TIP_MESSAGE = BaseActivity.TIP_MESSAGE;

    /**
     * An empty subtype, so a fragment can implement the activity's listener under its own name;
     * showQMUIDialog passes it on unchanged.
     */
    public interface QMUIActionListener extends BaseActivity.QMUIActionListener {
    }

    private View rootView;
    private Unbinder unbinder;
    /**
     * Bound to the looper of the thread that constructs the fragment. It only carries the tip
     * auto-dismiss runnables, and onDestroyView removes all of them.
     */
    private final Handler handler = new Handler();
    /**
     * The last tip shown; showTipDialog replaces it, and onDestroyView dismisses it if it is still
     * up.
     */
    private QMUITipDialog tipDialog;

    /** The layout of the page. */
    protected abstract int setContentLayout();

    protected void initView() {
    }

    protected abstract void initEvent();

    protected abstract void obtainData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(setContentLayout(), container, false);
        // The Unbinder is kept so onDestroyView can release the bound view fields.
        unbinder = ButterKnife.bind(this, rootView);
        // Route extras are injected after binding and before onViewCreated, so initView and the
        // other hooks can already read them.
        ARouter.getInstance().inject(this);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // the screens build their adapters, popups and presenters in obtainData, which initEvent uses
        obtainData();
        initEvent();
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending callback, so no 1500 ms dismiss runs after the view
        // is gone.
        handler.removeCallbacksAndMessages(null);
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    public View getRootView() {
        return rootView;
    }

    /** A colour of the app's resources, in the given theme (null: none). */
    public int getResourceColor(int id, Resources.Theme theme) {
        // ResourcesCompat applies the theme only where the platform supports themed colours; with
        // a null theme the colour is read without theme attributes.
        return ResourcesCompat.getColor(getResources(), id, theme);
    }

    public void showTipDialog(int type, String message) {
        // Without an activity there is no context for the dialog builder, so the call does
        // nothing.
        if (getActivity() == null) {
            return;
        }
        // Only one tip is visible at a time: the previous one is closed before the new one is
        // built.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        // The final local copy lets the delayed runnable close exactly this dialog, even after
        // tipDialog points to a newer one.
        final QMUITipDialog dialog = tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(iconOf(type)).setTipWord(message).create();
        dialog.show();
        // Every tip closes itself after 1500 ms, including TIP_LOADING, so a loading tip is not
        // held until the work ends.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 1500);
    }

    /**
     * Maps a tip code to a QMUI icon type; TIP_MESSAGE and any unknown code give a tip with text
     * and no icon.
     */
    private static int iconOf(int type) {
        switch (type) {
            case TIP_LOADING:
                return QMUITipDialog.Builder.ICON_TYPE_LOADING;
            case TIP_SUCCESS:
                return QMUITipDialog.Builder.ICON_TYPE_SUCCESS;
            case TIP_FAIL:
                return QMUITipDialog.Builder.ICON_TYPE_FAIL;
            case TIP_INFO:
                return QMUITipDialog.Builder.ICON_TYPE_INFO;
            default:
                return QMUITipDialog.Builder.ICON_TYPE_NOTHING;
        }
    }

    /**
     * Delegates to the hosting activity, so the fragment has to sit in a BaseActivity.
     */
    public void showQMUIDialog(String title, String message, QMUIActionListener listener) {
        ((BaseActivity) getActivity()).showQMUIDialog(title, message, listener);
    }

    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the root view's window token; before onCreateView has run, rootView is null and
        // nothing is hidden.
        if (imm != null && rootView != null) {
            imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
    }
}
