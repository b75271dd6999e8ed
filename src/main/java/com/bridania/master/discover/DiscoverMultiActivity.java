/*
 * Hosts DiscoverMultiFragment in the content frame and turns its DiscoverActionListener callbacks
 * into activity launches: artist detail, artist detail for one event, POI detail, or a view-all
 * screen for a discover type and title. Intents delivered to the running activity go to
 * BluetoothUtils.
 */
package com.bridania.master.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.bridania.master.LayoutIds;
import com.bridania.master.StringIds;
import com.bridania.master.ViewIds;
import com.bridania.master.base.BaseActivity;
import com.bridania.master.lineup.artist.ArtistDetailActivity;
import com.bridania.master.retail.poi.POIDetailActivity;
import com.bridania.master.util.BluetoothUtils;

/**
 * Activity that holds the Discover List Fragment
 */
public class DiscoverMultiActivity extends BaseActivity implements DiscoverActionListener {

    /**
     * Set only on first creation; after recreation it stays null, even though the manager restores
     * the fragment.
     */
    private DiscoverMultiFragment discoverFragment;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(LayoutIds.discover_activity);
        setTitle(StringIds.discover_title);

        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            discoverFragment = DiscoverMultiFragment.newInstance();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(ViewIds.content_frame, discoverFragment);
            transaction.commit();
        }
	}

    @Override
    public void onArtistSelected(long artistId) {
        startActivity(ArtistDetailActivity.newIntent(this, artistId));
    }

    @Override
    public void onEventSelected(long artistId, long eventId) {
        // Opens the same detail screen as onArtistSelected, with the event id as well.
        startActivity(ArtistDetailActivity.newIntent(this, artistId, eventId));
    }

    @Override
    public void onPoiSelected(long poiId) {
        startActivity(POIDetailActivity.newIntent(this, poiId));
    }

    @Override
    public void onViewAllRequested(DiscoverViewAllFragment.DiscoverType discoverType, String title) {
        final Intent intent = DiscoverViewAllActivity.createIntent(this, discoverType, title);
        startActivity(intent);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The new intent is handled here directly; getIntent() is not replaced, so
        // DiscoverMultiFragment.onResume still processes the launch intent.
        BluetoothUtils.processIntent(intent, this);
        BluetoothUtils.processIntentExtras(intent, this);
    }
}
