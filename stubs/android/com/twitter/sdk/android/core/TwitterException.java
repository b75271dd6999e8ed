// Stand-in for Twitter Kit's error (Twitter sign-in is not served; see README "stubs").
package com.twitter.sdk.android.core;

/**
 * A failed Twitter call.
 */
public class TwitterException extends RuntimeException {

    public TwitterException(String message) {
        super(message);
    }
}
