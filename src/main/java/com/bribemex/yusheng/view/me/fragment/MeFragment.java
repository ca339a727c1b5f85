/*
 * The "me" tab: it shows the signed-in user's header, counters and membership tier, and sends taps
 * on its entries to other screens. obtainData builds two presenters and asks for the
 * live-streaming state. onStart first paints cached values from SPUtil, then, when a user id is
 * stored, requests fresh user info; the success callback overwrites the views and writes the VIP
 * fields back to SPUtil. The live-state callback stores liveState, and liveManager reads it when
 * the live entry is tapped. A TIM message listener sets a persisted "is_new_message" flag and
 * swaps the message icon; onStart reads that flag back on every start.
 */
package com.bribemex.yusheng.view.me.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.constraint.Group;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.BrandRetrofitManager;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.AppUtil;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.hzf.util.widget.MeIconLayout;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.VIPBean;
import com.bribemex.yusheng.net.shopsettled.ShopSettledinPresenter;
import com.bribemex.yusheng.net.shopsettled.ShopSettledinPresenterImpl;
import com.bribemex.yusheng.net.user.UserPresenter;
import com.bribemex.yusheng.net.user.UserPresenterImpl;
import com.bribemex.yusheng.net.user.bean.UserInfoBean;
import com.bribemex.yusheng.util.ARouterUtils;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.view.auth.LiveAuthActivity;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.base.fragment.BaseFragment;
import com.bribemex.yusheng.view.huiyuan.HuiYuanActivity;
import com.bribemex.yusheng.view.huiyuan.HuiYuanCenterActivity;
import com.bribemex.yusheng.view.huiyuan.TeQuanDetailActivity;
import com.bribemex.yusheng.view.login.activity.LoginActivity;
import com.bribemex.yusheng.view.me.qiandao.QiandaoActivity;
import com.bribemex.yusheng.view.user.MyDynamicsActivity;
import com.bribemex.yusheng.view.wallet.new_wallet.MyWalletActivity;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

@Route(path = "/fragment/me")
public class MeFragment extends CustomFragment implements TIMMessageListener {

    /**
     * The four counters below are written only by ongetUserInfoSuccess, each as the plain decimal
     * text of a count from UserInfoBean.
     */
    @BindView(R.id.me_tv_FansCount)
    TextView me_tv_FansCount;//粉丝
    @BindView(R.id.me_tv_FollowCount)
    TextView me_tv_FollowCount;//关注
    @BindView(R.id.me_tv_blogcount)
    TextView me_tv_blogcount;//动态
    @BindView(R.id.me_tv_agreecount)
    TextView me_tv_agreecount;//点赞
    @BindView(R.id.nest)
    NestedScrollView nest;
    @BindView(R.id.level_name)
    TextView level_name;
    /**
     * Group of VIP badge views, shown for levels "1" to "3" and hidden for a null or "0" level by
     * initHuiYuanView.
     */
    @BindView(R.id.isVip)
    Group isVip;
    @BindView(R.id.card_tips)
    TextView card_tips;
    @BindView(R.id.chongqian)
    TextView chongqian;
    @BindView(R.id.layout_name_and_lv_iv_lv)
    ImageView layout_name_and_lv_iv_lv;
    /**
     * Entry whose icon toggles between ic_my_icon_news (no new messages) and my_icon_news (new
     * messages).
     */
    @BindView(R.id.messages)
    MeIconLayout messages;
    @BindView(R.id.headiv)
    ImageView headIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    /**
     * Its label is set by onLiveState, to "直播管理" for state 0 and to "申请直播" for any other state.
     */
    @BindView(R.id.me_fg_ll_live)
    MeIconLayout me_fg_ll_live;
    /**
     * Pixel values of 30dp and 120dp, computed in initEvent.
     */
    int minMargin, maxMargin;

    /**
     * Starts at -1, which liveManager treats as "no answer yet, try later"; replaced by whatever
     * onLiveState receives.
     */
    private Integer liveState = -1;
    /**
     * Presenter for the shop settle-in status and the live state; created in initPresenter and
     * used by initData and the store entry.
     */
    ShopSettledinPresenter presenter;
    UserPresenter userPresenter;
    /**
     * Stays null until the first successful user-info response; the membership entry checks it
     * before opening the member center.
     */
    private UserInfoBean userInfoBean;
    /**
     * 0 means no logged-in user; reloaded from SPUtil on every onStart, so click handlers see the
     * id from the last start.
     */
    long id = 0;
    /**
     * Static, so one value is shared by every instance; -1 until user info is loaded, then the
     * bean's verification value.
     */
    public static int verification = -1;
    private VIPBean vipBean = null;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_me;
    }

    /**
     * Registers this fragment for incoming TIM messages; onDestroy removes it, so the two calls
     * must stay paired.
     */
    @Override
    protected void initView() {
        TIMManager.getInstance().addMessageListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TIMManager.getInstance().removeMessageListener(this);
    }

    /**
     * initPresenter must run before initData, because initData calls presenter, which
     * initPresenter creates.
     */
    @Override
    protected void obtainData() {
        initPresenter();
        initData();
    }

    private void initData() {
        // The answer arrives asynchronously in onLiveState, not as a return value.
        presenter.getIsLive();
    }

    /**
     * Calls userPresenter, so it relies on obtainData having created it first.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The flag defaults to false, so with nothing stored the icon for no new messages is
        // shown.
        if (!SPUtil.getBoolean("is_new_message", false)) {
            messages.imgView.setImageResource(R.drawable.ic_my_icon_news);
        } else {
            messages.imgView.setImageResource(R.drawable.my_icon_news);
        }
        String name = SPUtil.getNickName();
        String headPic = SPUtil.getUserCover();
        id = SPUtil.getUserId();
        // With a stored id, the cached photo, name and level are shown at once, and the user-info
        // response then overwrites them. For example, a stored API level of 2 becomes "2" and
        // draws the VIP2 header until the server answers.
        if (id != 0) {
            userPresenter.getUserInfo(id);
            Glide.with(getContext()).load(headPic).into(headIv);
            nameTv.setText(name);
            initHuiYuanView(SPUtil.getApiLevel() + "");
        }
    }

    @Override
    protected void initEvent() {
        // MyUtils converts dp to pixels for this device, so the two values differ between screen
        // densities.
        minMargin = MyUtils.dpToPx(getContext(), 30);
        maxMargin = MyUtils.dpToPx(getContext(), 120);
        Typeface face = Typeface.createFromAsset(getContext().getAssets(), "fonts/BASKVILL.TTF");
    }

    float lastY = 0;

    /**
     * One handler for all bound entries; each case either opens a screen directly or starts a
     * request whose callback decides where to go.
     */
    @OnClick({R.id.me_ll_messages, R.id.me_fg_ll_auth, R.id.me_fg_ll_store,
            R.id.me_fg_ll_cart, R.id.me_fg_ll_order, R.id.me_fg_ll_rent_order, R.id.me_fg_ll_live,
            R.id.me_fg_wallet, R.id.me_fg_ll_invitation, R.id.me_baby_plan, R.id.layout_name_and_lv_tv_name, R.id.me_bt_qiandao,
            R.id.me_huiyuan, R.id.me_hy_hy, R.id.me_hy_img1, R.id.me_ll_MyFans, R.id.me_mil_mycollection, R.id.me_ll_shopmanage, R.id.me_mil_setting, R.id.me_draft, R.id.me_my_dynamics, R.id.me_fg_collecion})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.me_msgIv:
            case R.id.me_ll_messages:
                // A null or empty token sends the user to login instead of the message list.
                if (SPUtil.getToken() != null && !SPUtil.getToken().isEmpty()) {
                    ARouter.getInstance().build("/activity/messages").navigation();
                } else {
                    ARouter.getInstance().build("/activity/login").navigation();
                }
                break;
            case R.id.me_fg_ll_auth:
                startActivity(new Intent(getContext(), LiveAuthActivity.class));
                break;
            case R.id.me_fg_ll_store:
                // The routing happens later, in onisShopOpeningSuccess, according to the returned
                // status code.
                presenter.isShopOpening();
                break;
            case R.id.me_baby_plan:
                ARouter.getInstance().build("/activity/baby/plan").navigation();
                break;

            case R.id.me_fg_ll_cart:
                ARouter.getInstance().build("/activity/market/shopping_cart").navigation();
                break;

            case R.id.me_fg_coupon:
                ARouter.getInstance().build("/activity/market/coupon/coupon_center").navigation();
                break;
            case R.id.me_fg_collecion:
                ARouter.getInstance().build("/activity/my/my_soucang").navigation();
                break;
            case R.id.me_fg_ll_order:
                ARouter.getInstance().build("/activity/market/order/my_order").navigation();
                break;
            case R.id.me_fg_ll_rent_order:
                ARouter.getInstance().build("/activity/rent/pay/list2").navigation();
                break;
            case R.id.me_fg_ll_live:
                // Uses the last value stored by onLiveState, so a tap before that reply arrives
                // sees -1.
                liveManager(liveState);
                break;
            case R.id.me_fg_ll_invitation:
                // Fetches the invitation URL from the server and builds a share card from it, with
                // a title, a thumbnail decoded from app resources and a description; on failure it
                // only shows a toast.
                RetrofitManager.getInstance().invitationFriendUrl().subscribe(new HttpObserver<String>() {
                    @Override
                    public void onNext(String msg, String url) {
                        Log.e("===>share_yaoqing", url);
                        UMWeb web = new UMWeb(url);
                        web.setTitle("您的好友正在鱼生app向您发出邀请！快去和好友会合！");

                        web.setThumb(new UMImage(getContext(), BitmapFactory.decodeResource(getResources(), R.drawable.img_welcome_logo)));
                        web.setDescription("用余生，享受鱼生；用鱼生，享受余生。 ——鱼生app");
                        AppUtil.INSTANCE.showShareDialog(getActivity(), "精彩应用，不可错过！！", web);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        toast.show("获取分享地址失败");
                    }
                });
                break;
            case R.id.me_fg_wallet:
                startActivity(new Intent(getContext(), MyWalletActivity.class));
                break;
            case R.id.layout_name_and_lv_tv_name:
            case R.id.name_tv:
                // An id of 0 opens login; otherwise the profile screen receives the id cached at
                // the last onStart.
                if (id == 0) {
                    getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    ARouter.getInstance().build("/activity/Personal/Information").withLong("userID", id).navigation();
                }
                break;
            case R.id.me_bt_qiandao:
                startActivity(new Intent(getContext(), QiandaoActivity.class));
                break;
            case R.id.me_my_dynamics:
                startActivity(new Intent(getContext(), MyDynamicsActivity.class));
                break;
            case R.id.me_hy_hy:
            case R.id.me_hy_img1:
                startActivity(new Intent(getContext(), TeQuanDetailActivity.class));
                break;
            case R.id.me_huiyuan:
                // Logged-out users are logged out fully and stop here, before the checks below.
                if (SPUtil.getUserId() == 0) {
                    AppUtil.INSTANCE.loginOut(getContext());
                    break;
                }
                // A member whose user info has not arrived yet gets "try later", because the
                // member center needs userInfoBean; non-members can go on without it.
                if (userInfoBean == null && SPUtil.getApiLevel() != 0) {
                    Toast.makeText(getContext(), "请稍后再试", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Level 0 opens the purchase page with orderType 1; every other level opens the
                // member center with the loaded bean.
                if (SPUtil.getApiLevel() == 0) {
                    Intent intent = new Intent(getContext(), HuiYuanActivity.class);
                    intent.putExtra("orderType", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), HuiYuanCenterActivity.class);
                    intent.putExtra("userBean", userInfoBean);
                    startActivity(intent);
                }

                break;
            case R.id.me_ll_MyFans:
                ARouter.getInstance().build("/activity/my/fans").withLong("userID", SPUtil.getUserId()).navigation();
                break;
            case R.id.me_ll_shopmanage:
                // The server returns the user's brand id, or -1 for a user who is not a brand
                // user; only a real id opens the brand info page, passed as a long with isbrand
                // true.
                BrandRetrofitManager.INSTANCE.isBrandUser().subscribe(new HttpObserver<Integer>() {
                    @Override
                    public void onNext(String mgs, Integer brandID) {
                        if (brandID == -1) {
                            toast.show("您不是品牌用户");
                        } else {
                            ARouter.getInstance().build("/actvity/trad/mark/Info").withLong("brandId", brandID).withBoolean("isbrand", true).navigation();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        toast.show("服务器异常");
                    }
                });
                break;
            case R.id.me_mil_mycollection:
                // followType 0 together with the current user's id selects the list that this user
                // follows.
                ARouter.getInstance().build("/activity/my/my_follow").withInt("followType", 0).withLong("userID", SPUtil.getUserId()).navigation();
                break;
            case R.id.me_mil_setting:
                ARouter.getInstance().build("/activity/user/setting/centre").navigation();
                break;
            case R.id.me_draft:
                //草稿箱
                ARouter.getInstance().build("/activity/me/draft_box").navigation();
                break;

        }
    }

    /**
     * Each batch of new messages reloads the conversation list. Only when that succeeds is the
     * persisted flag set and the icon switched, so the state survives until onStart reads the flag
     * again.
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object object) {
                SPUtil.putBoolean("is_new_message", true);
                messages.imgView.setImageResource(R.drawable.my_icon_news);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });
        return false;
    }

    /**
     * Builds both presenters with anonymous implementations; their callbacks are the only places
     * that write userInfoBean, verification and liveState.
     */
    @SuppressLint("SetTextI18n")
    public void initPresenter() {
        userPresenter = new UserPresenter(new UserPresenterImpl(getContext()) {
            @Override
            public void ongetUserInfoSuccess(UserInfoBean bean) {
                userInfoBean = bean;
                verification = bean.getVerification();
                SPUtil.putString("vipLevel", bean.getVipLevel());
                SPUtil.putString("vipName", bean.getVipName());
                SPUtil.putString("vipStartTime", bean.getVipStartTime());
                SPUtil.putString("vipDueTime", bean.getVipDueTime());
                me_tv_FansCount.setText(bean.getFansCount() + "");
                me_tv_FollowCount.setText(bean.getFollowCount() + "");
                me_tv_blogcount.setText(bean.getBlogCount() + "");
                me_tv_agreecount.setText(bean.getAgreeCount() + "");
                Glide.with(getContext()).load(bean.getHeadPic()).into(headIv);
                nameTv.setText(bean.getNickName());
                String level = bean.getVipLevel();
                initHuiYuanView(level);

            }

            @Override
            public void ongetUserInfoFail(int errorCode, String errorMsg) {

                showTipDialog(BaseFragment.TIP_FAIL, errorMsg);

                // Error code 10001 closes the host activity after showing the tip.
                if (errorCode == 10001) {
                    getActivity().finish();
                }
            }
        });
        presenter = new ShopSettledinPresenter(new ShopSettledinPresenterImpl(getContext()) {
            @Override
            public void onisShopOpeningSuccess(Integer isShopopen) {
                // Status codes route as follows: 0 opens store management; 1, 2, 3 and 6 open the
                // settle-in page; 4 and 5 open the deposit payment page. The last two pages
                // receive the code as isShopopen, and any other code does nothing.
                if (isShopopen == 0) {
                    ARouter.getInstance().build("/activity/market/store/manage").navigation();
                }
                if (isShopopen == 1 || isShopopen == 2 || isShopopen == 3 || isShopopen == 6) {
                    ARouter.getInstance().build("/activity/shop/settle/in").withInt("isShopopen", isShopopen).navigation();
                }
                if (isShopopen == 5 || isShopopen == 4) {
                    ARouter.getInstance().build("/activity/shop/settle/in/pay/deposit").withInt("isShopopen", isShopopen).navigation();
                }

            }

            @Override
            public void onisShopOpeningFail(int errorCode, String errorMsg) {
                showTipDialog(BaseFragment.TIP_FAIL, errorMsg);
            }

            @Override
            public void onLiveState(Integer state) {
                // Stored first so that a later tap on the live entry uses this state, even when
                // the label view is null and cannot be updated.
                liveState = state;

                if (liveState != 0) {
                    if (me_fg_ll_live != null) {
                        me_fg_ll_live.setText("申请直播");
                    }
                } else {
                    if (me_fg_ll_live != null) {
                        me_fg_ll_live.setText("直播管理");
                    }

                }
            }
        });
    }

    /**
     * Level strings "0" to "3" are expected. A null or "0" level gives the non-member look; "1",
     * "2" and "3" show the badge, a red name and the matching title and icon. Any other value,
     * such as "4", leaves the badge and title as they were, yet the card below still gets the
     * member texts.
     */
    private void initHuiYuanView(String level) {
        if (level == null || level.equals("0")) {
            isVip.setVisibility(View.GONE);
            nameTv.setTextColor(Color.BLACK);
            level_name.setText("非会员");
        } else {
            if (level.equals("1")) {
                isVip.setVisibility(View.VISIBLE);
                nameTv.setTextColor(Color.parseColor("#E21C15"));
                level_name.setText("鱼迷VIP1");
                layout_name_and_lv_iv_lv.setImageResource(R.mipmap.vip1);
            } else if (level.equals("2")) {
                isVip.setVisibility(View.VISIBLE);
                nameTv.setTextColor(Color.parseColor("#E21C15"));
                level_name.setText("发烧友VIP2");
                layout_name_and_lv_iv_lv.setImageResource(R.mipmap.vip2);
            } else if (level.equals("3")) {
                isVip.setVisibility(View.VISIBLE);
                nameTv.setTextColor(Color.parseColor("#E21C15"));
                level_name.setText("水族领袖VIP3");
                layout_name_and_lv_iv_lv.setImageResource(R.mipmap.vip3);
            }
        }
        // Card texts depend only on membership: non-members see a join prompt, members see the
        // member-center text and a renew button.
        if (level == null || level.equals("0")) {
            //我的会员卡
            card_tips.setText("开通会员\n尊享多项特权");
            chongqian.setText("立即加入");
        } else {
            card_tips.setText("进入会员中心");
            chongqian.setText("立即续费");

        }
    }


    /**
     * Maps the live state to an action: -1 and any unlisted value show "try later"; 0 is approved;
     * 1 shows a server error; 2 shows "applying"; 3 starts the application flow.
     */
    private void liveManager(Integer liveState) {

        switch (liveState) {
            case -1:
                showTipDialog(TIP_MESSAGE, "请稍后再试");
                break;
            case 0:
                //审核通过
                if (SPUtil.getBoolean("is_first_live", true)) {
                    SPUtil.putBoolean("is_first_live", false);
                    ARouter.getInstance().build("/activity/live/apply/auth_result").withInt("state", 0).navigation();
                } else {
                    ARouterUtils.startLiveManagerActivity();
                }
                break;
            case 1:
                showTipDialog(TIP_FAIL, "服务器异常");
                break;
            case 2:
                //正在申请
                showTipDialog(TIP_MESSAGE, "申请中");
                break;
            case 3:
                //未申请 申请直播
                ARouter.getInstance().build("/activity/live/apply/select_character").navigation();
                break;
            default:
                showTipDialog(TIP_MESSAGE, "请稍后再试");
                break;
        }
    }
}
