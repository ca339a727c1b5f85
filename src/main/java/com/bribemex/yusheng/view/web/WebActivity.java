/*
 * Reads both extras while setting the layout and turns on JavaScript and DOM storage. It loads url
 * in obtainData and lets the WebView's history absorb back presses before the screen closes.
 */
package com.bribemex.yusheng.view.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;

/**
 * A web page inside the app (banners, contracts): loads the "url" extra under the "title" extra,
 * or under the page's own title when no title is given.
 */
public class WebActivity extends TitleActivity {

    WebView webView;

    String url;

    String title;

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
        // With no title extra the bar starts empty, and onReceivedTitle then fills it with each
        // loaded page's title; a given title is never replaced.
        return title == null ? "" : title;
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_web);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        super.initView();
        webView = findViewById(R.id.web_wv_content);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links the page opens stay in this screen.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (title == null || title.isEmpty()) {
                    getTopBar().setTitle(pageTitle);
                }
            }
        });
    }

    @Override
    protected void obtainData() {
        webView.loadUrl(url);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history. For example, after two followed links, two
        // presses go back and a third closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
