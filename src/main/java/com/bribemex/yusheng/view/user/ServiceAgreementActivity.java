/*
 * Shows a web page in a WebView. The address comes from the injected URL field. The agreement
 * view, assigned by ServiceAgreementActivity_ViewBinding, must be bound before obtainData loads
 * it.
 */
package com.bribemex.yusheng.view.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.webkit.WebView;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/activity/user/service/agreement")
public class ServiceAgreementActivity extends TitleActivity {

    WebView agreement;

    String URL;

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
        return "鱼生协议";
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_service_agreement);
    }

    @Override
    protected void obtainData() {
        // These entries travel as extra headers on the page request only.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Content-Type", "text/html; charset=utf-8");
        //加载网页内容，传入url，以及请求头header
        agreement.loadUrl(URL, extraHeaders);    }

    @Override
    protected void initEvent() {

    }
}
