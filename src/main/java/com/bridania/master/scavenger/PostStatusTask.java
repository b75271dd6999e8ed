/*
 * Runs the social posts off the main thread. doInBackground posts to Twitter when its first
 * parameter is true and to Facebook when enableFacebook was called, and the result is false if any
 * attempted post fails. The Twitter callback is turned into a blocking call through a latch with a
 * 30-second wait, while the Facebook request uses executeAndWait. The fragment's link is appended
 * to the tweet text but sent as a separate link field to Facebook. onPostExecute reports the
 * result through the fragment's activity.
 */
package com.bridania.master.scavenger;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.bridania.master.StringIds;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.settings.SocialAccounts;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Posts the dialog's text to Twitter (first parameter) and, when enabled, to the Facebook feed of
 * the open session, with the dialog's link. On success the dialog closes; a failure is shown and
 * the dialog stays for another try.
 */
class PostStatusTask extends AsyncTask<Boolean, Void, Boolean> {

    private static final String TAG = PostStatusTask.class.getSimpleName();

    final ScavengerDialogFragment fragment;
    final String text;
    /**
     * doInBackground reads this flag on the worker thread, so enableFacebook should be called
     * before execute.
     */
    private boolean facebook;

    PostStatusTask(ScavengerDialogFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    void enableFacebook() {
        facebook = true;
    }

    @Override
    protected Boolean doInBackground(Boolean... params) {
        // Starting at true means a task asked for neither network reports success and closes the
        // dialog.
        boolean sent = true;
        // execute must be given at least one Boolean; an empty array or a null element throws
        // here.
        if (params[0]) {
            sent = postToTwitter();
        }
        if (facebook) {
            // postToFacebook is called first so it still runs after a Twitter failure; with
            // Twitter false, Facebook is posted and the result is false.
            sent = postToFacebook() && sent;
        }
        return sent;
    }

    private String withLink() {
        // A null or empty link leaves the text unchanged; otherwise the link follows after one
        // space.
        return fragment.linkUrl == null || fragment.linkUrl.length() == 0 ? text : text + " " + fragment.linkUrl;
    }

    private boolean postToTwitter() {
        SocialAccounts.TwitterSession user = AppSettings.getSocialAccounts().getTwitterSession();
        if (user == null) {
            return false;
        }
        // The one-element array lets the anonymous callback report back, since it can only capture
        // effectively final locals.
        final boolean[] sent = new boolean[1];
        final CountDownLatch done = new CountDownLatch(1);
        new TwitterApiClient(new TwitterSession(user.id, null)).getStatusesService()
                .update(withLink(), null, null, null, null, null, null, null, new Callback<Tweet>() {
                    @Override
                    public void success(Result<Tweet> result) {
                        sent[0] = true;
                        done.countDown();
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        Log.w(TAG, "Not posted to Twitter: " + exception.getMessage());
                        done.countDown();
                    }
                });
        try {
            // The timeout result is ignored: if no callback arrives within 30 seconds, sent[0] is
            // still false and the post counts as failed.
            done.await(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // An interrupted wait is reported as not sent.
            return false;
        }
        return sent[0];
    }

    private boolean postToFacebook() {
        Session session = Session.getActiveSession();
        if (session == null || !session.isOpened()) {
            return false;
        }
        Bundle params = new Bundle();
        // Facebook gets the bare text, with the link as its own parameter when present.
        params.putString("message", text);
        if (fragment.linkUrl != null && fragment.linkUrl.length() > 0) {
            params.putString("link", fragment.linkUrl);
        }
        // executeAndWait blocks, which is acceptable only because this runs in doInBackground.
        Response response = new Request(session, "me/feed", params, HttpMethod.POST).executeAndWait();
        if (response.getError() != null) {
            Log.w(TAG, "Not posted to Facebook: " + response.getError());
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean sent) {
        // The fragment may be detached by the time the post finishes; then neither the toast nor
        // the dismiss happens.
        if (fragment.getActivity() == null) {
            return;
        }
        Toast.makeText(fragment.getActivity(), sent ? StringIds.social_posted : StringIds.social_post_failed,
                Toast.LENGTH_LONG).show();
        if (sent) {
            // Only a success closes the dialog, so after a failure the same text can be sent
            // again.
            fragment.dismiss();
        }
    }
}
