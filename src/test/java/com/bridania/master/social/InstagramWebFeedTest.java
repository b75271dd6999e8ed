package com.bridania.master.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.bridania.master.R;
import com.bridania.master.social.instagram.InstagramNewsWebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The web news feed opens an intent:// link that no app handles at its browser fallback page.
 */
@RunWith(RobolectricTestRunner.class)
public class InstagramWebFeedTest {

    @Test
    public void unhandledIntentLinkOpensFallbackPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InstagramNewsWebFragment fragment = new InstagramNewsWebFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The WebView's shadow exposes the client the fragment installed and the last URL it was
        // told to load.
        WebView webView = (WebView) fragment.getView().findViewById(R.id.webview);

        boolean handled = shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "intent://post/1#Intent;scheme=festivalapp;S.browser_fallback_url=http%3A%2F%2F127.0.0.1%2Fp%2F1;end");

        assertTrue(handled);
        assertEquals("http://127.0.0.1/p/1", shadowOf(webView).getLastLoadedUrl());
    }
}
