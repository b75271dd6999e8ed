package com.bridania.master.settings;

import android.widget.Toast;

import com.bridania.master.StringIds;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * Outcome of the Twitter sign-in the settings screen starts: the user is kept as the Twitter login
 * and the button relabelled; a failure is shown.
 */
class TwitterLoginCallback extends Callback<TwitterSession> {

    final SettingsActivity activity;

    TwitterLoginCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Result<TwitterSession> result) {
        AppSettings.social().setTwitterUserId(result.data.getUserId());
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment != null && fragment.getView() != null) {
            fragment.updateTwitterButton();
        }
    }

    @Override
    public void failure(TwitterException exception) {
        Toast.makeText(activity, activity.getString(StringIds.settings_twitter_failed, exception.getMessage()),
                Toast.LENGTH_LONG).show();
    }
}
