// Stand-in for Twitter Kit's callback (Twitter sign-in is not served; see README "stubs").
package com.twitter.sdk.android.core;

/**
 * Receives the outcome of a Twitter call.
 */
public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
