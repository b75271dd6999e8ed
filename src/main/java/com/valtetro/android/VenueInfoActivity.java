/*
 * Shows a venue's image, name and description inside the sliding-menu activity base. onCreate
 * reads the venue from the stadium extra, sets up the action bar first, and then fills the content
 * views. Outside the flagship app, the header controls shown depend on whether sessionStore or
 * settingsStore is set. Most base-class hooks are no-ops here; clearing the cart only closes the
 * sliding menu if it is open.
 */
package com.valtetro.android;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.valtetro.android.adapters.ImageLoader2;
import com.valtetro.android.data.CartInfo;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.Venue;
import com.valtetro.android.callbacks.FlipTarget;

public class VenueInfoActivity
        extends MenuBaseActivity implements FlipTarget
{

    // Members
    private Venue venue3;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.venue_info);

        // Getting Data
        venue3 = getIntent().getParcelableExtra("stadium");

        // addCartFragment configures the action bar; it runs before onDoubleTapped, which fills
        // the venue views.
        addCartFragment();
        onDoubleTapped();
    }



    /**
     * Fills the image, name and description from venue3 when one was passed; with no venue the
     * views keep their layout defaults, and a null image URL still shows the event_stub
     * placeholder.
     */
    private void onDoubleTapped()
    {

        if (venue3 != null)
        {
            if (venue3.getImageUrl() != null)
            {
                ImageLoader2.displayImage(this, venue3.getImageUrl(), (ImageView) findViewById(R.id.event_image), R.drawable.event_stub);
            }
            else
            {
                ImageLoader2.displayImage(this, null, (ImageView) findViewById(R.id.event_image), R.drawable.event_stub);
            }

            ((TextView) findViewById(R.id.stadium_name)).setText(venue3.getName());
            ((TextView) findViewById(R.id.description)).setText(venue3.getInfo());
        }
    }

    private void addCartFragment()
    {
        Toolbar actionBar = (Toolbar) findViewById(R.id.actionBar);
        setSupportActionBar(actionBar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().show();

        // In the flagship app the sliding menu is set to open from the left.
        if( AppHelper.isFlagshipApp(this) )
        {
            getSlidingMenu().setMode(SlidingMenu.LEFT);
        }

        findViewById(R.id.btn_actionbar_menu).setVisibility(View.GONE);
        findViewById(R.id.btn_actionbar_login).setVisibility(View.GONE);
        findViewById(R.id.main_root).setBackgroundColor(AppetizeManager.getInstance(this).getStyles().getAppTheme().getPrimaryColor());
        findViewById(R.id.btn_back_action_bar2).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_back_action_bar2).setOnClickListener(new VenueInfoCloseClickListener(VenueInfoActivity.this));
        // Only non-flagship builds choose header controls from the stores.
        if(!AppHelper.isFlagshipApp(this))
        {
            registerBeaconCallback();
        }

        applyActionBarTextColors();
    }

    /**
     * Picks one of three headers. With a sessionStore it shows a gray menu button; else with a
     * settingsStore it shows a close button and attaches this activity as the store's FlipTarget;
     * else the whole toolbar is hidden. sessionStore is checked first, so it wins when both are
     * set.
     */
    private void registerBeaconCallback()
    {
        if(sessionStore != null)
        {
            findViewById(R.id.btn_actionbar_menu_gray).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_custom_close).setVisibility(View.GONE);
            findViewById(R.id.btn_actionbar_menu_gray).setOnClickListener(new VenueInfoActionClickListener(VenueInfoActivity.this));
        }
        else if(settingsStore != null)
        {
            findViewById(R.id.btn_actionbar_menu_gray).setVisibility(View.GONE);
            findViewById(R.id.btn_custom_close).setVisibility(View.VISIBLE);
            settingsStore.attachTarget((FlipTarget) VenueInfoActivity.this);
            findViewById(R.id.btn_custom_close).setOnClickListener(new VenueInfoShareClickListener(VenueInfoActivity.this));
        }
        else
        {
            Toolbar actionBar = (Toolbar) findViewById(R.id.actionBar);
            actionBar.setVisibility(View.GONE);
        }
    }

    /**
     * These base-class hooks are overridden as no-ops, so this screen ignores orientation,
     * user-change, destroy, cart and seat events.
     */
    @Override
    protected void lockOrientationIfNeeded()
    {
        // noop
    }



    @Override
    protected void onUserChangedCleanup()
    {
        // noop
    }

    @Override
    protected void onDestroyCleanup()
    {
        // noop
    }

    @Override
    public void onCartUpdated( CartInfo cart )
    {
        // noop
    }

    @Override
    protected void onCartChanged( CartInfo cart )
    {
        // noop
    }

    @Override
    protected void onSeatChanged( SeatInfo seat )
    {
        // noop
    }

    /**
     * The only cart hook that acts: it toggles the sliding menu only while it is showing, so the
     * toggle closes it.
     */
    @Override
    public void onCartCleared()
    {
        if( getSlidingMenu().isMenuShowing())
            getSlidingMenu().toggle();
    }
}
