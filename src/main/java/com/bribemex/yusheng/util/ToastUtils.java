/*
 * Shows QMUI tip dialogs over the top activity, chosen by a type code that matches the TIP_
 * constants. showTipDialog keeps its dialog in the static tipDialog and closes it itself after 1.5
 * seconds. showTipDialog2 keeps its dialog in tipDialog2 and leaves it open. tipdialogDismiss
 * closes only tipDialog. Calls go through the one instance from getInstance.
 */
package com.bribemex.yusheng.util;

import android.os.Handler;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.bribemex.yusheng.R;

public class ToastUtils {

    /**
     * Type codes for both show methods; they must match the literal case labels in the switches,
     * and TIP_DEFAULT, like any other unknown value, reaches the default branch.
     */
    public static int TIP_LOADING = 0;
    public static int TIP_SUCCESS = 1;
    public static int TIP_FAIL = 2;
    public static int TIP_INFO = 3;
    public static int TIP_NO_MESSAGE_SUCCESS=4;
    public static int TIP_MESSAGE=5;
    public static int TIP_CUSTOM=6;
    public static int TIP_DEFAULT=7;

    /**
     * Read by showTipDialog, its delayed dismissal and tipdialogDismiss; each showTipDialog call
     * replaces it.
     */
    static QMUITipDialog tipDialog;
    /**
     * Holds the last dialog from showTipDialog2; no method here dismisses it.
     */
    QMUITipDialog tipDialog2;

    private static ToastUtils instance;

    /**
     * Created on the first call; every later call returns the same object.
     */
    public static ToastUtils getInstance() {

        if (instance == null) {
            instance = new ToastUtils();
        }
        return instance;
    }


    /**
     * Builds the dialog for type, shows it and posts a dismissal 1500 ms later. The Handler binds
     * to the calling thread's Looper, so this must run on a thread that has one. The dismissal
     * reads tipDialog when it runs, so a dialog shown by a later call within 1.5 s is the one
     * closed.
     */
    public void showTipDialog(int type, String message) {


        switch (type) {
            case 0:
                // Dialogs are built on the activity in front, whose window they need.
                tipDialog = new QMUITipDialog.Builder(ActivityUtils.getTopActivity())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord(message)
                        .create();
                break;
            case 1:
                tipDialog = new QMUITipDialog.Builder(ActivityUtils.getTopActivity())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                        .setTipWord(message)
                        .create();
                break;
            case 2:
                tipDialog = new QMUITipDialog.Builder(ActivityUtils.getTopActivity())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                        .setTipWord(message)
                        .create();
                break;
            case 3:
                tipDialog = new QMUITipDialog.Builder(ActivityUtils.getTopActivity())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                        .setTipWord(message)
                        .create();
                break;

            // Type 4 shows a success icon with no text; message is ignored.
            case 4:
                tipDialog = new QMUITipDialog.Builder(ActivityUtils.getTopActivity())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                        .create();

                break;
            // Type 5 shows only the text, with no icon.
            case 5:
                tipDialog = new QMUITipDialog.Builder(ActivityUtils.getTopActivity())
                        .setTipWord(message)
                        .create();
                break;

            // Type 6 uses the tipdialog_custom layout and ignores message.
            case 6:
                tipDialog = new QMUITipDialog.CustomBuilder(ActivityUtils.getTopActivity())
                        .setContent(R.layout.tipdialog_custom)
                        .create();
                break;
            // Unknown types show a loading icon with fixed text and ignore message.
            default:
                tipDialog = new QMUITipDialog.Builder(ActivityUtils.getTopActivity())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord("正在加载...")
                        .create();
                break;
        }
        if (tipDialog != null) {
            tipDialog.show();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != tipDialog) {
                    tipDialog.dismiss();
                }
            }
        }, 1500);

    }


    /**
     * Same dialog choice per type as showTipDialog, but stored in tipDialog2 and not dismissed
     * automatically.
     */
    public void showTipDialog2(int type, String message) {

        switch (type) {
            case 0:
                tipDialog2 = new QMUITipDialog.Builder(ActivityUtils.getTopActivity())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord(message)
                        .create();
                break;
            case 1:
                tipDialog2 = new QMUITipDialog.Builder(ActivityUtils.getTopActivity())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                        .setTipWord(message)
                        .create();
                break;
            case 2:
                tipDialog2 = new QMUITipDialog.Builder(ActivityUtils.getTopActivity())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                        .setTipWord(message)
                        .create();
                break;
            case 3:
                tipDialog2 = new QMUITipDialog.Builder(ActivityUtils.getTopActivity())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                        .setTipWord(message)
                        .create();
                break;

            case 4:
                tipDialog2 = new QMUITipDialog.Builder(ActivityUtils.getTopActivity())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                        .create();

                break;
            case 5:
                tipDialog2 = new QMUITipDialog.Builder(ActivityUtils.getTopActivity())
                        .setTipWord(message)
                        .create();
                break;

            case 6:
                tipDialog2 = new QMUITipDialog.CustomBuilder(ActivityUtils.getTopActivity())
                        .setContent(R.layout.tipdialog_custom)
                        .create();
                break;
            default:
                tipDialog2 = new QMUITipDialog.Builder(ActivityUtils.getTopActivity())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord("正在加载...")
                        .create();
                break;
        }
        // This shows tipDialog2, the dialog just built.
        if (tipDialog2 != null) {
            tipDialog2.show();
        }

    }



    /**
     * Closes tipDialog early if it is still showing; any dismissal already posted still runs
     * later.
     */
    public void tipdialogDismiss(){
        if (null != tipDialog &&tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

}
