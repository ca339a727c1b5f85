/*
 * Shows the live-streaming application form, loads the user's real-name verification state and
 * submits the form once every field and that state pass. isAuthId holds the state (0 unverified, 1
 * verified, 2 in progress): getIsAuthId fills it at start and onActivityResult refreshes it after
 * the ID-card screen returns. The observer set in obtainData retitles and recolours the
 * verification row on each change, while onViewClicked reads the same value to gate submission and
 * pick the row's action. A code 200 reply opens the review-status screen and closes this form.
 */
package com.bribemex.yusheng.view.live.apply;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.SimpleObserver;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.market.widget.SelectButton;

import java.io.IOException;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/activity/live/apply/apply")
public class LiveApplyActivity extends TitleActivity {
    EditText introduceEt;
    EditText phoneEt;
    EditText emailEt;
    EditText wechatEt;
    SelectButton selectBt;
    //是否实名认证
    TextView authTv;
    TextView toRule;
    /**
     * Stays null until the first reply arrives; the submit check treats null like unverified.
     */
    private MutableLiveData<Integer> isAuthId = new MutableLiveData<>();
    /**
     * Filled from the "anchorType" extra by the autowiring injector and sent as the label of the
     * application.
     */
    int anchorType;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_live_apply);
    }

    @Override
    protected void obtainData() {
        // Observed with this activity as owner, so updates reach the row only while it is started;
        // values other than 0, 1 or 2 leave the row unchanged.
        isAuthId.observe(this, state -> {
            if (state == 0) {
                authTv.setText("去认证");
                authTv.setTextColor(Color.parseColor("#e60b0b"));
            } else if (state == 1) {
                authTv.setText("已认证");
                authTv.setTextColor(Color.parseColor("#333333"));
            } else if (state == 2) {
                authTv.setText("正在实名认证，请在认证完毕后再申请");
                authTv.setTextColor(Color.parseColor("#e60b0b"));
            }
        });
    }

    @Override
    protected void initEvent() {
        getIsAuthId();
    }

    private void getIsAuthId() {
        // postValue may be called from any thread; the observer then applies the value on the main
        // thread.
        RetrofitManager.getInstance().getIsAuthId().subscribe(new HttpObserver<Integer>() {
            @Override
            public void onNext(String message, Integer jsonObject) {
                isAuthId.postValue(jsonObject);
            }

            @Override
            public void onError(int code, String error) {
                // A failed lookup leaves isAuthId as it was, so submission stays blocked.
                showTipDialog(TIP_FAIL, error);
            }
        });
    }

    /**
     * Reads the raw body as JSON: code 200 moves to the review-status screen and closes this form,
     * any other code shows the server's msg.
     */
    private void applyOpenLive(String phone, String content, String email, String weChat, int label) {
        RetrofitManager.getInstance().applyOpenLive(phone, content, email, weChat, label).subscribe(new SimpleObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(responseBody.string());
                    if (jsonObject.getInt("code") == 200) {
                        ARouter.getInstance().build("/activity/live/apply/auth").navigation();
                        finish();
                    } else {
                        String error = jsonObject.getString("msg");
                        showTipDialog(TIP_FAIL, error);
                    }
                } catch (JSONException e) {
                    // Parse or read failures are only logged; the form stays open with no dialog.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * One handler serves the rule link, the submit button and the verification row.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.live_apply_tv_toRule:
                ARouter.getInstance().build("/activity/user/service/agreement").withString("URL", "file:////android_asset/鱼生直播服务协议.html").navigation();
                break;
            case R.id.bt_sure:
                // Checks run in order and stop at the first failure, so one tap shows one message;
                // an empty introduction is reported even if the phone is also wrong.
                if (introduceEt.getText().toString().length() == 0) {
                    showTipDialog(TIP_FAIL, "请输入自我介绍");
                } else if (phoneEt.getText().toString().length() != 11) {
                    showTipDialog(TIP_FAIL, "请输入合法手机号码");
                } else if (emailEt.getText().toString().length() == 0) {
                    showTipDialog(TIP_FAIL, "请输入邮箱");
                } else if (!Pattern.compile("^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$").matcher(emailEt.getText().toString()).matches()) {
                    showTipDialog(TIP_FAIL, "请输入合法邮箱");
                } else if (wechatEt.getText().toString().length() == 0) {
                    showTipDialog(TIP_FAIL, "请输入微信号");
                } else if (isAuthId.getValue() == null || isAuthId.getValue() == 0) {
                    showTipDialog(TIP_FAIL, "请进行实名认证");
                } else if (isAuthId.getValue() == 2) {
                    showTipDialog(TIP_FAIL, "正在进行实名认证");
                } else if (selectBt.getState() == 1) {
                    showTipDialog(TIP_FAIL, "请勾选协议");
                } else {
                    applyOpenLive(phoneEt.getText().toString(), introduceEt.getText().toString(), emailEt.getText().toString(), wechatEt.getText().toString(), anchorType);
                }
                break;
            case R.id.ll_auth:
                // Comparing with equals avoids unboxing, so a null state before the first reply
                // matches no branch and the tap does nothing.
                if (Integer.valueOf(1).equals(isAuthId.getValue())) {
                    showTipDialog(TIP_MESSAGE, "您已经认证成功");
                } else if (Integer.valueOf(0).equals(isAuthId.getValue())) {
                    // Started for a result so onActivityResult can read the new state under
                    // request code 1010.
                    ARouter.getInstance().build("/activity/me/auth/id_card").navigation(this, 1010);
                } else if (Integer.valueOf(2).equals(isAuthId.getValue())) {
                    showTipDialog(TIP_MESSAGE, "正在审核您的身份");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isAuthId.removeObservers(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1010:
                if (resultCode == RESULT_OK) {
                    // A missing "result" extra falls back to 0, marking the user unverified.
                    isAuthId.postValue(data.getIntExtra("result", 0));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String setTitleName() {
        return "直播权限申请";
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }
}
