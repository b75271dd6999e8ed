/*
 * Builds Instagram API URLs from the configured settings, downloads the JSON and maps each entry
 * of its data array to a FeedItem. The two public methods differ only in the path segment and
 * which setting supplies it. Each call returns a fresh list of at most maxPosts items.
 */
package com.bridania.master.social;

import android.net.Uri;
import android.util.Log;

import com.bridania.master.settings.AppSettings;
import com.bridania.master.settings.FacebookSettings;
import com.bridania.master.util.BluetoothUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the Instagram feeds (blocking; call off the main thread): the news feed is the recent
 * media of the festival's account (InstagramUserId), the social feed the recent media of its
 * hashtag (InstagramHashtag). Any failure gives an empty list.
 */
public class FeedSource {

    private static final String TAG = FeedSource.class.getSimpleName();

    public static List<FeedItem> getNewsFeed(int maxPosts) {
        FacebookSettings settings = AppSettings.getFacebookSettings();
        // The id is URI-encoded for the path but passed raw as the name, which read only checks
        // for emptiness.
        return read("users/" + Uri.encode(settings.getInstagramUserId()), settings.getInstagramUserId(), maxPosts);
    }

    public static List<FeedItem> getSocialFeed(int maxPosts) {
        FacebookSettings settings = AppSettings.getFacebookSettings();
        return read("tags/" + Uri.encode(settings.getInstagramHashtag()), settings.getInstagramHashtag(), maxPosts);
    }

    private static List<FeedItem> read(String path, String name, int maxPosts) {
        List<FeedItem> items = new ArrayList<FeedItem>();
        // An unset account or hashtag gives the empty list without any network call.
        if (name.length() == 0) {
            return items;
        }
        // Example: base URL B, path users/123 and maxPosts 20 give
        // B/users/123/media/recent?count=20.
        String url = AppSettings.getFacebookSettings().getInstagramApiUrl() + "/" + path + "/media/recent?count=" + maxPosts;
        try {
            JSONArray data = new JSONObject(BluetoothUtils.downloadString(url)).getJSONArray("data");
            // The server may send more than count, so the loop also stops at maxPosts; items
            // parsed before an exception stay in the returned list.
            for (int i = 0; i < data.length() && items.size() < maxPosts; i++) {
                items.add(toFeedItem(data.getJSONObject(i)));
            }
        } catch (Exception e) {
            Log.e(TAG, "Feed not read: " + url, e);
        }
        return items;
    }

    private static FeedItem toFeedItem(JSONObject media) {
        FeedItem item = new FeedItem();
        JSONObject user = media.optJSONObject("user");
        JSONObject caption = media.optJSONObject("caption");
        JSONObject images = media.optJSONObject("images");
        JSONObject likes = media.optJSONObject("likes");
        JSONObject comments = media.optJSONObject("comments");
        item.url = media.optString("link");
        item.title = user == null ? "" : user.optString("username");
        item.profilePictureUrl = user == null ? null : user.optString("profile_picture", null);
        item.caption = caption == null ? "" : caption.optString("text");
        // Both levels are optional: a missing images or standard_resolution object leaves imageUrl
        // null.
        item.imageUrl = images == null || images.optJSONObject("standard_resolution") == null ? null
                : images.optJSONObject("standard_resolution").optString("url", null);
        item.likeCount = likes == null ? 0 : likes.optInt("count");
        item.commentCount = comments == null ? 0 : comments.optInt("count");
        // created_time is in seconds, so it is multiplied by 1000 for milliseconds, e.g.
        // 1400000000 becomes 1400000000000; a missing field gives 0.
        item.createdTime = media.optLong("created_time") * 1000;
        return item;
    }
}
