/*
 * Lets the user pay for one of several purchases with Alipay or WeChat, then picks the next screen
 * from the result. Intent extras set purpose flags, a recharge type or a RentPayBean, and these
 * fix both the shown price and which SysPresenter request a click sends. Alipay is paid on a
 * worker thread and its result map goes to mHandler. WeChat results arrive as a WeChatPayState
 * EventBus event, which is received only between onStart and onStop. Both result paths choose a
 * result page, a list or a toast from the same flags.
 */
package com.bribemex.yusheng.view.common.pay;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.AppUtil;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.net.bean.PayBean;
import com.bribemex.yusheng.net.bean.RentPayBean;
import com.bribemex.yusheng.net.bean.WeChatPayBean;
import com.bribemex.yusheng.net.bean.WeChatPayState;
import com.bribemex.yusheng.net.bean.pay.AliPayOrder;
import com.bribemex.yusheng.net.bean.pay.PayResult;
import com.bribemex.yusheng.net.sys.SysPresenter;
import com.bribemex.yusheng.net.sys.SysPresenterImpl;
import com.bribemex.yusheng.view.base.TitleActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付选择界面
 */
@Route(path = "/activity/common/pay/type")
public class SelectPayTypeActivity extends TitleActivity {

    private static final String TAG = SelectPayTypeActivity.class.getSimpleName();

    /**
     * 普通续租
     */
    public static final int OrdinaryRecharge = 1;
    /**
     * 邀请续租
     */
    public static final int InviteRecharge = 2;
    /**
     * vip续费
     */
    public static final int VipRecharge = 3;
    /**
     * 普通续租的费用
     */
    public final static String OrdinaryCost = "298";
    /**
     * 邀请续租的费用
     */
    public final static String InviteCost = "198";
    /**
     * vip续租的费用
     */
    public final static String VipCost = "98";

    /**
     * Injected from the "orderId" extra and sent as the order key for rent, renewal and
     * goods-order requests.
     */
    @Autowired
    String orderId;
    /**
     * Injected from the "price" extra, then replaced in setContentLayout by a fixed cost when type
     * matches a recharge constant, or by the rent bean's payAmount.
     */
    @Autowired
    String price;
    @BindView(R.id.tv_price)
    TextView tv_price;

    /**
     * Purpose flags read from boolean extras, each false when absent; onClicked tests them in
     * declaration order, isFromRent first.
     */
    Boolean isFromRent;
    Boolean isFromXuzu;
    Boolean isFromAxb;
    Boolean isVip;
    /**
     * Read from the "count" extra, 0 when absent, and passed only to the Axb payment requests.
     */
    int axbCount = 0;
    /**
     * -1 means no recharge; the values 1 to 3 match OrdinaryRecharge, InviteRecharge and
     * VipRecharge.
     */
    int type = -1;

    /**
     * Stays -1 unless isFromRentNew is true; it then holds one of the three values below, which
     * both result handlers test.
     */
    int rentType = -1;
    public static final int 鱼缸租赁普通支付 = 4;
    public static final int 鱼缸租赁提前支付 = 5;
    public static final int 鱼缸租赁全额支付 = 6;//单笔支付

    /**
     * Built in obtainData around a callback object that starts the Alipay or WeChat client once a
     * payment order comes back.
     */
    SysPresenter sysPresenter;

    /**
     * Message codes for mHandler; this class only ever sends AliPay or 0, never TencentPay.
     */
    public static final int AliPay = 1;
    public static final int TencentPay = 2;

    /**
     * Reads every extra and derives price and rentType from them; for example, type 2 sets price
     * to "198".
     */
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_common_pay_type);
        isFromRent = getIntent().getBooleanExtra("isFromRent", false);
        isFromXuzu = getIntent().getBooleanExtra("isFromXuzu", false);
        isFromAxb = getIntent().getBooleanExtra("isFromAxb", false);
        isVip = getIntent().getBooleanExtra("isVip", false);
        axbCount = getIntent().getIntExtra("count", 0);
        type = getIntent().getIntExtra("type", -1);
        // Unmatched types, including the default -1, keep the injected price.
        switch (type) {
            case OrdinaryRecharge://普通用户续租
                price = OrdinaryCost;
                break;
            case InviteRecharge://邀请用户续租
                price = InviteCost;
                break;
            case VipRecharge://vip续费
                price = VipCost;
                break;
            default:
                break;
        }
        // Checked after the type switch, so a rent bean's payAmount overrides any recharge cost.
        isFromRentNew = getIntent().getBooleanExtra("isFromRentNew", false);
        if (isFromRentNew) {
            // Requires a RentPayBean under "bean" whenever isFromRentNew is true.
            rentBean = (RentPayBean) getIntent().getSerializableExtra("bean");
            price = rentBean.payAmount;
            // Trace: lease 36, fenqiType 1 and payType 1 give 鱼缸租赁提前支付; the same with payType 2
            // gives 鱼缸租赁全额支付; lease 24 or fenqiType 0 gives 鱼缸租赁普通支付.
            if (rentBean.lease >= 36) {
                if (rentBean.fenqiType == 1) {//分期
                    if (rentBean.payType == 1) {//一次性支付
                        rentType = 鱼缸租赁提前支付;
                    } else {
                        rentType = 鱼缸租赁全额支付;
                    }
                } else {
                    rentType = 鱼缸租赁普通支付;
                }
            } else {
                rentType = 鱼缸租赁普通支付;
            }
        }
        Log.e(TAG, "isFromRent: " + isFromRent + " isFromXuzu: " + isFromXuzu + " isFromAxb: " + isFromAxb + " isVip: " + isVip + " axbCount: " + axbCount);
        Log.e(TAG, "type: " + type + " orderId: " + orderId + " price: " + price);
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
        return "选择支付方式";
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Read from the "isFromRentNew" extra, false when absent; rentBean is read only when this flag
     * is true.
     */
    Boolean isFromRentNew;
    RentPayBean rentBean;

    /**
     * Creates the presenter with its payment callbacks, then shows the price with a ¥ prefix, for
     * example "¥298" for type 1.
     */
    @Override
    protected void obtainData() {
        sysPresenter = new SysPresenter(new SysPresenterImpl(getContext()) {
            @Override
            public void onAliPaySuccess(String data) {
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(SelectPayTypeActivity.this);
                        Map<String, String> result = alipay.payV2(data, true);
                        Message msg = new Message();
                        // the orders, rents, renewals and 安心宝 answer in the handler's default case
                        msg.what = type != -1 || isFromRentNew ? AliPay : 0;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onAliPaySuccess(AliPayOrder data) {
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(SelectPayTypeActivity.this);
                        Map<String, String> result = alipay.payV2(data.payUrl, true);
                        Message msg = new Message();
                        msg.what = AliPay;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onAliPayFail(int code, String msg) {
                Toast.makeText(SelectPayTypeActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onWeChatSuccess(WeChatPayBean data) {
                AppUtil.INSTANCE.weChatPay(data, SelectPayTypeActivity.this);
            }
        });
        tv_price.setText("¥" + price);
    }

    @OnClick({R.id.ll_ali, R.id.ll_wechat})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_ali: //支付宝支付
                if (isFromRent != null && isFromRent == true) {//租赁
                    sysPresenter.getAliPayFromRent(orderId);
                } else if (isFromXuzu != null && isFromXuzu == true) {//续租
                    sysPresenter.getAliPayFromXuzu(orderId);
                } else if (isFromAxb != null && isFromAxb == true) {//购买安心宝
                    sysPresenter.getAliPayFromAxb(axbCount);
                } else if (isVip != null && isVip == true) {//购买/续费vip
                    sysPresenter.getAliPayFromVip();
                } else if (type != -1) {
                    sysPresenter.getAliPayOrderVIP(type);
                } else if (isFromRentNew) {
                    sysPresenter.getAliPayRent(rentBean);
                } else//商品订单
                    sysPresenter.getAliPay(orderId);
                break;
            case R.id.ll_wechat: //微信支付
                if (isFromRent != null && isFromRent == true) {//租赁
                    sysPresenter.getWeChatFromRent(orderId);
                } else if (isFromXuzu != null && isFromXuzu == true) {//续租
                    sysPresenter.getWeChatFromXuzu(orderId);
                } else if (isFromAxb != null && isFromAxb == true) {//购买安心宝
                    sysPresenter.getWeChatFromAxb(axbCount);
                } else if (isVip != null && isVip == true) {//购买/续费vip
                    sysPresenter.getWeChatFromVip();
                } else if (type != -1) {
                    sysPresenter.getWeChatOrderVIP(type);
                } else if (isFromRentNew) {
                    sysPresenter.getWeChatOrderRent(rentBean);
                } else {//商品订单
                    sysPresenter.getWeChatOrder(orderId);
                }
                break;
        }
    }

    /**
     * Alipay results of the VIP and new rent payments arrive with what == AliPay and take the first
     * case; those of the orders, rents, renewals and 安心宝 take the default case.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            // Every message sent to this handler carries the payV2 result map in obj.
            Logger.e("result :" + msg.obj.toString());
            switch (msg.what) {
                case AliPay: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (type == OrdinaryRecharge || type == InviteRecharge) {
                            // On success, types 1 and 2 share one message, type 3 gets the renewal
                            // message, and each rent-new kind opens the rent list; any other state
                            // does nothing here.
                            PaySuccess("支付宝支付", "支付成功", "成功付款并开通VIP");
                            finish();
                        } else if (type == VipRecharge) {
                            PaySuccess("支付宝支付", "支付成功", "成功续费并延长VIP期限");
                            finish();
                        } else if (isFromRentNew && rentType == 鱼缸租赁普通支付) {
                            gotoYugangList();
                            finish();
                        } else if (isFromRentNew && rentType == 鱼缸租赁提前支付) {
                            gotoYugangList();
                            finish();
                        } else if (isFromRentNew && rentType == 鱼缸租赁全额支付) {
                            gotoYugangList();
                            finish();
                        }
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (type != -1) {
                            // A failure opens the result page but, unlike a success, leaves this
                            // activity open for a retry.
                            PayFail("支付宝支付", "支付失败", "付款失败, 可返回重试");
                        } else if (isFromRentNew) {
                            PayFail("支付宝支付", "支付失败", "付款失败, 可返回重试");
                        }
                    }
                    break;
                }
                // WeChat results are handled in onWeChatPayed instead, so this case is empty.
                case TencentPay:
                    break;
                default: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked in order: isFromAxb, then isFromRent or isFromXuzu, then
                                // a goods order, which also posts a sticky PayBean(true) so that a
                                // subscriber registering later still receives it.
                                if (isFromAxb) {//购买安心宝
                                    ARouter.getInstance().build("/activity/market/coupon/coupon_center")
                                            .navigation();
                                    finish();
                                } else if (isFromRent || isFromXuzu) {//租赁或续租
                                    ARouter.getInstance().build("/activity/rent/pay/list")
                                            .navigation();
                                    finish();
                                } else {
                                    ARouter.getInstance().build("/activity/market/order/my_order")
                                            .navigation();
                                    EventBus.getDefault().postSticky(new PayBean(true));
                                    finish();
                                }
                            }
                        });
                    } else {

                        // Opens the result page with state 1 under request code 1 and posts a
                        // sticky PayBean(false); this activity stays open until onActivityResult
                        // decides.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ARouter.getInstance().build("/activity/common/pay/result")
                                        .withInt("state", 1)
                                        .navigation(SelectPayTypeActivity.this, 1);
                                EventBus.getDefault().postSticky(new PayBean(false));
                            }
                        });
                    }
                    break;
                }
            }
        }
    };

    /**
     * Target of every successful rent-new payment, whichever rentType it has.
     */
    private void gotoYugangList() {
        ARouter.getInstance().build("/activity/rent/pay/list2").navigation();
    }

    private void gotoShopList() {
        ARouter.getInstance().build("/activity/market/order/my_order").navigation();
    }

    /**
     * PayFail and PaySuccess differ only in isSuccess; both start PayResultActivity2 with the
     * given texts and leave finishing to the caller.
     */
    private void PayFail(String title, String payTitle, String payContent) {
        Intent intent = new Intent(this, PayResultActivity2.class);
        intent.putExtra("isSuccess", false);
        intent.putExtra("paytitle", payTitle);
        intent.putExtra("paycontent", payContent);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void PaySuccess(String title, String payTitle, String payContent) {
        Intent intent = new Intent(this, PayResultActivity2.class);
        intent.putExtra("isSuccess", true);
        intent.putExtra("paytitle", payTitle);
        intent.putExtra("paycontent", payContent);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * 微信支付结果
     *
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatPayed(WeChatPayState data) {
        // State 0 means success and follows the same routing as the Alipay AliPay case, except
        // that any other purchase shows a toast and finishes instead of doing nothing.
        if (data.getState() == 0) {
            if (type == OrdinaryRecharge || type == InviteRecharge) {
                PaySuccess("微信支付", "支付成功", "成功付款并开通VIP");
                finish();
            } else if (type == VipRecharge) {
                PaySuccess("微信支付", "支付成功", "成功续费并延长VIP期限");
                finish();
            } else if (isFromRentNew && rentType == 鱼缸租赁普通支付) {
                gotoYugangList();
                finish();
            } else if (isFromRentNew && rentType == 鱼缸租赁提前支付) {
                gotoYugangList();
                finish();
            } else if (isFromRentNew && rentType == 鱼缸租赁全额支付) {
                gotoYugangList();
                finish();
            } else {
                toast.show("支付成功");
                finish();
            }
            Log.e(TAG, "微信支付成功");
        } else {
            // On failure, recharge and rent-new payments open the result page and all others only
            // show a toast; the activity stays open either way.
            if (type != -1) {
                PayFail("微信支付", "支付失败", "付款失败, 可返回重试");
            } else if (isFromRentNew) {
                PayFail("微信支付", "支付失败", "付款失败, 可返回重试");
            } else {
                toast.show("支付失败");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the failure page opened from mHandler; if it returns RESULT_OK with
        // isPay false, this activity closes, and any other result keeps it open for a retry.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                boolean isPay = data.getBooleanExtra("isPay", false);
                if (!isPay) {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws when a subscriber is registered twice, hence the check; because onStop
        // unregisters, WeChat results posted while the activity is stopped are not delivered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册订阅者
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
