// Stand-in for Twitter Kit's tweet model (Twitter sign-in is not served; see README "stubs").
package com.twitter.sdk.android.core.models;

/**
 * A posted status.
 */
public class Tweet {

    public final long id;
    public final String text;

    public Tweet(long id, String text) {
        this.id = id;
        this.text = text;
    }
}
