// Stand-in for Twitter Kit's statuses service (Twitter is not served; see README "stubs"): with a
// session, which only the sign-in stand-in's test call can give, an update is kept here as
// posted; without one it fails. The callback is called before update returns.
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts statuses as the client's user.
 */
public class StatusesService {

    private static final List<Tweet> posted = new ArrayList<Tweet>();

    private final TwitterSession session;

    public StatusesService(TwitterSession session) {
        this.session = session;
    }

    public void update(String status, Long inReplyToStatusId, Boolean possiblySensitive, Double latitude,
            Double longitude, String placeId, Boolean displayCoordinates, Boolean trimUser, Callback<Tweet> cb) {
        if (session == null) {
            cb.failure(new TwitterException("Not signed in to Twitter"));
            return;
        }
        Tweet tweet;
        synchronized (posted) {
            tweet = new Tweet(posted.size() + 1, status);
            posted.add(tweet);
        }
        cb.success(new Result<Tweet>(tweet));
    }

    /**
     * The statuses posted so far.
     */
    public static List<Tweet> getPosted() {
        synchronized (posted) {
            return new ArrayList<Tweet>(posted);
        }
    }
}
