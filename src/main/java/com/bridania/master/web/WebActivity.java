package com.bridania.master.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bridania.master.base.BaseActivity;

/**
 * Shows the page given in the extra webview_url, under the title in title_string when there is one.
 */
public class WebActivity extends BaseActivity {

    public static final String EXTRA_URL = "webview_url";
    public static final String EXTRA_TITLE = "title_string";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebView webView = new WebView(this);
        setContentView(webView);

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
