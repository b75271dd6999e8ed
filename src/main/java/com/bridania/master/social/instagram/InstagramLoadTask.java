/*
 * Loads feed items for an InstagramFeedFragment off the UI thread: doInBackground reads the post
 * limit from params[0] and calls the fragment's loadItems. Then onPostExecute, on the UI thread,
 * wraps the list in an InstagramPostAdapter, sets it on the fragment and hides the progress bar.
 */
package com.bridania.master.social.instagram;

import android.os.AsyncTask;
import android.view.View;

import com.bridania.master.social.FeedItem;

import java.util.List;

class InstagramLoadTask extends AsyncTask<Integer, Integer, List<FeedItem>> {
    final InstagramFeedFragment fragment;

    InstagramLoadTask(InstagramFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<FeedItem> doInBackground(Integer... params) {
        return loadItems(params);
    }

    protected List<FeedItem> loadItems(Integer... params) {
        // Requires at least one parameter; an empty params array throws here.
        int maxPosts = params[0];
        return fragment.loadItems(maxPosts);
    }

    @Override
    protected void onPostExecute(List<FeedItem> items) {
        deliverItems(items);
    }

    protected void deliverItems(List<FeedItem> items) {
        super.onPostExecute(items);
        // setListAdapter also stops the fragment's refresh spinner.
        this.fragment.setListAdapter(new InstagramPostAdapter(items));
        fragment.progressBar.setVisibility(View.GONE);
    }
}
