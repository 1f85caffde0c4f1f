/*
 * Opens the URL passed in the url extra in a WebView with JavaScript and DOM storage turned on,
 * and sets the screen title to each page title the WebView reports.
 */
package com.melsaza.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melsaza.R;

/**
 * 网页（服务站商城、轮播图链接），页面内的跳转留在本页，标题取网页标题
 */
public class JsbridgeWebviewAct extends BaseActivity {

    private WebView webView;

    public static void actionStart(Context context, String url) {
        Intent intent = new Intent(context, JsbridgeWebviewAct.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient makes link navigation load inside this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // onReceivedTitle can run again for later pages, and each call replaces the title.
                setTitle(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
