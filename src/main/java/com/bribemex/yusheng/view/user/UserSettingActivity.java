/*
 * Settings hub: most rows open another screen through ARouter paths, one row clears caches and
 * drafts, and a button logs out. obtainData shows the current cache size and shows the logout
 * button only when SPUtil holds a non-zero user id. The address manager and invite manager rows
 * first require a non-empty token, else they open the login route. The row views are assigned by
 * UserSettingActivity_ViewBinding.
 */
package com.bribemex.yusheng.view.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.db.FatieDao;
import com.bribemex.yusheng.db.FatieDatabase;
import com.bribemex.yusheng.hzf.util.AppUtil;
import com.bribemex.yusheng.hzf.util.DataCleanManager;
import com.bribemex.yusheng.lw.util.widget.ShopSettleInputLayout;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.view.base.TitleActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Route(path = "/activity/user/setting/centre")
public class UserSettingActivity extends TitleActivity {

    ShopSettleInputLayout Blacklist;

    ShopSettleInputLayout Appabout;

    ShopSettleInputLayout cache;

    ShopSettleInputLayout accountmanager;

    ShopSettleInputLayout agreement;

    ShopSettleInputLayout inviteManager;

    ShopSettleInputLayout FeedBack;

    ShopSettleInputLayout messagenotification;

    ShopSettleInputLayout setting_address_manager;

    QMUIRoundButton btnlogout;


    /**
     * Runs the draft-database clearing off the main thread; each confirmed clear submits one task.
     */
    ExecutorService threadpool= Executors.newCachedThreadPool();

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
        return "设置";
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_user_setting);
    }

    @Override
    protected void obtainData() {
        // The cache row's textView2 holds the size string from DataCleanManager.
        cache.textView2.setText(DataCleanManager.INSTANCE.getTotalCacheSize(getContext()));
        if (SPUtil.getUserId()!=0){
            btnlogout.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the button's space in the layout when the user id
            // is 0.
            btnlogout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initEvent() {

        Blacklist.setOnClickListener(v->{
            ARouter.getInstance().build("/activity/user/black/list").navigation();
        });

        Appabout.setOnClickListener(v -> ARouter.getInstance().build("/activity/app/about").navigation());

        btnlogout.setOnClickListener(v -> AppUtil.INSTANCE.loginOut(getContext()));

        //缓存
        cache.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(UserSettingActivity.this)
                        .setTitle("提示")
                        .setMessage("是否清除缓存？ \n(注意:同时会清空草稿箱!)")
                        .setPositiveButton("清除", (dialog, which) -> {
                            // The database task is not awaited: the file cache is cleared and the
                            // size label refreshed on the main thread while the task may still be
                            // running.
                            threadpool.execute(new Runnable() {

                                @Override
                                public void run() {
                                    FatieDatabase instance = FatieDatabase.getInstance(UserSettingActivity.this);
                                    FatieDao fatieDao = instance.getFatieDao();
                                    fatieDao.clearData();
                                    fatieDao.clearFile();
                                }
                            });
                            DataCleanManager.INSTANCE.clearAllCache(getContext());
                            // The size is recomputed after clearing so the label shows what
                            // remains.
                            cache.textView2.setText(DataCleanManager.INSTANCE.getTotalCacheSize(getContext()));
                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .show();
            }
        });


        //协议
        agreement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/user/Agreement/List").navigation();
            }
        });


        FeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/encyclopedias/question/feedback").navigation();
            }
        });


        //账号管理
        accountmanager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/user/account/management").navigation();
            }
        });

        //消息通知
        messagenotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/user/Message/Notification").navigation();
            }
        });


        //收货地址管理
        setting_address_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty token counts as signed out and leads to the login route instead
                // of the address screen.
                if(SPUtil.getToken()!= null && !SPUtil.getToken().isEmpty())
                    ARouter.getInstance().build("/activity/user/addressmanager").navigation();
                else
                    ARouter.getInstance().build("/activity/login").navigation();
            }
        });


        //邀请管理
        inviteManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same token check as the address row; InviteManagerActivity is started by class
                // through an explicit Intent rather than by a route path.
                if(SPUtil.getToken() != null && !SPUtil.getToken().isEmpty())
                    startActivity(new Intent(UserSettingActivity.this,InviteManagerActivity.class));
                else
                    ARouter.getInstance().build("/activity/login").navigation();
            }
        });
    }
}
