/*
 * Screen for buying the protection product: the buy button opens a bottom dialog that shows the
 * product price, and another row opens the service-note screen. The price is fetched from the
 * server on the first tap and cached in axbPrice, so later taps show the dialog straight away. The
 * dialog instance is created once in obtainData and reused for each show. The title bar's
 * right-hand text routes to the coupon center.
 */
package com.bribemex.yusheng.view.safeprotection;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.safeprotection.widget.AxbBuyBottomDialog;

@Route(path = "/activity/safe/protection")
public class SafeProtectionActivity extends TitleActivity {

    Button buyBt;
    LinearLayout note;

    private AxbBuyBottomDialog dialog;
    /**
     * Null until a fetch returns a non-null price; on every tap, null is the signal to request the
     * price instead of showing the dialog.
     */
    private String axbPrice = null;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_safe_protection);
    }

    @Override
    protected void obtainData() {
        // Guard so repeated data loads reuse one dialog instead of replacing it.
        if (dialog == null){
            dialog = new AxbBuyBottomDialog();
        }
    }

    @Override
    protected void initEvent() {
        buyBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 价格未取到时先请求价格, 请求成功后再弹出购买框
                if (axbPrice == null){
                    getAxbPrice();
                }else {
                    dialog.setAxbPrice(axbPrice);
                    dialog.show(getSupportFragmentManager());
                }


            }
        });

        note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/safe/protection/service/note").navigation();
            }
        });
    }

    private void getAxbPrice() {
        RetrofitManager.getInstance().getAXBMoney().subscribe(new HttpObserver<String>() {
            @Override
            public void onNext(String msg, String data) {
                Log.e("===>","onNext");
                if (data != null){
                    axbPrice = data;
                    // Show the dialog from the success callback so that a first tap ends with the
                    // dialog open once the price arrives.
                    dialog.setAxbPrice(data);
                    dialog.show(getSupportFragmentManager());
                }else {
                    toast.show("未知错误");
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure axbPrice stays null, so the next tap requests the price again.
                toast.show(msg);
            }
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
        return "安心保";
    }

    @Override
    public String setTitleRightText() {
        return "我的卡券";
    }

    @Override
    public void setTitleRightTextOnClick(View view) {
        ARouter.getInstance().build("/activity/market/coupon/coupon_center").navigation();
    }
}
