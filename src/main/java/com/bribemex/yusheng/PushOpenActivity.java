package com.bribemex.yusheng;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.bribemex.yusheng.jpush.JPushBean;
import com.bribemex.yusheng.jpush.ParseExtras;

public class PushOpenActivity extends Activity {


    private Gson gson = new Gson();
    private static final String TAG = PushOpenActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String buildParams = null;
        // A deep-link URI takes priority; the "JMessageExtra" extra is read only when there is no
        // URI or it is empty.
        if (getIntent().getData() != null) {
            buildParams = getIntent().getData().toString();
        }
        if(TextUtils.isEmpty(buildParams) && getIntent().getExtras() != null ){
            buildParams = getIntent().getExtras().getString("JMessageExtra");
        }
        Log.e(TAG,""+ buildParams);
        // A null or empty string makes Gson return null, and the screen then closes without
        // reporting the open.
        JPushBean bean = gson.fromJson(buildParams,JPushBean.class);
        if (bean != null) {
            //统计代码
            JPushInterface.reportNotificationOpened(this,bean.msg_id,(byte)bean.rom_type);
            // Opens the push's target as JpushReceiver does for an ordinary notification.
            ParseExtras.getInstance().gotoActivity(this, bean.n_extras);
        }
        finish();
    }
}
