/*
 * Starts WebActivity from the fragment with a fixed address passed in the webview_url extra.
 */
package com.bridania.master.discover;

import android.content.Intent;
import android.view.View;

import com.bridania.master.web.WebActivity;

/**
 * Default Click Listener from discover splash image
 */
class SplashClickListener implements android.view.View.OnClickListener
{

    final DiscoverMultiFragment fragment;

    SplashClickListener(DiscoverMultiFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // Needs the fragment attached, because the intent is built from getActivity() and started
        // through the fragment.
        Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
        intent.putExtra("webview_url", "http://discover.example/splashimageview");
        fragment.startActivity(intent);
    }
}
