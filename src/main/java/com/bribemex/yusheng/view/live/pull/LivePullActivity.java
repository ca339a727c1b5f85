/*
 * Viewer screen for one live room. onCreate reads liveId and requests three things: the pull URL,
 * the gift list and the viewer's balance. When the URL arrives, enterRoom starts playback,
 * registers the room listener, joins the room's IM group and announces that the viewer has
 * entered. Messages from that group feed a text log, a like counter and an audience row. Comments,
 * likes and gifts are sent both to the server through presenters and to the group as room
 * messages. mLivePullBean stays null until the URL arrives, and until then every button except
 * close is ignored.
 */
package com.bribemex.yusheng.view.live.pull;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.net.base.IBaseView;
import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.live.LiveGiftBean;
import com.bribemex.yusheng.net.bean.live.LivePullBean;
import com.bribemex.yusheng.net.common.recharge.RechargePresenter;
import com.bribemex.yusheng.net.common.recharge.RechargePresenterImpl;
import com.bribemex.yusheng.net.live.gift.LiveGiftPresenter;
import com.bribemex.yusheng.net.live.gift.LiveGiftPresenterImpl;
import com.bribemex.yusheng.net.live.pull.LivePullPresenter;
import com.bribemex.yusheng.net.live.pull.LivePullPresenterImpl;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.live.YSLiveRoom;
import com.bribemex.yusheng.view.live.YSLiveRoomImpl;
import com.bribemex.yusheng.view.live.push.adapter.UserHeadAdapter;
import com.bribemex.yusheng.view.live.widget.ShopDialog;
import com.bribemex.yusheng.view.widget.customview.PKProgress;
import com.bribemex.yusheng.view.widget.dialog.gift.GiftListBottomDialog;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

import io.reactivex.subjects.PublishSubject;

/**
 * 观看直播：进入直播间拉流播放，点赞、弹幕、送礼物（鱼币）、直播商品
 */
@Route(path = "/activity/live/pull")
public class LivePullActivity extends AppCompatActivity implements IBaseView, View.OnClickListener {

    /**
     * Presenters receive this subject through getLifeSubject. Each lifecycle callback emits its
     * event here before calling super.
     */
    private final PublishSubject<LifeCycleEvent> lifeSubject = PublishSubject.create();

    private TXCloudVideoView videoView;
    private ImageView ivHead;
    private TextView tvRoom;
    private TextView tvState;
    private TextView tvLike;
    private LinearLayout llMsg;
    private EditText etMsg;
    private PKProgress pkProgress;
    private UserHeadAdapter userHeadAdapter;

    /**
     * Taken from the launching intent; it is used for the pull URL request, likes and the shop
     * list.
     */
    private String liveId;
    /**
     * Null until getPullUrlSuccess runs. Every later send takes its group id and room number from
     * this bean.
     */
    private LivePullBean mLivePullBean;
    private YSLiveRoom mLiveRoom;
    private LivePullPresenter livePullPresenter;
    private LiveGiftPresenter liveGiftPresenter;
    private RechargePresenter rechargePresenter;
    /**
     * Null until getGiftListSuccess runs. The gift dialog receives whatever value is set at the
     * moment it opens.
     */
    private List<LiveGiftBean> giftList;
    /**
     * The latest balance. It is reloaded after each successful gift and handed to the gift dialog.
     */
    private long yubi;
    /**
     * Counted locally: the viewer's own taps plus praise messages from the group, starting from
     * zero on entry.
     */
    private int likeCount;
    /** 正在发送的礼物，服务器扣除鱼币后通知直播间 */
    private LiveGiftBean sendingGift;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        lifeSubject.onNext(LifeCycleEvent.CREATE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_pull);
        liveId = getIntent().getStringExtra("liveId");
        videoView = findViewById(R.id.live_pull_video);
        ivHead = findViewById(R.id.live_pull_iv_head);
        tvRoom = findViewById(R.id.live_pull_tv_room);
        tvState = findViewById(R.id.live_pull_tv_state);
        tvLike = findViewById(R.id.live_pull_tv_like);
        llMsg = findViewById(R.id.live_pull_ll_msg);
        etMsg = findViewById(R.id.live_pull_et_msg);
        pkProgress = findViewById(R.id.live_pull_pk);
        RecyclerView rvUser = findViewById(R.id.live_pull_rv_user);
        rvUser.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        userHeadAdapter = new UserHeadAdapter(R.layout.item_live_user_head);
        rvUser.setAdapter(userHeadAdapter);
        // The close, send, like, gift and shop buttons all go to onClick.
        for (int id : new int[]{R.id.live_pull_iv_close, R.id.live_pull_bt_send, R.id.live_pull_iv_like,
                R.id.live_pull_iv_gift, R.id.live_pull_iv_shop}) {
            findViewById(id).setOnClickListener(this);
        }
        // This is the same shared room instance that the anchor screens obtain.
        mLiveRoom = YSLiveRoomImpl.sharedInstance(this);
        initPresenter();
        livePullPresenter.getPullUrl(liveId);
        liveGiftPresenter.getGiftList();
        rechargePresenter.getYvBbalance();
    }

    private void initPresenter() {
        livePullPresenter = new LivePullPresenter(new LivePullPresenterImpl(this) {
            @Override
            public void getPullUrlSuccess(LivePullBean bean) {
                enterRoom(bean);
            }

            @Override
            public void getPullUrlFail(int code, String errorMsg) {
                // On failure the status line shows the server's message and the room is never
                // entered, so mLivePullBean stays null.
                tvState.setText(errorMsg);
            }

            @Override
            public void sendDanMuFail(int code, String errorMsg) {
                toast.show(errorMsg);
            }
        });
        liveGiftPresenter = new LiveGiftPresenter(new LiveGiftPresenterImpl(this) {
            @Override
            public void getGiftListSuccess(List<LiveGiftBean> result) {
                giftList = result;
            }

            @Override
            public void sendGiftSuccess(String result) {
                // Names the gift remembered in onSendGift along with its count, for example "Rose
                // x1".
                String gift = sendingGift.giftDesc + " x" + sendingGift.giftNum;
                // A gift is announced to the group and logged locally only after the server has
                // accepted it; the balance is then reloaded.
                sendRoomMessage(YSLiveRoom.CMD_GIFT, gift);
                addMessage(SPUtil.getNickName() + " 送出 " + gift);
                rechargePresenter.getYvBbalance();
            }

            @Override
            public void sendGiftFail(int code, String msg) {
                toast.show(msg);
            }
        });
        rechargePresenter = new RechargePresenter(new RechargePresenterImpl(this) {
            @Override
            public void getYvBbalanceSuccess(Long result) {
                // A null balance is treated as zero.
                yubi = result == null ? 0 : result;
            }
        });
    }

    private void enterRoom(LivePullBean bean) {
        mLivePullBean = bean;
        PhotoUtils.loadHeadImage(bean.getHeadPic(), ivHead);
        tvRoom.setText("房间号 " + bean.getRoomNumber());
        tvState.setText("连接中...");
        // Prefers the FLV URL and falls back to RTMP when no FLV URL is given.
        mLiveRoom.enterRoom(bean.getFlv() != null ? bean.getFlv() : bean.getRtmp(), videoView, new YSLiveRoomImpl.EnterRoomCallback() {
            @Override
            public void onSuccess() {
                tvState.setText("直播中");
            }

            @Override
            public void onError(int errCode, String errMsg) {
                tvState.setText("直播已断开");
            }
        });
        // PK 直播显示双方的 PK 值
        if (bean.getLiveType() == 1) {
            // liveType 1 shows the PK bar with the attack and guard values taken at entry; this
            // screen does not update them afterwards.
            pkProgress.setVisibility(View.VISIBLE);
            pkProgress.setProgress(bean.getAttackPkVal(), bean.getGuardPkVal());
        }
        // The listener is added before the group is joined, and the entry notice is sent last,
        // once the viewer has joined.
        mLiveRoom.addRoomMessageListener(roomMessageListener);
        mLiveRoom.addRoomGroup(bean.getGroupId());
        sendRoomMessage(YSLiveRoom.CMD_ENTER, "进入直播间");
    }

    private final YSLiveRoom.RoomMessageListener roomMessageListener = new YSLiveRoom.RoomMessageListener() {
        @Override
        public void onRoomMessage(String groupId, String cmd, String userId, String userName, String userAvatar, String msg) {
            // The SDK wrapper delivers messages from every group, so only this room's group is
            // shown. mLivePullBean is set before the listener is registered, so it is never null
            // here.
            if (groupId.equals(mLivePullBean.getGroupId())) {
                showRoomMessage(cmd, userId, userName, userAvatar, msg);
            }
        }
    };

    private void showRoomMessage(String cmd, String userId, String userName, String userAvatar, String msg) {
        // Enter adds an avatar and a log line; quit only logs; praise increments the like counter;
        // gift logs "name 送出 msg"; close changes the status; link-mic commands are ignored.
        // Anything else, including text, is logged as "name：msg".
        switch (cmd) {
            case YSLiveRoom.CMD_ENTER:
                // Avatars are appended as they arrive; no de-duplication happens on this screen.
                userHeadAdapter.addData(new TIMUserProfile(userId, userAvatar));
                addMessage(userName + " " + msg);
                break;
            case YSLiveRoom.CMD_QUIT:
                addMessage(userName + " " + msg);
                break;
            case YSLiveRoom.CMD_PRAISE:
                // Pre-increments so the label shows the new total, for example 4 after the fourth
                // like.
                tvLike.setText(String.valueOf(++likeCount));
                break;
            case YSLiveRoom.CMD_GIFT:
                addMessage(userName + " 送出 " + msg);
                break;
            case YSLiveRoom.CMD_CLOSE:
                tvState.setText("直播已结束");
                break;
            case YSLiveRoom.CMD_INVITE:
            case YSLiveRoom.CMD_ACCEPT:
            case YSLiveRoom.CMD_REFUSE:
                break;
            default:
                addMessage(userName + "：" + msg);
        }
    }

    private void addMessage(String text) {
        // Each message becomes a new TextView in llMsg, so the log only ever grows.
        TextView tv = new TextView(this);
        tv.setText(text);
        llMsg.addView(tv);
    }

    private void sendRoomMessage(String cmd, String msg) {
        // The sender's name and avatar come from the stored profile, and the group comes from the
        // room that was entered.
        mLiveRoom.sendRoomMessage(mLivePullBean.getGroupId(), cmd, SPUtil.getNickName(), SPUtil.getUserCover(), msg);
    }

    @Override
    public void onClick(View v) {
        // Close works even before the room is entered; every other button needs mLivePullBean.
        if (v.getId() == R.id.live_pull_iv_close) {
            finish();
            return;
        }
        if (mLivePullBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.live_pull_bt_send:
                String text = etMsg.getText().toString().trim();
                // The text is trimmed first, so input made only of whitespace counts as empty.
                if (text.isEmpty()) {
                    toast.show("请输入内容");
                    return;
                }
                // The comment goes to the server and to the group, and is logged locally at once
                // instead of waiting for anything from the group.
                livePullPresenter.sendDanMu(1, text, mLivePullBean.getRoomNumber());
                sendRoomMessage(YSLiveRoom.CMD_TEXT, text);
                addMessage(SPUtil.getNickName() + "：" + text);
                etMsg.setText("");
                break;
            case R.id.live_pull_iv_like:
                // A like is recorded on the server, broadcast as a praise message and counted
                // locally right away.
                livePullPresenter.like(liveId, mLivePullBean.getGroupId());
                sendRoomMessage(YSLiveRoom.CMD_PRAISE, "点赞");
                tvLike.setText(String.valueOf(++likeCount));
                break;
            case R.id.live_pull_iv_gift:
                showGiftDialog();
                break;
            case R.id.live_pull_iv_shop:
                // Puts the shop dialog into viewer mode before it is built.
                ShopDialog.Companion.setAnchor(false);
                new ShopDialog(this).getShopList(liveId);
                break;
            default:
                break;
        }
    }

    private void showGiftDialog() {
        GiftListBottomDialog dialog = new GiftListBottomDialog();
        // giftList can still be null here if the gift list request has not returned yet.
        dialog.setGiftList(giftList);
        dialog.setYubi(yubi);
        dialog.setOrientation(getResources().getConfiguration().orientation);
        dialog.setListener(new GiftListBottomDialog.GiftDialogListener() {
            @Override
            public void onSendGift(LiveGiftBean giftBean) {
                // If no gift was chosen, nothing is sent and sendingGift keeps its previous value.
                if (giftBean == null) {
                    return;
                }
                // Remembered so that sendGiftSuccess can announce which gift was sent.
                sendingGift = giftBean;
                liveGiftPresenter.sendGift(giftBean.id, giftBean.giftNum, mLivePullBean.getRoomNumber());
            }

            @Override
            public int inputNum() {
                // The quantity input always reports 1.
                return 1;
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        return lifeSubject;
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
        // The listener is removed first so no further callbacks reach this finishing screen. The
        // quit notice and leaving the group happen only if the room was entered.
        mLiveRoom.removeRoomMessageListener(roomMessageListener);
        if (mLivePullBean != null) {
            sendRoomMessage(YSLiveRoom.CMD_QUIT, "离开直播间");
            mLiveRoom.exitRoomGroup(mLivePullBean.getGroupId());
        }
        // Playback is stopped without a callback, whether or not the room was entered.
        mLiveRoom.exitRoom(null);
        super.onDestroy();
    }
}
