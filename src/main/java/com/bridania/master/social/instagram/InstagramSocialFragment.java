/*
 * Supplies InstagramFeedFragment with up to maxPosts items from FeedSource's social feed.
 */
package com.bridania.master.social.instagram;

import com.bridania.master.social.FeedItem;
import com.bridania.master.social.FeedSource;

import java.util.List;

public class InstagramSocialFragment extends InstagramFeedFragment {
    @Override
    protected List<FeedItem> loadItems(int maxPosts) {
        return FeedSource.getSocialFeed(maxPosts);
    }
}
