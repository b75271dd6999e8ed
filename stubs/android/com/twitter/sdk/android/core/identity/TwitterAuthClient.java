// Stand-in for Twitter Kit's sign-in client (Twitter sign-in is not served; see README "stubs"): a
// sign-in stand-in that answers not signed in, unless a test's own call to setTestSession has
// given the session to sign in with. The callback is called before authorize returns.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * Signs the user in to Twitter.
 */
public class TwitterAuthClient {

    private static TwitterSession testSession;

    /**
     * Tests only: the session authorize hands on; null (the default) fails it.
     */
    public static void setTestSession(TwitterSession session) {
        testSession = session;
    }

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        if (testSession == null) {
            callback.failure(new TwitterException("Twitter sign-in is not available"));
        } else {
            callback.success(new Result<TwitterSession>(testSession));
        }
    }
}
