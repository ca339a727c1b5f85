/*
 * Shows a shop-application result screen whose texts and main button depend on the int isShopopen
 * taken from the launching intent. With value 5 the button opens a bottom dialog that offers
 * payment through Alipay or WeChat. With value 4 the button asks the presenter for a reason, which
 * is shown in a dialog that can also ask the server to reset mall authority. An Alipay payment
 * runs on a worker thread and posts its raw result map to mHandler. mHandler then opens the common
 * pay-result route with state 0 or 1 and closes this screen.
 */
package com.bribemex.yusheng.view.ShopSettleIn.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.AppUtil;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.WeChatPayBean;
import com.bribemex.yusheng.net.bean.pay.PayResult;
import com.bribemex.yusheng.net.shopsettled.ShopSettledinPresenter;
import com.bribemex.yusheng.net.shopsettled.ShopSettledinPresenterImpl;
import com.bribemex.yusheng.view.auth.widget.ResultView;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.widget.dialog.PlayBottomDialog;

import java.util.Map;

import butterknife.BindView;

@Route(path = "/activity/shop/settle/in/pay/deposit")
public class PayDepositActivity extends TitleActivity {

    /**
     * Created in initPresenter, which obtainData calls. The value-4 button listener calls through
     * this field, so it is null until obtainData has run.
     */
    ShopSettledinPresenter settledinPresenter;
    @BindView(R.id.auth_result_tv_tips)
    TextView auth_result_tv_tips;
    @BindView(R.id.auth_result_tv_tips_)
    TextView auth_result_tv_tips_;
    @BindView(R.id.auth_result_bt_sign)
    Button auth_result_bt_sign;
    @BindView(R.id.auth_result_bt_back)
    Button auth_result_bt_back;
    @BindView(R.id.auth_result)
    ResultView auth_result;
    /**
     * Filled from the intent extra of the same name by PayDepositActivity$$ARouter$$Autowired. It
     * stays 0 when nothing sets it, and then neither the 4 nor the 5 branch applies.
     */
    @Autowired(name = "isShopopen")
    int isShopopen;
    @Override
    public String setTitleName() {
        return "审核结果";
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_result_auth);
    }

    @Override
    protected void obtainData() {
        initPresenter();
    }

    @Override
    protected void initEvent() {
        auth_result_bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Only 5 and 4 attach a listener to the sign button, so any other value leaves it doing
        // nothing on tap. The back button's listener is set for every value.
        if (isShopopen == 5) {
            auth_result_bt_sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Parsing the constant yields 1, so the dialog is shown with amount 1, and
                    // setMoney receives it as the string "1".
                    showPlayDialog(Integer.parseInt("1"));


                }
            });
        }
        if (isShopopen == 4) {
            auth_result_bt_sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The reply arrives in ongetReasonSuccess of the presenter subclass built in
                    // initPresenter.
                    settledinPresenter.getReason();
                }
            });
        }
    }

    /**
     * Shows the dialog first, then attaches the payment listener and sets the amount text. Each
     * payment option fetches its order data from the server only when the user picks it.
     */
    public void showPlayDialog(int money) {
        final PlayBottomDialog playBottomDialog = new PlayBottomDialog();
        playBottomDialog.show(getSupportFragmentManager());
        playBottomDialog.setListener(new PlayBottomDialog.PlayBottomListener() {
            @Override
            public void aliPlay() {
                RetrofitManager.getInstance().getBondSign()
                        .subscribe(new HttpObserver<String>() {
                            @Override
                            public void onNext(String result, String data) {

                                // A null order string ends the flow silently, and nothing is shown
                                // to the user.
                                if (data != null) {
                                    // PayTask.payV2 blocks until the Alipay flow finishes, so it
                                    // runs on a new thread. It hands its result map to mHandler
                                    // instead of touching views itself.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(PayDepositActivity.this);

                                            Map<String, String> result = alipay.payV2(data, true);
                                            Message msg = new Message();
                                            // handleMessage does not check what, so every message
                                            // posted to mHandler is treated as an Alipay result
                                            // map.
                                            msg.what = 1;
                                            msg.obj = result;
                                            mHandler.sendMessage(msg);
                                        }
                                    }).start();
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                                // Errors on the Alipay path are only logged, while the WeChat path
                                // shows them as a toast.
                                Logger.e(msg);
                            }
                        });
            }

            @Override
            public void weChat() {
                RetrofitManager.getInstance().weChatBzj()
                        .subscribe(new HttpObserver<WeChatPayBean>() {
                            @Override
                            public void onNext(String result, WeChatPayBean data) {

                                // Passes the server's payment parameters to the shared WeChat
                                // helper. No outcome comes back to this screen.
                                AppUtil.INSTANCE.weChatPay(data, getContext());
                            }

                            @Override
                            public void onError(int code, String msg) {
                                toast.show(msg);
                            }
                        });
            }
        });
        // Converts the int to text by string concatenation, so 1 becomes "1".
        playBottomDialog.setMoney(money + "");
    }

    @Override
    protected void initView() {
        super.initView();
        // Value 5 reveals both tip texts and relabels the sign button. Value 4 puts the result
        // view into its false state and relabels the button for viewing the reason. These branches
        // pair with the listeners that initEvent attaches for the same values.
        if (isShopopen == 5) {
            auth_result_tv_tips.setVisibility(View.VISIBLE);
            auth_result_tv_tips_.setVisibility(View.VISIBLE);
            auth_result_bt_sign.setText("立即缴纳保证金");
        }

        if (isShopopen == 4) {
            auth_result.setState(false);
            auth_result_bt_sign.setText("查看原因");
        }
    }

    private void initPresenter() {
        // The anonymous subclass overrides the reason callbacks so that the presenter's results
        // act on this activity.
        settledinPresenter = new ShopSettledinPresenter(new ShopSettledinPresenterImpl(PayDepositActivity.this) {
            @Override
            public void ongetReasonSuccess(String s) {

                // Shows the server-provided reason text s. Both buttons dismiss the progress
                // dialog, and the second one also asks the server to reset mall authority.
                showQMUIDialog("原因", s,
                        new QMUIActionListener() {
                            @Override
                            public void onBtn1(QMUIDialog dialog, int index) {
                                dismissProgressDialog();
                            }

                            @Override
                            public void onBtn2(QMUIDialog dialog, int index) {
                                dismissProgressDialog();
                                RetrofitManager.getInstance().resetMallAuthority()
                                        .subscribe(new HttpObserver<String>() {
                                            @Override
                                            public void onNext(String msg, String bean) {
                                                // Closes the screen only after the reset succeeds.
                                                // On failure the screen stays open and the error
                                                // message is toasted.
                                                finish();

                                            }

                                            @Override
                                            public void onError(int code, String msg) {
                                                Toast.makeText(PayDepositActivity.this,
                                                        msg,Toast.LENGTH_SHORT).show();
                                            }
                                        });
                            }
                        });
            }

            @Override
            public void ongetReasonFail(int i, String s) {

            }
        });
    }



    /**
     * The activity is instantiated on the main thread, so this no-argument Handler is bound to the
     * main looper and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg_what) {

            // Relies on msg.obj being the map returned by payV2, since toString would throw on
            // null.
            Logger.e("result :"+msg_what.obj.toString());
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg_what.obj);
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            payResult.getResult();// 同步返回需要验证的信息
            // The status is compared as a string: "9000" leads to state 0, and any other status,
            // including null, leads to state 1.
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Opens the common pay-result route with request code 1, then finishes so
                        // this screen does not stay behind it.
                        ARouter.getInstance()
                                .build("/activity/common/pay/result")
                                .withInt("state", 0)
                                .navigation(PayDepositActivity.this, 1);
                        finish();
                    }
                });

            } else {
                // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same route and request code as the success branch, but with state 1.
                        ARouter.getInstance()
                                .build("/activity/common/pay/result")
                                .withInt("state", 1)
                                .navigation(PayDepositActivity.this, 1);
                        finish();
                    }
                });
            }
        }
    };
}
