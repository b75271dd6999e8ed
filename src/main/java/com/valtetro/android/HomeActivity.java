/*
 * Hosts a home screen made of a toolbar, two tabs and one fragment slot that shows either an event
 * list or a venue list. onCreate inflates the layout, reads the event list extra, and
 * registerBeaconCallback then configures the toolbar, sliding menu, tab colors and click
 * listeners, adding the event fragment unless this is a VenuesActivity or EventsActivity. The
 * fragments report their lists back through the listener callbacks, which store them in fields so
 * a fragment rebuilt later receives the latest list. Fragments are added under their class simple
 * names, which is how the permission result finds them. Destruction stops beacon advertising and
 * resets two preference flags.
 */
package com.valtetro.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.valtetro.android.callbacks.FlipTarget;
import com.valtetro.android.data.CartInfo;
import com.valtetro.android.data.Event;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.Venue;
import com.valtetro.android.fragments.EventFragment;
import com.valtetro.android.fragments.EventListListener;
import com.valtetro.android.fragments.VenueFragment;
import com.valtetro.android.fragments.VenueListListener;

import java.util.ArrayList;

public class HomeActivity extends MenuBaseActivity implements FlipTarget, EventListListener, VenueListListener {

    /**
     * Starts from the "event" intent extra and is replaced whenever onEventListChanged reports a
     * new list.
     */
    private ArrayList<Event> events;
    /**
     * Set only through onVenuesReceived, so addCartFragment passes null until a venue list has
     * arrived.
     */
    private ArrayList<Venue> venues;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Flagship apps, and any run without a session store, inflate the layout directly;
        // otherwise the session store prepares the same layout for this activity.
        if (AppHelper.isFlagshipApp(this) || sessionStore == null) {
            this.setContentView(R.layout.home_screen);
        } else {
            sessionStore.prepareAt(this, R.layout.home_screen);
        }
        // Read first: the event fragment added below is handed these events.
        events = getIntent().getParcelableArrayListExtra("event");
        registerBeaconCallback();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the alcohol warning acceptance is cleared each time the screen
        // returns to the foreground.
        AppHelper.clearAlcoholWarningAccepted(this);
    }

	@Override
   	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
   		switch (requestCode) {
   			// The venue fragment is looked up first; the event fragment is only tried when no
   			// venue fragment is attached, and if neither is attached the result is ignored.
   			case 43: {
                // permission result returned: let the visible fragment continue its work
                VenueFragment venueFragment = (VenueFragment)getSupportFragmentManager().findFragmentByTag(VenueFragment.class.getSimpleName());
   				if (null != venueFragment) {
   					venueFragment.startLocationLookup();
   				} else {
                    EventFragment eventFragment = (EventFragment)getSupportFragmentManager().findFragmentByTag(EventFragment.class.getSimpleName());
                    if (null != eventFragment) {
                        eventFragment.loadEvents();
                    }
                }
    		}
    		// Leaves the switch after handling this request code; other codes fall to default and
    		// do nothing.
    		break;
    		default:
    			break;
    		}
    	}

    // ---------------------------------------------------------------------------------------------
    // methods
    // ---------------------------------------------------------------------------------------------

    private void registerBeaconCallback() {
        Toolbar beaconToolBar = (Toolbar)findViewById(R.id.actionBar);

        // set action bar
        setSupportActionBar(beaconToolBar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().show();

        // sliding menu mode and touch mode
        getSlidingMenu().setMode(SlidingMenu.RIGHT);
        getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

        if (AppHelper.isFlagshipApp(this)) {
            getSlidingMenu().setMode(SlidingMenu.LEFT);
            getSlidingMenu().setTouchModeAbove(1);
            findViewById(R.id.actionbar_tabs_layout).setVisibility(View.GONE);
        }

        openSignup();
        openSupport();

        // set background of the main layout
        findViewById(R.id.main_root).setBackgroundColor(AppetizeManager.getInstance(this).getStyles().getAppearance().getBackgroundColor());

        findViewById(R.id.btn_actionbar_menu_gray).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_actionbar_cart).setVisibility(View.GONE);
        findViewById(R.id.btn_actionbar_login).setVisibility(View.GONE);

        findViewById(R.id.btn_actionbar_menu_gray).setOnClickListener(new HomeMenuClickListener(this));

        // The first tab and its separator start selected, matching the event fragment that
        // onDoubleTapped adds by default.
        findViewById(R.id.btn_first).setSelected(true);
        findViewById(R.id.sep01).setSelected(true);

        findViewById(R.id.btn_first_layout).setOnClickListener(new HomeFirstTabClickListener(this));
        findViewById(R.id.btn_second_layout).setOnClickListener(new HomeSecondTabClickListener(this));

        // For non-flagship apps onUserUpdated may replace the menu button's click listener set
        // just above, or hide the toolbar.
        if (!AppHelper.isFlagshipApp(this)) onUserUpdated();

        // These two subclasses skip the default event fragment so they can fill the slot
        // themselves.
        if (!(this instanceof VenuesActivity) && !(this instanceof EventsActivity)) onDoubleTapped();

        applyActionBarTextColors();
    }

    private void openSignup() {
        // Tab buttons use the selected and deselected text colors, while the separators reuse the
        // selected color but take their deselected color from the divider attribute.
        int selectedColor = AppHelper.resolveThemeColor(this, R.attr.pastOrderDetailsTextColorSelected);
        int deSelectedColor = AppHelper.resolveThemeColor(this, R.attr.pastOrderDetailsTextColorDeSelected);

        AppHelper.setTextColors((Button) findViewById(R.id.btn_first), selectedColor, deSelectedColor);
        AppHelper.setTextColors((Button) findViewById(R.id.btn_second), selectedColor, deSelectedColor);

        selectedColor = AppHelper.resolveThemeColor(this, R.attr.pastOrderDetailsTextColorSelected);
        deSelectedColor = AppHelper.resolveThemeColor(this, R.attr.pastOrderDetailsDividerColorDeSelected);

        AppHelper.setViewBackground(findViewById(R.id.sep01), selectedColor, deSelectedColor);
        AppHelper.setViewBackground(findViewById(R.id.sep02), selectedColor, deSelectedColor);
    }

    private void openSupport() {
    }

    private void onUserUpdated() {
        // The session store wins over the settings store; with neither, the whole toolbar is
        // hidden.
        if (sessionStore != null) {
            findViewById(R.id.btn_actionbar_menu_gray).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_custom_close).setVisibility(View.GONE);
            findViewById(R.id.btn_actionbar_menu_gray).setOnClickListener(new HomeOptionClickListener(this));
        } else if (settingsStore != null) {
            findViewById(R.id.btn_actionbar_menu_gray).setVisibility(View.GONE);
            findViewById(R.id.btn_custom_close).setVisibility(View.VISIBLE);
            // The cast matters because this class implements FlipTarget, so the settings store can
            // call back into this activity.
            settingsStore.attachTarget((FlipTarget) this);
            findViewById(R.id.btn_custom_close).setOnClickListener(new HomeDialogClickListener(this));
        } else {
            Toolbar simpleToolBar = (Toolbar) findViewById(R.id.actionBar);

            simpleToolBar.setVisibility(View.GONE);
        }
    }

    protected void onDoubleTapped() {

        // The event fragment gets the current events field, so the latest list reported through
        // onEventListChanged is used when it is rebuilt.
        EventFragment eventFragment = new EventFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("event", events);

        eventFragment.setArguments(args);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replacing, not adding, keeps a single fragment in the slot, and the tag is the name
        // onRequestPermissionsResult looks it up by.
        transaction.replace(R.id.simple_fragment, eventFragment, EventFragment.class.getSimpleName());
        transaction.commit();
    }


    protected void addCartFragment() {
        VenueFragment venueFragment = new VenueFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("venue_list", venues);

        venueFragment.setArguments(args);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Same slot and tagging scheme as the event fragment, so switching tabs swaps one fragment
        // for the other.
        transaction.replace(R.id.simple_fragment, venueFragment, VenueFragment.class.getSimpleName());
        transaction.commit();
    }

    @Override
    protected void lockOrientationIfNeeded() {

    }

    @Override
    protected void onDestroyCleanup() {
        // for bluetooth advertising
        BeaconManager.getInstance(this).stopAdvertising();
        // Both flags are reset together with stopping the advertiser, so the next launch starts as
        // a first run with advertising marked off.
        PreferenceHelper.putBoolean(this, "first_time", true);
        PreferenceHelper.putBoolean(this, "is_beacon_advertising", false);
        Log.d("HomeActivity", "*****stop advertising");
    }

    @Override
    protected void onUserChangedCleanup() {

    }

    @Override
    protected void onSeatChanged(SeatInfo seatInfo) {

    }

    @Override
    protected void onCartChanged(CartInfo cartInfo) {

    }

    @Override
    public void onCartUpdated(CartInfo cart) {

    }

    @Override
    public void onCartCleared() {
        // The toggle is only reached when the menu is showing, so it always closes the menu rather
        // than opening it.
        if (getSlidingMenu().isMenuShowing()) {
            getSlidingMenu().toggle();
        }
    }

    @Override
    public void onEventListChanged(ArrayList<Event> eventList) {
        events = eventList;
    }

    @Override
    public void onVenuesReceived(ArrayList<Venue> venueList) {
        venues = venueList;
    }

    /**
     * Back Press
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0 for both animations removes the transition when this screen closes.
        overridePendingTransition(0, 0);
    }
}
