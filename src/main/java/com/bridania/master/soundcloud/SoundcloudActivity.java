/*
 * Hosts one SoundcloudRootFragment under a title taken from the station extra, and createIntent
 * builds the intent that sets that extra. The fragment is added only on a fresh start, because
 * after a restart the fragment manager restores the one already added.
 */
package com.bridania.master.soundcloud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.bridania.master.LayoutIds;
import com.bridania.master.ViewIds;
import com.bridania.master.base.BaseActivity;

/**
 * The now-playing screen of a station (the title of what the radio plays).
 */
public class SoundcloudActivity extends BaseActivity {

    public static final String EXTRA_STATION = "station";

    public static Intent createIntent(Context context, String station) {
        return new Intent(context, SoundcloudActivity.class).putExtra(EXTRA_STATION, station);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.discover_content_frame);
        setTitle(getIntent().getStringExtra(EXTRA_STATION));

        // Adding again on a restored state would put a second fragment over the restored one in
        // the same frame.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(ViewIds.content_frame, new SoundcloudRootFragment());
            transaction.commit();
        }
    }
}
