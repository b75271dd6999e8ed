/*
 * Gives the feed screens a shared lifecycle: subclasses name the layout and title, and get
 * callbacks when the web view or list is chosen and when the view is torn down. setViewType and
 * setLoading look up views in the inflated layout, so they work only once the view exists.
 */
package com.bridania.master.social.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.bridania.master.LayoutIds;
import com.bridania.master.ViewIds;

/**
 * Base of the social feed screens. The layout (getLayoutResId(), or the shared social_feed_fragment
 * when it is 0) holds a web view, a connect prompt and a list; setViewType shows one of them and
 * setLoading shows the progress indicator.
 */
public abstract class SocialFeedFragment extends Fragment {

    private View progressView;

    protected abstract int getLayoutResId();

    protected abstract void onContentCleared();

    protected abstract void onWebViewReady(WebView webView);

    protected abstract void onListReady(ListView feedList, boolean connected, SwipeRefreshLayout swipeLayout);

    protected abstract CharSequence getTitle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A subclass returning 0 falls back to the shared layout; getLayoutResId is called twice,
        // so it must return the same value each time.
        int layout = getLayoutResId() != 0 ? getLayoutResId() : LayoutIds.social_feed_fragment;
        return inflater.inflate(layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A layout without android.R.id.progress leaves this null, and setLoading then does
        // nothing.
        progressView = view.findViewById(android.R.id.progress);
        if (getTitle() != null) {
            getActivity().setTitle(getTitle());
        }
    }

    @Override
    public void onDestroyView() {
        // Called first so the subclass clears its content while the view still exists.
        onContentCleared();
        super.onDestroyView();
    }

    public void setViewType(FeedViewType viewType) {
        WebView webView = (WebView) getView().findViewById(ViewIds.webview);
        ListView list = (ListView) getView().findViewById(android.R.id.list);
        webView.setVisibility(viewType == FeedViewType.WEBVIEW ? View.VISIBLE : View.GONE);
        list.setVisibility(viewType == FeedViewType.LIST ? View.VISIBLE : View.GONE);
        if (viewType == FeedViewType.WEBVIEW) {
            onWebViewReady(webView);
        } else {
            // The list path always reports connected as true and passes the layout found under
            // ptrLayout, which is null if the layout lacks it.
            onListReady(list, true, (SwipeRefreshLayout) getView().findViewById(ViewIds.ptrLayout));
        }
    }

    public void setLoading(boolean loading) {
        if (progressView != null) {
            progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }
}
