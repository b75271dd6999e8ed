/*
 * Shows the configured social page in a WebView in place of the native list. onViewCreated
 * switches the base fragment to its web view type, marks it loading and calls setupWebView. That
 * method enables JavaScript, installs InstagramSocialWebViewClient, removes the connect layout and
 * hides the list, then loads and logs the social URL. The client then sets the loading state as
 * pages start and finish; the abstract hooks here do nothing and getLayoutResId returns 0.
 */
package com.bridania.master.social.instagram;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.bridania.master.ViewIds;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.social.base.FeedViewType;
import com.bridania.master.social.base.SocialFeedFragment;

public class InstagramSocialWebFragment extends SocialFeedFragment {

    private static final String TAG = InstagramSocialWebFragment.class.getSimpleName();

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void onContentCleared() {

    }

    @Override
    protected void onWebViewReady(WebView webView) {

    }

    @Override
    protected void onListReady(ListView feedList, boolean connected, SwipeRefreshLayout swipeLayout) {

    }

    @Override
    protected CharSequence getTitle() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setViewType(FeedViewType.WEBVIEW);
        // Unlike the news variant, setupWebView doesn't clear this, so loading stays set until the
        // client's onPageFinished runs.
        setLoading(true);
        setupWebView();
    }

    private void setupWebView() {
        WebView webview = (WebView) getView().findViewById(ViewIds.webview);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new InstagramSocialWebViewClient(this));

        View connectView =  getView().findViewById(ViewIds.connect_LinearLayout);
        // The connect layout may be missing from the view, so it is removed from its parent only
        // when found.
        if (connectView != null) {
            ViewGroup parent = (ViewGroup) connectView.getParent();
            parent.removeView(connectView);
        }

        View listViewHolder =  getView().findViewById(android.R.id.list);
        // Hidden rather than removed, so the list stays in the view hierarchy.
        if (listViewHolder != null) {
            listViewHolder.setVisibility(View.GONE);
        }

        String webUrl = AppSettings.getWebConfig().getSocialUrl();
        webview.loadUrl(webUrl);

        // Logged after loadUrl only requests the page, so this doesn't mean the page has loaded.
        Log.d(TAG, "showWebView:" + webUrl);
    }
}
