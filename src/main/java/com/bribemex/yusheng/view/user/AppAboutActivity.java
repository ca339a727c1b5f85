/*
 * Runs the About screen. It shows the app version and opens the privacy policy through a route
 * with a bundled asset URL. It also starts the app-market rating page and triggers an upgrade
 * check. A hidden debug dialog, opened by tapping check_debug quickly, lets the user retarget
 * three network managers to a new base URL. getPhone runs an asynchronous OkHttp request when
 * events are wired, and if a non-empty body comes back, it shows that text on the contact row and
 * makes the row open the dialer.
 */
package com.bribemex.yusheng.view.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.BrandRetrofitManager;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.AppUtil;
import com.bribemex.yusheng.lw.util.widget.ShopSettleInputLayout;
import com.bribemex.yusheng.net.base.RetrofitUtil;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.tencent.bugly.beta.Beta;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@Route(path = "/activity/app/about")
public class AppAboutActivity extends TitleActivity {

    TextView versionTv;
    ShopSettleInputLayout score;
    ShopSettleInputLayout privacy;
    ImageView check_debug;
    ShopSettleInputLayout update;
    ShopSettleInputLayout contact;
    /**
     * Timestamps of the last five check_debug taps, oldest first. It starts zero-filled, so at
     * least five taps are needed before the window check can pass.
     */
    long[] mHits = new long[5];
    OkHttpClient okHttpClient = new OkHttpClient();



    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_app_about);
    }

    @Override
    protected void obtainData() {
        versionTv.setText("版本号" + AppUtil.INSTANCE.getVersionName(this));
    }

    @Override
    protected void initEvent() {
        //隐私协议
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/user/service/agreement")
                        .withString("URL", "file:////android_asset/鱼生隐私协议.html")
                        .navigation();

            }
        });
        //去评分
        score.setOnClickListener(view -> {
            try {
                // openMarket throws ActivityNotFoundException when no app handles market: links;
                // it is caught here and shown as a toast.
                openMarket();
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(AppAboutActivity.this, "没有市场！没有！没有！！", Toast.LENGTH_SHORT).show();
            }
        });
        //检查更新
        update.setOnClickListener(view ->{
            Beta.checkUpgrade();
        });


        check_debug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDebug();
            }
        });

        // The phone lookup starts as soon as events are wired. Until it succeeds, the contact row
        // has no click listener.
        getPhone();
    }

    // Opens the debug dialog after five taps within 500 ms
    public void checkDebug() {
        // Each tap shifts the array left and stores the current time last. With taps at 1000,
        // 1100, 1200, 1300 and 1400 ms, mHits[0] is 1000, which is at least 1400 − 500 = 900, so
        // the dialog opens. If the first of the five came at 800, the check fails.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
            showDebugDialog();
        }
    }

    private void showDebugDialog() {
        // The dialog is built once and reused; the isShowing check stops a sixth quick tap from
        // calling show on a dialog already on screen.
        if (alertDialog != null) {
            if (alertDialog.isShowing()) return;
            alertDialog.show();
            return;
        }
        final View inflate = View.inflate(this, R.layout.debug_dialog, null);
        final EditText host_address = (EditText) inflate.findViewById(R.id.host_address);
        Button host_address_ok = (Button) inflate.findViewById(R.id.host_address_ok);
        host_address_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = host_address.getText().toString();
                // An empty field dismisses the dialog and changes nothing. The "http" prefix check
                // also accepts https addresses.
                if (!address.isEmpty()) {
                    if (!address.startsWith("http")) {
                        Toast.makeText(AppAboutActivity.this, "别把http或者https给吃了", Toast.LENGTH_SHORT).show();
                    } else {
                        // A trailing slash is appended, and the same base URL goes to all three
                        // managers so every API client points at one host.
                        BrandRetrofitManager.INSTANCE.resertUrl(address + "/");
                        RetrofitUtil.resetApiService(address + "/");
                        RetrofitManager.resetUrl(address + "/");
                    }
                }
                // This runs on every OK press, including after the warning toast. Since the dialog
                // is not cancelable, OK is the only way to close it.
                alertDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.setView(inflate);
        alertDialog.show();
    }

    /**
     * Created lazily by the first showDebugDialog call and kept for later reuse.
     */
    private AlertDialog alertDialog;

    private void openMarket() throws android.content.ActivityNotFoundException {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(goToMarket);
    }


    @Override
    public String setTitleName() {
        return "关于";
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }



    public void getPhone(){
        Request request = new Request.Builder().url("http://storage.example/website/json/kefu_phone.json").get().build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // enqueue runs this callback off the main thread, so the view updates below are
                // posted with runOnUiThread. The whole response body is used as the phone number
                // as-is. A failed request leaves the contact row unchanged.
                final String phone = response.body().string();
                if (!TextUtils.isEmpty(phone)) {
                    AppAboutActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            contact.textView2.setVisibility(View.VISIBLE);
                            contact.textView2.setText(phone);
                            // The number is read from textView2 at click time. ACTION_DIAL only
                            // fills in the dialer and does not place the call.
                            contact.setOnClickListener(view -> {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + contact.textView2.getText()));
                                startActivity(intent);
                            });
                        }
                    });
                }
            }
        });
    }
}
