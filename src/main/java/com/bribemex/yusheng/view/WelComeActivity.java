/*
 * Splash screen that shows its layout and, 1.5 seconds later, routes on. On first launch it goes
 * to the guide screen; otherwise it goes to the "/activity/main" route. It finishes itself in both
 * cases, so back does not return here.
 */
package com.bribemex.yusheng.view;

import android.content.Intent;
import android.os.Handler;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.view.base.CustomAdaptActivity;
import com.bribemex.yusheng.view.base.YindaoyeActivity;

/**
 * 欢迎屏
 */
public class WelComeActivity extends CustomAdaptActivity {

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void obtainData() {
        // The Handler binds to the looper of the thread running obtainData. The delayed runnable
        // holds the activity until it fires, even if the screen has already been left.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                /**
                 *  获取是否第一次打开
                 *  flag=true第一次打开
                 *  flag=false不是第一次打开
                 */
                if(SPUtil.getisFrist()){
                    Intent intent = new Intent(WelComeActivity.this,YindaoyeActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    // This path must match a @Route path declared on the main activity for ARouter
                    // to find it.
                    ARouter.getInstance().build("/activity/main").navigation();
                    finish();
                }
            }
        },1500);
    }

    @Override
    protected void initEvent() {


    }

    @Override
    protected void initView() {
    }
}
