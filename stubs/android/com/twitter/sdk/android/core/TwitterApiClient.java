// Stand-in for Twitter Kit's API client (Twitter sign-in is not served; see README "stubs").
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.StatusesService;

/**
 * The Twitter API as the given user.
 */
public class TwitterApiClient {

    private final StatusesService statusesService;

    public TwitterApiClient(TwitterSession session) {
        this.statusesService = new StatusesService(session);
    }

    public StatusesService getStatusesService() {
        return statusesService;
    }
}
