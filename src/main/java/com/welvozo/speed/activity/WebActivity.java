package com.welvozo.speed.activity;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.welvozo.speed.R;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Plain web page (about pages, challenge rules, banner links): extras "url" and optional "title".
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.web)
    WebView web;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_layout;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        // The banner passes no title, which leaves the toolbar title empty.
        title.setText(getIntent().getStringExtra("title"));
        web.getSettings().setDefaultTextEncodingName("utf-8");
        web.getSettings().setJavaScriptEnabled(true);
        // Links open in place, so back can walk the page history.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        web.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (web.canGoBack()) {
            web.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
