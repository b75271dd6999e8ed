/*
 * Shows all items of one DiscoverType. createIntent puts the type, as a Parcelable, and a title
 * into extras keyed by this class's name. onCreate reads them back, sets the title when it is
 * non-empty, and on first creation adds a DiscoverViewAllFragment for the type. Artist and POI
 * clicks open their detail activities.
 */
package com.bridania.master.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.bridania.master.LayoutIds;
import com.bridania.master.ViewIds;
import com.bridania.master.base.BaseActivity;
import com.bridania.master.discover.DiscoverViewAllFragment.DiscoverType;
import com.bridania.master.lineup.artist.ArtistDetailActivity;
import com.bridania.master.retail.poi.POIDetailActivity;
import com.bridania.master.util.ArgumentUtils;

/**
 * Activity to view more items of a discover type
 */
public class DiscoverViewAllActivity extends BaseActivity implements DiscoverItemListener {

    public static final String TAG = DiscoverViewAllActivity.class.getSimpleName();

    /**
     * The key is prefixed with the class's simple name, e.g.
     * "DiscoverViewAllActivity_discover_type".
     */
    public static final String EXTRA_DISCOVER_TYPE = TAG + "_discover_type";

    protected static final String EXTRA_TITLE = TAG + "_title";

    protected DiscoverType discoverType;
    private String title;

    /**
     * Create an Intent that shows all items of a DiscoverType
     *
     * @param context the calling context
     * @param discoverType the type to show
     * @param title The title to use
     * @return a new Intent
     */
    public static Intent createIntent(Context context, DiscoverType discoverType, String title) {
        final Intent intent = new Intent(context, DiscoverViewAllActivity.class);
        // The cast selects the Parcelable overload of putExtra, which the typed read in onCreate
        // relies on.
        intent.putExtra(EXTRA_DISCOVER_TYPE, (Parcelable) discoverType);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.discover_content_frame);
        setDrawerEnabled(false);

        final Bundle extras = getIntent().getExtras();

        title = ArgumentUtils.getArgument(EXTRA_TITLE, (String) null, extras);
        discoverType = ArgumentUtils.getTypedArgument(EXTRA_DISCOVER_TYPE, DiscoverType.class, extras);

        // A missing or empty title keeps the activity's default title.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        // The type is read from the extras on every creation, but the fragment is added only the
        // first time; after recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            showFragment(extras);
        }
    }

    /**
     * Uses the discoverType field, so it must run after onCreate has read the extras.
     */
    protected void showFragment(Bundle extras) {

        DiscoverViewAllFragment fragment = DiscoverViewAllFragment.newInstance(discoverType);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(ViewIds.content_frame, fragment);
        transaction.commit();
    }

    @Override
    public void onArtistClick(long artistId) {
        startActivity(ArtistDetailActivity.newIntent(this, artistId));
    }

    @Override
    public void onPoiClick(long poiId) {
        Intent poiIntent = new Intent(DiscoverViewAllActivity.this, POIDetailActivity.class);
        // The id is passed to the POI detail screen under the "poi_id" extra key.
        poiIntent.putExtra("poi_id", poiId);
        DiscoverViewAllActivity.this.startActivity(poiIntent);
    }
}
