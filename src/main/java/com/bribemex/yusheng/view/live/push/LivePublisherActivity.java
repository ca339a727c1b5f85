/*
 * Runs the anchor's side of a live broadcast: onCreate reads the LiveOpenBean from the intent,
 * wires views and click targets, builds both presenters and then starts preview, group membership
 * and the push. Every IM group message reaches onMessage through one listener: messages from the
 * own group drive the viewer strip, counts, likes and chat lines, while messages from a partner's
 * group answer an invitation this anchor sent. An invitation runs from the picker through
 * onActivityResult, the presenter's start call and invite. The invited side's accept ends in
 * startLinkMic, whose CMD_ACCEPT tells the inviter.
 */
package com.bribemex.yusheng.view.live.push;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.SimpleObserver;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.live.LiveCallbean;
import com.bribemex.yusheng.net.bean.live.LiveLianmaiBean;
import com.bribemex.yusheng.net.bean.live.LiveOpenBean;
import com.bribemex.yusheng.net.bean.live.LivePullBean;
import com.bribemex.yusheng.net.bean.live.LiveUrlBean;
import com.bribemex.yusheng.net.live.lianmai.LiveLianmaiPresenter;
import com.bribemex.yusheng.net.live.lianmai.LiveLianmaiPresenterImpl;
import com.bribemex.yusheng.net.live.pull.LivePullModel;
import com.bribemex.yusheng.net.live.push.LivePushPresenter;
import com.bribemex.yusheng.net.live.push.LivePushPresenterImpl;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.live.YSLiveRoom;
import com.bribemex.yusheng.view.live.YSLiveRoomImpl;
import com.bribemex.yusheng.view.live.bean.PKBean;
import com.bribemex.yusheng.view.live.push.adapter.UserHeadAdapter;
import com.bribemex.yusheng.view.live.push.bean.CloseLiveBean;
import com.bribemex.yusheng.view.live.push.widget.BeautyDialog;
import com.bribemex.yusheng.view.live.widget.ShopDialog;
import com.bribemex.yusheng.view.live.widget.StopWordDialog;
import com.bribemex.yusheng.view.widget.customview.PKProgress;
import com.bribemex.yusheng.view.widget.dialog.LianmaiDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.rtmp.ui.TXCloudVideoView;

import okhttp3.ResponseBody;

/**
 * 主播直播间：摄像头预览并推流，观众、弹幕、礼物和点赞来自直播间的 IM 群；
 * 美颜、直播商品、PK 与连麦、榜单，下播后进入直播结束页
 */
@Route(path = "/activity/live/push/publisher")
public class LivePublisherActivity extends LiveBasePublisherActivity implements View.OnClickListener {

    /**
     * Request codes for the picker route opened in onClick; onActivityResult uses them to tell a
     * PK result, which also carries a ruleId, from a co-host result.
     */
    private static final int REQUEST_PK = 2;
    private static final int REQUEST_LIANMAI = 3;

    private TXCloudVideoView videoView;
    private TextView tvState;
    private TextView tvCount;
    private TextView tvLike;
    private LinearLayout llMsg;
    private PKProgress pkProgress;
    private UserHeadAdapter userHeadAdapter;

    private LiveOpenBean mLiveOpenBean;
    private LivePushPresenter livePushPresenter;
    private LiveLianmaiPresenter liveLianmaiPresenter;
    /**
     * Counts CMD_PRAISE messages since this activity was created; it starts at zero and is never
     * read from the server.
     */
    private int likeCount;

    /** 发出的 PK / 连麦邀请：对方的直播、群和邀请 */
    private String partnerLiveId;
    /**
     * partnerLiveId comes from the picker result and is passed to getPullUrl in invite;
     * partnerGroupId is the group that call returns, which onMessage compares against to recognise
     * replies.
     */
    private String partnerGroupId;
    /**
     * Set by invite and cleared when the partner refuses or this anchor cancels; while it is null,
     * onMessage ignores every partner reply.
     */
    private LiveLianmaiBean invitation;
    /**
     * Waiting dialog shown to the inviting anchor; its yes button does nothing, and it is
     * dismissed when the partner accepts or refuses.
     */
    private LianmaiDialog lianmaiDialog;
    /** 收到的邀请 */
    private LianmaiDialog invitedDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_publisher);
        // The extra is required: it is dereferenced right below for the title and later for the
        // group id, push URL, live id and quality.
        mLiveOpenBean = (LiveOpenBean) getIntent().getSerializableExtra("liveOpenBean");
        videoView = findViewById(R.id.live_push_video);
        tvState = findViewById(R.id.live_push_tv_state);
        tvCount = findViewById(R.id.live_push_tv_count);
        tvLike = findViewById(R.id.live_push_tv_like);
        llMsg = findViewById(R.id.live_push_ll_msg);
        pkProgress = findViewById(R.id.live_push_pk);
        PhotoUtils.loadHeadImage(SPUtil.getUserCover(), findViewById(R.id.live_push_iv_head));
        ((TextView) findViewById(R.id.live_push_tv_title)).setText(mLiveOpenBean.getLiveTitle());
        RecyclerView rvUser = findViewById(R.id.live_push_rv_user);
        rvUser.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        userHeadAdapter = new UserHeadAdapter(R.layout.item_live_user_head);
        rvUser.setAdapter(userHeadAdapter);
        // Tapping a viewer's head opens the mute dialog for that viewer's profile.
        userHeadAdapter.setOnItemClickListener((adapter, view, position) -> showViewerDialog(userHeadAdapter.getData().get(position)));
        // All seven buttons share this activity as listener, and onClick dispatches on the view
        // id.
        for (int id : new int[]{R.id.live_push_iv_close, R.id.live_push_iv_beauty, R.id.live_push_iv_camera,
                R.id.live_push_iv_shop, R.id.live_push_iv_pk, R.id.live_push_iv_lianmai, R.id.live_push_iv_board}) {
            findViewById(id).setOnClickListener(this);
        }
        initPresenter();
        // Runs last, after tvState and videoView have been found, since it writes to both at once.
        startLive();
    }

    private void initPresenter() {
        // On a successful close the room is told CMD_CLOSE before the group is left, then the
        // finish page receives the server's CloseLiveBean.
        livePushPresenter = new LivePushPresenter(new LivePushPresenterImpl(this) {
            @Override
            public void closeLiveSuccess(CloseLiveBean bean) {
                mLiveRoom.sendRoomMessage(mLiveOpenBean.getGroupId(), YSLiveRoom.CMD_CLOSE, SPUtil.getNickName(), SPUtil.getUserCover(), "直播已结束");
                mLiveRoom.exitRoomGroup(mLiveOpenBean.getGroupId());
                ARouter.getInstance().build("/activity/live/push/finish").withSerializable("closeLiveBean", bean).navigation();
                finish();
            }

            @Override
            public void closeLiveFail(int code, String msg) {
                toast.show("关闭直播失败：" + msg);
            }
        });
        // Start successes hand the server's id to invite, PK as type 2 with its pkId and a call as
        // type 1 with its callId; accept successes switch this room into that mode.
        liveLianmaiPresenter = new LiveLianmaiPresenter(new LiveLianmaiPresenterImpl(this) {
            @Override
            public void startPKSuccess(PKBean result) {
                invite(2, result.getPkId(), null);
            }

            @Override
            public void startPKFail(int code, String msg) {
                toast.show(msg);
            }

            @Override
            public void startCallSuccess(LiveCallbean result) {
                invite(1, null, result.getCallId());
            }

            @Override
            public void startCallFail(int code, String msg) {
                toast.show(msg);
            }

            @Override
            public void acceptPKSuccess(LiveUrlBean result) {
                startLinkMic(2);
            }

            @Override
            public void acceptPKFail(int code, String msg) {
                toast.show(msg);
            }

            @Override
            public void acceptCallSuccess(LiveUrlBean result) {
                startLinkMic(1);
            }

            @Override
            public void closePKSuccess(String result) {
                // Hiding the bar also flips the PK button back, since onClick decides between
                // ending and starting a PK by this visibility.
                pkProgress.setVisibility(View.GONE);
                tvState.setText("直播中");
            }
        });
    }

    private void startLive() {
        tvState.setText("连接中...");
        // The listener is registered before the group is joined, so messages arriving right after
        // the join already reach onMessage.
        mLiveRoom.startLocalPreview(true, videoView);
        mLiveRoom.addRoomMessageListener(roomMessageListener);
        mLiveRoom.addRoomGroup(mLiveOpenBean.getGroupId());
        // 画质 流畅/高清/超清（0/1/2）
        mLiveRoom.startPushStream(mLiveOpenBean.getPushUrl(), mLiveOpenBean.getType() + 1, new YSLiveRoomImpl.StandardCallback() {
            @Override
            public void onSuccess() {
                tvState.setText("直播中");
            }

            @Override
            public void onError(int errCode, String errMsg) {
                tvState.setText("推流失败");
                toast.show(errMsg);
            }
        });
    }

    /**
     * Kept in a field so onDestroy can remove the very same listener object it added.
     */
    private final YSLiveRoom.RoomMessageListener roomMessageListener = new YSLiveRoom.RoomMessageListener() {
        @Override
        public void onRoomMessage(String groupId, String cmd, String userId, String userName, String userAvatar, String msg) {
            onMessage(groupId, cmd, userId, userName, userAvatar, msg);
        }
    };

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so no later group message reaches the views of a
        // destroyed activity.
        mLiveRoom.removeRoomMessageListener(roomMessageListener);
        super.onDestroy();
    }

    private void onMessage(String groupId, String cmd, String userId, String userName, String userAvatar, String msg) {
        // Any other group counts as a partner room; only the group this anchor invited into, with
        // an invitation pending, is acted on, and everything else is dropped by the return.
        if (!groupId.equals(mLiveOpenBean.getGroupId())) {
            // 对方直播间里对邀请的回复
            if (groupId.equals(partnerGroupId) && invitation != null) {
                if (YSLiveRoom.CMD_ACCEPT.equals(cmd)) {
                    lianmaiDialog.dismiss();
                    // The link type comes from the stored invitation (1 call, 2 PK), not from the
                    // reply message.
                    startLinkMic(invitation.getType());
                } else if (YSLiveRoom.CMD_REFUSE.equals(cmd)) {
                    lianmaiDialog.dismiss();
                    invitation = null;
                    toast.show("对方拒绝了邀请");
                }
            }
            return;
        }
        switch (cmd) {
            case YSLiveRoom.CMD_ENTER:
                // An enter from a user already in the strip returns early, so a repeated enter
                // adds no second head, no count change and no chat line; the count is the strip's
                // size, so two distinct viewers give 2人观看.
                for (TIMUserProfile profile : userHeadAdapter.getData()) {
                    if (profile.getIdentifier().equals(userId)) {
                        return;
                    }
                }
                userHeadAdapter.addData(new TIMUserProfile(userId, userAvatar));
                tvCount.setText(userHeadAdapter.getData().size() + "人观看");
                addMessage(userName + " " + msg);
                break;
            case YSLiveRoom.CMD_QUIT:
                // Only the first matching head is removed; the count is rewritten even when no
                // head matched.
                for (int i = 0; i < userHeadAdapter.getData().size(); i++) {
                    if (userHeadAdapter.getData().get(i).getIdentifier().equals(userId)) {
                        userHeadAdapter.remove(i);
                        break;
                    }
                }
                tvCount.setText(userHeadAdapter.getData().size() + "人观看");
                break;
            case YSLiveRoom.CMD_PRAISE:
                // Pre-increment, so the first praise shows 1.
                tvLike.setText(String.valueOf(++likeCount));
                break;
            case YSLiveRoom.CMD_GIFT:
                addMessage(userName + " 送出 " + msg);
                break;
            case YSLiveRoom.CMD_TEXT:
                addMessage(userName + "：" + msg);
                break;
            case YSLiveRoom.CMD_INVITE:
                // 消息体不是邀请的不理会；邀请是否真是发给本主播的，由服务器在接受时核对
                try {
                    // Gson returns null for an empty body, hence the null check; malformed JSON
                    // throws JsonSyntaxException and the message is dropped.
                    LiveLianmaiBean bean = new Gson().fromJson(msg, LiveLianmaiBean.class);
                    if (bean != null) {
                        onInvited(bean);
                    }
                } catch (JsonSyntaxException e) {
                    // 忽略
                }
                break;
            // In the own group CMD_REFUSE means the inviter withdrew; with no invitation dialog
            // open, nothing happens and no toast is shown.
            case YSLiveRoom.CMD_REFUSE:
                // 邀请方取消了邀请
                if (invitedDialog != null && invitedDialog.isShowing()) {
                    invitedDialog.dismiss();
                    toast.show("对方取消了邀请");
                }
                break;
            default:
                break;
        }
    }

    private void addMessage(String text) {
        // Each message becomes a new TextView appended to llMsg in arrival order.
        TextView tv = new TextView(this);
        tv.setText(text);
        llMsg.addView(tv);
    }

    /**
     * 另一位主播邀请 PK（type 2）或连麦（type 1）
     */
    private void onInvited(final LiveLianmaiBean bean) {
        // Each invitation replaces this reference, so the CMD_REFUSE case only ever dismisses the
        // latest invitation's dialog.
        invitedDialog = new LianmaiDialog(this, bean, false);
        invitedDialog.setLianmaiOnclickListener(new LianmaiDialog.OnLianmaiOnclickListener() {
            @Override
            public void onYesClick() {
                // Yes asks the server to accept by pkId or callId; only the presenter's success
                // callback starts the link, so a failed accept changes nothing but the toast.
                if (bean.getType() == 2) {
                    liveLianmaiPresenter.acceptPK(bean.getPKId());
                } else {
                    liveLianmaiPresenter.acceptCall(bean.getCallId());
                }
            }

            @Override
            public void onNoClick() {
                if (bean.getType() == 2) {
                    liveLianmaiPresenter.refusePK(bean.getPKId());
                } else {
                    liveLianmaiPresenter.refuseCall(bean.getCallId());
                }
                // The refusal goes to this anchor's own group, which the inviter joined in invite,
                // so the inviter's onMessage sees CMD_REFUSE arriving from partnerGroupId.
                sendToGroup(mLiveOpenBean.getGroupId(), YSLiveRoom.CMD_REFUSE, "拒绝了邀请");
            }
        });
        invitedDialog.show();
    }

    /**
     * 服务器已记下邀请：进入对方直播间的群，把邀请发给对方，等对方回复
     */
    private void invite(final int type, final String pkId, final String callId) {
        // The pull info for partnerLiveId is used only to learn that room's IM group; the
        // invitation carries this anchor's nickname as both PK and call name, cover, live id and
        // push URL, and the partner's CMD_INVITE case parses it.
        LivePullModel.getInstance().getPullUrl(new HttpObserver<LivePullBean>() {
            @Override
            public void onNext(String msg, LivePullBean bean) {
                invitation = new LiveLianmaiBean();
                invitation.setType(type);
                invitation.setPKId(pkId);
                invitation.setCallId(callId);
                invitation.setPKName(SPUtil.getNickName());
                invitation.setCallName(SPUtil.getNickName());
                invitation.setHeadImg(SPUtil.getUserCover());
                invitation.setLiveId(mLiveOpenBean.getLiveId());
                invitation.setCallStream(mLiveOpenBean.getPushUrl());
                partnerGroupId = bean.getGroupId();
                // The partner's group is joined before the invitation is sent, and staying in it
                // is what lets onMessage receive the accept or refuse reply.
                mLiveRoom.addRoomGroup(partnerGroupId);
                sendToGroup(partnerGroupId, YSLiveRoom.CMD_INVITE, new Gson().toJson(invitation));
                lianmaiDialog = new LianmaiDialog(LivePublisherActivity.this, null, true);
                lianmaiDialog.setLianmaiOnclickListener(new LianmaiDialog.OnLianmaiOnclickListener() {
                    @Override
                    public void onYesClick() {
                    }

                    @Override
                    public void onNoClick() {
                        // Cancelling tells the server, then sends CMD_REFUSE into the partner's
                        // group, which the partner reads as a withdrawal; clearing invitation
                        // makes onMessage ignore any reply that still arrives.
                        if (type == 2) {
                            liveLianmaiPresenter.cancelPK(pkId);
                        } else {
                            liveLianmaiPresenter.cancelCall(callId);
                        }
                        sendToGroup(partnerGroupId, YSLiveRoom.CMD_REFUSE, "取消了邀请");
                        invitation = null;
                    }
                });
                lianmaiDialog.show();
            }

            @Override
            public void onError(int code, String msg) {
                toast.show(msg);
            }
        }, getLifeSubject(), partnerLiveId);
    }

    /**
     * Type 2 shows the PK bar reset to 0:0, and any other type is treated as a co-host call; both
     * announce CMD_ACCEPT in the own group, which the inviting anchor is listening to.
     */
    private void startLinkMic(int type) {
        if (type == 2) {
            tvState.setText("PK中");
            pkProgress.setVisibility(View.VISIBLE);
            pkProgress.setProgress(0, 0);
        } else {
            tvState.setText("连麦中");
        }
        sendToGroup(mLiveOpenBean.getGroupId(), YSLiveRoom.CMD_ACCEPT, type == 2 ? "PK开始" : "连麦开始");
    }

    private void sendToGroup(String groupId, String cmd, String msg) {
        // Every outgoing room message carries this anchor's nickname and cover as sender.
        mLiveRoom.sendRoomMessage(groupId, cmd, SPUtil.getNickName(), SPUtil.getUserCover(), msg);
    }

    /**
     * 点观众头像：禁言该观众
     */
    private void showViewerDialog(final TIMUserProfile profile) {
        final StopWordDialog dialog = new StopWordDialog(this, R.style.MyDialog);
        dialog.setViewer(false);
        dialog.getStopWordView().setOnClickListener(v -> {
            dialog.dismiss();
            // Both ids go through Long.parseLong, so a live id or viewer identifier that is not a
            // number throws NumberFormatException here.
            RetrofitManager.getInstance().stopWordViewer(Long.parseLong(mLiveOpenBean.getLiveId()), Long.parseLong(profile.getIdentifier()))
                    .subscribe(new SimpleObserver<ResponseBody>() {
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            toast.show("已禁言");
                        }

                        @Override
                        public void onError(Throwable e) {
                            toast.show("禁言失败");
                        }
                    });
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_push_iv_close:
                livePushPresenter.closeLive();
                break;
            case R.id.live_push_iv_beauty:
                showBeautyDialog();
                break;
            case R.id.live_push_iv_camera:
                mLiveRoom.switchCamera();
                break;
            case R.id.live_push_iv_shop:
                // The shop dialog's anchor flag is static and is set before the dialog is created.
                ShopDialog.Companion.setAnchor(true);
                new ShopDialog(this).getShopList(mLiveOpenBean.getLiveId());
                break;
            case R.id.live_push_iv_pk:
                // The PK button toggles: while the PK bar is visible it ends the PK, otherwise it
                // opens the picker for a PK partner.
                if (pkProgress.getVisibility() == View.VISIBLE) {
                    liveLianmaiPresenter.closePK();
                } else {
                    ARouter.getInstance().build("/activity/lianmai/lianmai").withInt("type", 2)
                            .withString("liveId", mLiveOpenBean.getLiveId()).navigation(this, REQUEST_PK);
                }
                break;
            case R.id.live_push_iv_lianmai:
                ARouter.getInstance().build("/activity/lianmai/lianmai").withInt("type", 1)
                        .withString("liveId", mLiveOpenBean.getLiveId()).navigation(this, REQUEST_LIANMAI);
                break;
            case R.id.live_push_iv_board:
                ARouter.getInstance().build("/activity/live/board").withLong("liveId", Long.parseLong(mLiveOpenBean.getLiveId())).navigation();
                break;
            default:
                break;
        }
    }

    private void showBeautyDialog() {
        BeautyDialog dialog = new BeautyDialog();
        dialog.setSeekBarListener(new BeautyDialog.SeekBarListener() {
            @Override
            public void onSeekSlideAtMeiyan(int type, int progress) {
                // Each slider move is applied at once to the pushed stream through the live room.
                mLiveRoom.setBeautyFilter(type, progress, 3, 2);
            }

            @Override
            public void onSeekSlideAtLvjing(Bitmap bitmap, float progress) {
                mLiveRoom.setFilter(bitmap, progress);
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing; otherwise the partner's live id is stored first,
        // because invite reads it once the start call succeeds.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        partnerLiveId = data.getStringExtra("liveId");
        if (requestCode == REQUEST_PK) {
            liveLianmaiPresenter.startPK(partnerLiveId, data.getStringExtra("ruleId"));
        } else if (requestCode == REQUEST_LIANMAI) {
            // A co-host call is started with type 1, matching the type that startCallSuccess
            // passes on to invite.
            liveLianmaiPresenter.startCall(1, partnerLiveId);
        }
    }
}
