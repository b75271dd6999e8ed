/*
 * Shows a WebView, built in code as the whole content view, loaded with a fixed registration page.
 */
package com.bridania.master;

import android.os.Bundle;
import android.webkit.WebView;

public class RFIDUpdateActivity extends AnalyticActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebView webView = new WebView(this);
        setContentView(webView);

        webView.loadUrl("http://registration.example/");
    }
}
