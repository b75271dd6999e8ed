/*
 * Shows a pull-to-refresh list of feed posts loaded off the UI thread, and opens a tapped post's
 * URL in WebActivity. onViewCreated finds the progress bar and refresh layout, installs
 * InstagramFeedRefreshListener and starts the first loadFeed. Each loadFeed cancels any unfinished
 * InstagramLoadTask before starting a new one. That task calls the subclass's loadItems in the
 * background and hands the result back through setListAdapter, which adds the optional header and
 * stops the refresh spinner. onDestroyView cancels a pending load, and a cancelled AsyncTask skips
 * onPostExecute, so no adapter is set after the view is gone.
 */
package com.bridania.master.social.instagram;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bridania.master.ViewIds;
import com.bridania.master.LayoutIds;
import com.bridania.master.base.BaseListFragment;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.social.FeedItem;
import com.bridania.master.util.BluetoothUtils;
import com.bridania.master.web.WebActivity;

import java.util.List;

public abstract class InstagramFeedFragment extends BaseListFragment {

    private InstagramLoadTask loadTask;
    /**
     * Package-private so InstagramLoadTask can hide it once items are delivered.
     */
    ProgressBar progressBar;

    private SwipeRefreshLayout refreshLayout;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.listview_progress, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = (ProgressBar) view.findViewById(android.R.id.progress);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.ptrLayout);
        refreshLayout.setOnRefreshListener(new InstagramFeedRefreshListener(this));
        loadFeed();
    }

    @Override
    public void onDestroyView() {
        cancelLoad();
        super.onDestroyView();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        FeedItem item = (FeedItem) l.getItemAtPosition(position);
        // With a header added, the ListView reports the header row's item as the null data passed
        // to addHeaderView, so tapping the header opens nothing.
        if(item != null) {
            Intent webIntent = new Intent(getActivity(), WebActivity.class);
            webIntent.putExtra("webview_url", item.url);
            webIntent.putExtra("title_string", item.title);
            startActivity(webIntent);
        }
    }

    /**
     * Called on the AsyncTask's background thread, so it may block on network work but must not
     * touch views; a null result ends up as an empty list in InstagramPostAdapter.
     */
    protected abstract List<FeedItem> loadItems(int maxPosts);

    final void loadFeed() {
        // Cancelling first means a swipe during a running load replaces that load instead of
        // letting two tasks both set the adapter.
        cancelLoad();
        loadTask =  new InstagramLoadTask(this);
        BluetoothUtils.executeTask(loadTask, 20);
    }

    private void cancelLoad() {
        // Only a pending or running task is cancelled; cancel(true) also interrupts its background
        // thread.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void setListAdapter(ListAdapter adapter) {
        if(AppSettings.getInstance().isSocialHeaderEnabled()) {
            LayoutInflater inflater = getLayoutInflater(getArguments());
            View header = inflater.inflate(LayoutIds.social_list_header, null);
            // The header is inflated on every call but added only once, so repeated refreshes
            // don't stack headers; passing false makes it unselectable.
            if(getListView().getHeaderViewsCount() < 1) {
                getListView().addHeaderView(header, null, false);
            }
        }
        super.setListAdapter(adapter);
        // Clears the spinner for both the first load and swipe refreshes, since both deliver
        // through here.
        refreshLayout.setRefreshing(false);
    }
}
