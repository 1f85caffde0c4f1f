/*
 * Shows one of two bundled HTML pages in a WebView and sets the screen title to match. The "type"
 * extra picks the page.
 */
package com.melsaza.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.melsaza.R;

/**
 * 用户协议（"1"）与隐私政策（"2"）
 */
public class WebViewAct extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    public static void actionStart(Context context, String type) {
        Intent intent = new Intent(context, WebViewAct.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only "2" selects the privacy policy; any other value, null included, shows the user
        // agreement.
        if ("2".equals(getIntent().getStringExtra("type"))) {
            setTitle("隐私政策");
            // The page is loaded from the app's assets folder, so no network is needed.
            webView.loadUrl("file:///android_asset/privacy_policy.html");
        } else {
            setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }
    }
}
