/*
 * Runs the coin recharge screen: loads the package list into a three-column grid and keeps the
 * coin balance label current, refreshing it in onStart and after a successful Alipay payment. A
 * package tap opens a bottom dialog offering Alipay or WeChat. The Alipay path goes through the
 * presenter's refill call, runs the SDK on a worker thread, and posts the result map to mHandler.
 * mHandler opens the pay result page with request code 1, and onActivityResult may then close this
 * screen.
 */
package com.bribemex.yusheng.view.common.recharge.yubi;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.AppUtil;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.WeChatPayBean;
import com.bribemex.yusheng.net.bean.live.RechargeBean;
import com.bribemex.yusheng.net.bean.pay.PayResult;
import com.bribemex.yusheng.net.common.recharge.RechargePresenter;
import com.bribemex.yusheng.net.common.recharge.RechargePresenterImpl;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.widget.dialog.PlayBottomDialog;

import java.util.List;
import java.util.Map;

@Route(path = "/activity/common/recharge/yubi")
public class YuBiRechargeActivity extends TitleActivity {
    RecyclerView recycler;

    YuBiAdapter adapter;

    TextView tvYubi;
    RechargePresenter RechargePresenter;

    /**
     * Created without a Looper while the activity is built, so it is bound to the main thread.
     * Each message is assumed to carry the Alipay result Map, and msg.what is never checked.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            Logger.e("result :" + msg.obj.toString());
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                //支付成功
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RechargePresenter.getYvBbalance();
                        // Refreshes the balance, then opens the result page with state 0 and
                        // request code 1, the code that onActivityResult checks.
                        ARouter.getInstance().build("/activity/common/pay/result").withInt("state", 0).navigation(YuBiRechargeActivity.this, 1);
                    }
                });

            } else {
                // Any status other than "9000", including user cancel, leads to the result page
                // with state 1.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ARouter.getInstance().build("/activity/common/pay/result").withInt("state", 1).navigation(YuBiRechargeActivity.this, 1);
                    }
                });
            }
        }
    };

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_recharge_yubi);
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void obtainData() {

        // Must be assigned here before onStart's balance call and before any package tap, since
        // both dereference this field.
        RechargePresenter = new RechargePresenter(new RechargePresenterImpl(getContext()) {
            @Override
            public void getRefillListSuccess(List<RechargeBean> list) {
                // Builds a fresh layout manager and adapter on every successful list load,
                // replacing any earlier adapter.
                recycler.setLayoutManager(new GridLayoutManager(YuBiRechargeActivity.this.getContext(), 3));
                adapter = new YuBiAdapter(R.layout.recycler_item_recharge_yubi, list);
                recycler.setAdapter(adapter);
            }

            @Override
            public void getRefillListFail(int code, String msg) {
                showTipDialog(TIP_FAIL, msg);
            }

            @Override
            public void refillSuccess(final String payInfo) {
                // The Alipay payV2 call blocks until the user finishes, so it runs off the main
                // thread. Its result map is sent to mHandler to update the UI.
                new Thread(() -> {
                    PayTask alipay = new PayTask(YuBiRechargeActivity.this);
                    Map<String, String> result = alipay.payV2(payInfo, true);

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }).start();
            }

            @Override
            public void refillFail(int code, String msg) {
                // Shows a fixed retry message and ignores the server's code and msg.
                showTipDialog(TIP_FAIL, "支付错误,请重试");
            }

            @Override
            public void getYvBbalanceSuccess(Long balance) {
                // Concatenating with "" writes "null" if the balance is null.
                tvYubi.setText("" + balance);
            }

            @Override
            public void getYvBbalanceFail(int code, String msg) {
                showTipDialog(TIP_FAIL, msg);
            }
        });
        RechargePresenter.getRefillList();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the screen, such as coming back from the pay result page or from
        // WeChat.
        RechargePresenter.getYvBbalance();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public String setTitleName() {
        return "鱼币充值";
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    /**
     * Only display uses money, as a plain string, so 30 shows as "30". Both payment paths use only
     * id. The WeChat path hands the order to AppUtil and never goes through mHandler, so its
     * outcome does not refresh the balance here.
     */
    public void showPlayDialog(int money, String id) {
        PlayBottomDialog playBottomDialog = new PlayBottomDialog();
        playBottomDialog.show(getSupportFragmentManager());
        playBottomDialog.setListener(new PlayBottomDialog.PlayBottomListener() {
            @Override
            public void aliPlay() {
              RechargePresenter.refill(id);
            }

            @Override
            public void weChat() {
                RetrofitManager.getInstance().weChatYb(id).subscribe(new HttpObserver<WeChatPayBean>() {
                    @Override
                    public void onNext(String msg, WeChatPayBean data) {
                        AppUtil.INSTANCE.weChatPay(data,YuBiRechargeActivity.this.getContext());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        showTipDialog(TIP_FAIL, msg);
                    }
                });
            }
        });
        playBottomDialog.setMoney(""+money);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the pay result page opened with request code 1 count. The screen
        // closes unless the returned intent has "isPay" set to true.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (!data.getBooleanExtra("isPay", false)) {
                finish();
            }
        }
    }
}
