// Stand-in for Twitter Kit's call result (Twitter sign-in is not served; see README "stubs").
package com.twitter.sdk.android.core;

/**
 * The data a successful Twitter call returns.
 */
public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
