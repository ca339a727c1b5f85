/*
 * Shows invite details for the signed-in user (avatar, user name, nickname) and lets the user
 * enter an invite code when none comes back. obtainData sends the code held in yam. A null result
 * opens a dialog whose confirm button stores the typed code and repeats the request, so fetch and
 * dialog can alternate until data arrives or the dialog is closed. The dialog is built once and
 * reused.
 */
package com.bribemex.yusheng.view.user;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.BrandRetrofitManager;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.RetrofitUtil;
import com.bribemex.yusheng.net.bean.YaoQingDetail;
import com.bribemex.yusheng.view.base.TitleActivity;

public class InviteManagerActivity extends TitleActivity {

    /**
     * This field and the two TextViews below are assigned by InviteManagerActivity_ViewBinding, so
     * they must stay non-private.
     */
    QMUIRadiusImageView yaoqing_touxiang;

    TextView yaoqing_userid;

    TextView yaoqing_nickname;

    /**
     * Code sent with every details request; only the dialog's confirm button changes it, to the
     * trimmed input.
     */
    private String yam = "";

    /**
     * Created on the first null result and kept, so later null results only reshow it.
     */
    private android.support.v7.app.AlertDialog alertDialog;

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public String setTitleName() {
        return "邀请管理";
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_setting_invite);
    }

    @Override
    protected void obtainData() {
        getYaoqingCode();
    }

    /**
     * Fetches invite details for the current code; an answer after the screen is destroyed is
     * dropped. A null result opens the code-entry dialog
     * instead of filling the header, nickname and user id.
     */
    private void getYaoqingCode() {
        RetrofitUtil.composeToSubscribe(BrandRetrofitManager.INSTANCE.getYaoqingDetail(yam), new HttpObserver<YaoQingDetail>() {
            @Override
            public void onNext(String message, YaoQingDetail data) {
                if(data == null){
                    showDebugDialog();
                }else {
                    Glide.with(InviteManagerActivity.this.getContext()).load(data.headPic)
                            .into(yaoqing_touxiang);

                    yaoqing_userid.setText(data.userName);
                    yaoqing_nickname.setText(data.nickName);
                }
            }

            @Override
            public void onError(int code, String message) {
                // On error only the message is shown; the header and text fields keep their
                // previous contents.
                toast.show(message);
            }
        }, getLifeSubject());
    }
    private void showDebugDialog() {
        // An already showing dialog is left alone, so repeated null results never stack copies.
        if(alertDialog != null){
            if(!alertDialog.isShowing())
                alertDialog.show();
        }else {
            // The inflated view stays inside the reused dialog, so typed text survives between
            // showings.
            View view = View.inflate(this, R.layout.dialog_invite_manager, null);
            ImageView close = view.findViewById(R.id.yaoqing_close);
            EditText bt = view.findViewById(R.id.yaoqing_edit);
            TextView surebtn = view.findViewById(R.id.yaoqingma_ok);
            surebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String debug_url = bt.getText().toString().trim();
                    yam = debug_url;
                    getYaoqingCode();
                    // The request is asynchronous, so the dialog closes before the answer arrives;
                    // another null answer reopens it.
                    alertDialog.dismiss();
                }
            });

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });

            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            // Not cancelable: back presses and outside taps do nothing, leaving the close icon and
            // confirm button as the only ways out.
            builder.setCancelable(false);

            alertDialog = builder.create();
            alertDialog.setView(view);
            alertDialog.show();
        }
    }

    @Override
    protected void initEvent() {

    }
}
