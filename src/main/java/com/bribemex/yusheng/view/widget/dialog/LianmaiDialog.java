/*
 * Shows a full-screen invitation dialog for a lianmai or PK request. It shows either the current
 * user's own pending invitation (isMe true) or an incoming one described by a LiveLianmaiBean.
 * onCreate sets the layout, then initView binds the views and shows or hides the accept area,
 * initData fills in the avatar, name and message, and initEvent wires the buttons. Both buttons
 * dismiss the dialog first and then tell the optional listener.
 */
package com.bribemex.yusheng.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.live.LiveLianmaiBean;
import com.bribemex.yusheng.util.PhotoUtils;

//连麦邀请弹窗
public class LianmaiDialog extends Dialog {

    /**
     * May stay null; the buttons still close the dialog without notifying anyone.
     */
    private OnLianmaiOnclickListener listener;

    public void setLianmaiOnclickListener(OnLianmaiOnclickListener listener) {
        this.listener = listener;
    }

    public interface OnLianmaiOnclickListener {
        void onYesClick();//接受邀请

        void onNoClick();//拒绝邀请
    }

    private QMUIRadiusImageView ivHead;
    private TextView tvName;
    private ImageView ivRefuse;
    private RelativeLayout rlAccept;
    private ImageView ivAccept;
    private TextView tvContent;

    private LiveLianmaiBean mLianmai;
    /**
     * True uses the logged-in user's profile from SPUtil and hides the accept area; false reads
     * everything from mLianmai.
     */
    private boolean isMe;
    /**
     * When isMe is false, lianmai must be non-null because initData dereferences it; when isMe is
     * true it is never read.
     */
    public LianmaiDialog(@NonNull Context context, LiveLianmaiBean lianmai, boolean isMe) { //1--连麦  2--PK
        super(context, R.style.MyDialog);
        if (mLianmai == null)
            this.mLianmai = lianmai;
        this.isMe = isMe;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lianmai_application);
        // Touching outside does not close it, so the invitation ends through the buttons.
        setCanceledOnTouchOutside(false);
        // initView must run first, because initData and initEvent use the view fields it assigns.
        initView();
        initData();
        initEvent();
    }

    /*
    * 添加监听事件
    * */
    private void initEvent() {
        ivRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss happens before the callback, so the listener runs with the dialog
                // already closing.
                dismiss();
                if (listener != null) {
                    listener.onNoClick();
                }
            }
        });
        ivAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onYesClick();
                }
            }
        });
    }

    /*
    * 设置数据
    * */
    private void initData() {
        if (isMe) {//发起邀请
            tvName.setText(SPUtil.getNickName());
            tvContent.setText("等待对方接受邀请...");
            PhotoUtils.loadHeadImage(SPUtil.getUserCover(), ivHead);
        } else {
            PhotoUtils.loadHeadImage(mLianmai.getHeadImg(), ivHead);
            tvName.setText(mLianmai.getPKName());
            // Type 1 always shows the lianmai text. Any other type shows the PK text only when
            // pkTime is non-empty: pkTime "5" gives "邀请你进行PK(5分钟)", while null or "" falls back to
            // the lianmai text.
            if (mLianmai.getType() == 1) {
                tvContent.setText("邀请你进行连麦");
            } else {
                if (mLianmai.getPkTime() == null || mLianmai.getPkTime().equals("")) {
                    tvContent.setText("邀请你进行连麦");
                } else {
                    tvContent.setText("邀请你进行PK(" + mLianmai.getPkTime() + "分钟)");
                }
            }
        }

    }

    /*
    * 初始化组件
    * */
    private void initView() {
        ivHead = findViewById(R.id.dialog_lianmai_iv_head);
        tvName = findViewById(R.id.dialog_lianmai_tv_name);
        ivRefuse = findViewById(R.id.dialog_lianmai_iv_refuse);
        rlAccept = findViewById(R.id.dialog_lianmai_rl_accept);
        ivAccept = findViewById(R.id.dialog_lianmai_iv_accept);
        tvContent = findViewById(R.id.dialog_lianmai_tv_content);
        // GONE removes the accept area from the layout entirely for the inviter.
        if (isMe) {
            rlAccept.setVisibility(View.GONE);
        } else {
            rlAccept.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), on every show, so the full-screen centered size is applied to
        // the window that is now showing.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }
}
