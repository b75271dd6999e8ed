package com.bridania.master.social.instagram;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;

class InstagramSocialWebViewClient extends WebViewClient {
    final InstagramSocialWebFragment fragment;
    InstagramSocialWebViewClient(InstagramSocialWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        fragment.setLoading(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.setLoading(false);
    }

    // Market and intent:// links are handed to other apps
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // True means the WebView skips loading the URL; false means it loads it.
        boolean goodLoading;

        if (url != null && url.startsWith("market://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

            goodLoading = true;

        } else if (url != null && url.startsWith("intent://")) {

            try {

                Context context = view.getContext();
                // A malformed URI throws URISyntaxException, caught below to return false.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);

                if (intent != null) {

                    // This link leaves the page, so the current load is stopped.
                    view.stopLoading();

                    // Adding BROWSABLE and clearing the component and selector means only
                    // activities that accept browser links can receive the intent.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);

                    PackageManager packageManager = context.getPackageManager();
                    // Null here means no installed app handles the intent by default, so the
                    // fallback path runs.
                    ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (info != null) {
                        context.startActivity(intent);
                    } else {
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        // Only an http or https fallback is loaded; any other value is ignored and
                        // true is still returned.
                        if (fallbackUrl != null && (fallbackUrl.startsWith("https://") || fallbackUrl.startsWith("http://"))) {
                            view.loadUrl(fallbackUrl);
                        }
                    }

                    goodLoading = true;
                } else {
                    goodLoading = false;
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
                goodLoading = false;
            }

        } else {
            // Other schemes fall through to the default WebViewClient, which returns false, so the
            // WebView loads them.
            goodLoading = super.shouldOverrideUrlLoading(view, url);
        }

        return goodLoading;
    }
}
