/*
 * A bottom-sheet payment chooser built on BaseBottomDialog. getLayoutRes supplies the layout, and
 * bindView wires the close button and the two payment rows and writes the amount. Each payment row
 * notifies the optional PlayBottomListener and then dismisses; the close button only dismisses.
 */
package com.bribemex.yusheng.view.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribemex.yusheng.R;

import me.shaohui.bottomdialog.BaseBottomDialog;

public class PlayBottomDialog extends BaseBottomDialog {
    ImageView iv_close;
    TextView tvMoney;
    /**
     * Must be set with setMoney before bindView runs. bindView reads it once, and a null value is
     * shown as "￥ null".
     */
    String money;
    LinearLayout llAli;
    LinearLayout llWechat;

    public PlayBottomListener getListener() {
        return listener;
    }

    public void setListener(PlayBottomListener listener) {
        this.listener = listener;
    }

    private PlayBottomListener listener;

    @Override
    public void bindView(View view) {
        iv_close = view.findViewById(R.id.dialog_bottom_play_iv_cha);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvMoney = view.findViewById(R.id.dialog_bottom_play_tv_money);
        llAli = view.findViewById(R.id.dialog_bottom_play_ll_ali);
        llWechat = view.findViewById(R.id.dialog_bottom_play_ll_wechat);
        llAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Callback first, then dismiss; with no listener the tap only closes the sheet.
                if (listener != null){
                    listener.aliPlay();
                }
                dismiss();
            }
        });
        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.weChat();
                }
                dismiss();
            }
        });


        // For example, money "9.9" is shown as "￥ 9.9".
        tvMoney.setText("￥ " + money);
    }

    public void setMoney(String money) {
        this.money = money;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_play;

    }

    /**
     * aliPlay comes from the ali row and weChat from the wechat row.
     */
    public interface PlayBottomListener{
        void aliPlay();
        void weChat();
    }


}
