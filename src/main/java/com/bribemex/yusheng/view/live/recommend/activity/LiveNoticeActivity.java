/*
 * Shows one live notice, loaded by the id passed in the noticeId extra, and lets the user
 * subscribe to its reminder or cancel it. obtainData asks LiveCommonPresenter for the details. Its
 * success callback fills the cover, head image, texts and level, keeps the notice in mNotice and
 * sets the button state. The button's click handler reads mNotice and subscribed, so clicks before
 * the details arrive do nothing. It sends the flipped state to the server and changes the button
 * only once the server answers.
 */
package com.bribemex.yusheng.view.live.recommend.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.live.LiveNoticeBean;
import com.bribemex.yusheng.net.live.common.LiveCommonPresenter;
import com.bribemex.yusheng.net.live.common.LiveCommonPresenterImpl;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.base.TitleActivity;

/**
 * 直播预告：封面、标题、开播时间、主播和简介，可订阅开播提醒
 */
@Route(path = "/activity/live/notice/notice")
public class LiveNoticeActivity extends TitleActivity {

    private TextView btSubscribe;
    /**
     * Set only by a non-null details answer and null until then.
     */
    private LiveNoticeBean mNotice;
    /**
     * Changed only through showSubscribed; the click handler sends its opposite in the request.
     */
    private boolean subscribed;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_live_notice);
    }

    @Override
    protected void obtainData() {
        btSubscribe = findViewById(R.id.live_notice_bt_subscribe);
        new LiveCommonPresenter(new LiveCommonPresenterImpl(getContext()) {
            @Override
            public void getLiveNoticeDetailsSuccess(LiveNoticeBean bean) {
                if (bean == null) {
                    return;
                }
                // Kept for the click handler, which needs its id and notice user id for the
                // request.
                mNotice = bean;
                PhotoUtils.loadImage(bean.getLiveCover(), (ImageView) findViewById(R.id.live_notice_iv_cover));
                PhotoUtils.loadHeadImage(bean.getPortrait(), (ImageView) findViewById(R.id.live_notice_iv_head));
                ((TextView) findViewById(R.id.live_notice_tv_title)).setText(bean.getLiveTitle());
                ((TextView) findViewById(R.id.live_notice_tv_time)).setText(bean.getNoticeTime());
                ((TextView) findViewById(R.id.live_notice_tv_name)).setText(bean.getNickName());
                ((TextView) findViewById(R.id.live_notice_tv_lv)).setText("LV" + bean.getGrade());
                ((TextView) findViewById(R.id.live_notice_tv_content)).setText(bean.getContent());
                // The starting state comes from the server's isAttention, so the button matches it
                // each time the screen opens.
                showSubscribed(bean.isAttention());
            }

            @Override
            public void getLiveNoticeDetailsFail(int code, String msg) {
                // A failed load leaves mNotice null, so the subscribe button stays inert.
                showTipDialog(TIP_FAIL, msg);
            }
        }).getLiveNoticeDetails(getIntent().getStringExtra("noticeId"));
    }

    /**
     * Keeps the field and the button text in step. Every change to subscribed goes through here.
     */
    private void showSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
        btSubscribe.setText(subscribed ? "已订阅" : "+订阅");
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.live_notice_bt_subscribe).setOnClickListener(v -> {
            if (mNotice == null) {
                return;
            }
            // Without a token nothing is sent: the user goes to the login screen and the state
            // stays unchanged.
            if (SPUtil.getToken() == null || SPUtil.getToken().isEmpty()) {
                ARouter.getInstance().build("/activity/login").navigation();
                return;
            }
            // Captured once so the success callback applies the state that was sent. For example,
            // subscribed false sends 1 and, on success, shows 已订阅.
            final boolean subscribe = !subscribed;
            RetrofitManager.getInstance().dingyuezhibo(mNotice.getId(), mNotice.getNoticeUserId(), subscribe ? 1 : 0)
                    .subscribe(new HttpObserver<String>() {
                        @Override
                        public void onNext(String msg, String bean) {
                            showSubscribed(subscribe);
                            toast.show(subscribe ? "订阅成功，开播时提醒您" : "已取消订阅");
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // On failure the button and subscribed keep their old values; only the
                            // server's message is shown.
                            toast.show(msg);
                        }
                    });
        });
    }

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
        return "直播预告";
    }
}
