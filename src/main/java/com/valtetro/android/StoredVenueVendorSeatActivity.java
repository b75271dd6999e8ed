/*
 * Offers a stored seat for reuse, with buttons to use it, change the seat or change the venue.
 * onCreate takes the venue, event and seat info from the intent. If neither a venue nor an event
 * was passed but the config holds a positive venue id, it first fetches that venue through the
 * API; otherwise it builds the screen at once. Building the screen themes the buttons and can jump
 * straight to the counters screen when the configured venue needs no seat. A result for request
 * code 200 forwards the chosen seat and counter, with the stored venue, to DummyGetItemsActivity.
 */
package com.valtetro.android;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtetro.android.adapters.ProgressDialogs;
import com.valtetro.android.data.Counter;
import com.valtetro.android.data.Event;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.Venue;
import com.valtetro.android.rest.ApiServices;

public class StoredVenueVendorSeatActivity
        extends BaseActivity

{

    private SeatInfo seatInfo = null;
    Venue venue = null;
    Event event = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view behind the sliding content is an empty placeholder layout.
        setBehindContentView(R.layout.empty_layout);
        venue = getIntent().getParcelableExtra("stadium");
        event = getIntent().getParcelableExtra("event");
        seatInfo = getIntent().getParcelableExtra("seat_info");

        // Fetches only when nothing was passed in and the config's getTimestamp value, used here
        // as a venue id, is positive; a value of 0 or less means no venue is configured.
        if (venue == null && event == null && AppetizeManager.getInstance(this).getConfig().getTimestamp() > 0L) {
            loadVenue();
        } else {
            lockOrientationIfNeeded();
        }
    }



    /**
     * Package-visible, so other classes in the package can build the screen; setContentView must
     * come first because setupActionBar and setupButtons look up views in this layout.
     */
    final void lockOrientationIfNeeded() {
        setContentView(R.layout.suggested_seat_chooser_screen);
        setupActionBar();
        setupButtons();
    }

    final void loadVenue() {
        Dialog dialog = ProgressDialogs.showProgressDialog(StoredVenueVendorSeatActivity.this, "Please wait");
        // The configured id is sent as a string with the API token, and the dialog goes to
        // StoredVenueVendorCallback along with this activity.
        ApiServices.getVenueApi(this).getVenue(String.valueOf(AppetizeManager.getInstance(this).getConfig().getTimestamp()), AppetizeManager.getInstance(this).getConfig().getApiToken(), new StoredVenueVendorCallback(this, dialog));
    }

    /**
     * Themes the three buttons and the background, may redirect to counters, then sets the labels,
     * visibility and click listeners.
     */
    private void setupButtons() {
        Button button = (Button) findViewById(R.id.btn_use_seat);
        AppHelper.setThemedBackground(button,this);
        ((Button) findViewById(R.id.btn_use_seat)).setTextColor(AppetizeManager.getInstance(this).getStyles().getAppTheme().getButtonTextColor());
        button = (Button) findViewById(R.id.btn_change_seat);
        AppHelper.setThemedBackground(button,this);
        ((Button) findViewById(R.id.btn_change_seat)).setTextColor(AppetizeManager.getInstance(this).getStyles().getAppTheme().getButtonTextColor());
        button = (Button) findViewById(R.id.btn_change_venue);
        AppHelper.setThemedBackground(button,this);
        ((Button) findViewById(R.id.btn_change_venue)).setTextColor(AppetizeManager.getInstance(this).getStyles().getAppTheme().getButtonTextColor());


        findViewById(R.id.main_layout).setBackgroundColor(AppetizeManager.getInstance(StoredVenueVendorSeatActivity.this).getStyles().getAppTheme().getBackgroundColor());
        findViewById(R.id.you_are_at_label).setVisibility(View.GONE);
        findViewById(R.id.venue_info_label).setVisibility(View.GONE);

        findViewById(R.id.main_layout).setBackgroundColor(AppetizeManager.getInstance(StoredVenueVendorSeatActivity.this).getStyles().getAppTheme().getBackgroundColor());
        // A configured venue that needs no seat jumps to counters, and this screen ends there.
        if (venue != null && venue.getSeatRequired() == 0 && AppetizeManager.getInstance(this).getConfig().getTimestamp() > 0L && venue.getId() == AppetizeManager.getInstance(this).getConfig().getTimestamp()) {
            // The redirect needs all four conditions: a venue, seatRequired of 0, a positive
            // configured id, and that id equal to this venue's id.
            Intent intent = new Intent(this, CountersActivity.class);
            intent.putExtra("stadium", venue);
            startActivity(intent);
            finish();
            // Returning ends setup before the Use Seat label is built; past this point the label
            // reads, for example, Use Seat:L1 101/A/5 for level L1, section 101, row A, seat 5.
            return;
        }
        ((TextView) findViewById(R.id.btn_use_seat)).setText("Use Seat:" + seatInfo.getLevelName() + " " + seatInfo.getSectionName() + "/" + seatInfo.getRowName() + "/" + seatInfo.getSeatName());

        // The label gets the venue name, or from the event text like Concert in Main Hall; this
        // view was set to GONE above.
        if (venue != null) {
            ((TextView) findViewById(R.id.venue_info_label)).setText(venue.getName());
        } else if (event != null) {
            ((TextView) findViewById(R.id.venue_info_label)).setText(event.getEventName() + " in " + event.getVenueName());
        }

        // With a configured venue id the change-venue button is hidden.
        if (AppetizeManager.getInstance(this).getConfig().getTimestamp() > 0L) {
            findViewById(R.id.btn_change_venue).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_change_venue).setVisibility(View.VISIBLE);
        }
        // The seat buttons hide when the venue needs no seat; execution only reaches this case
        // when the redirect above did not fire, for example with no configured id or a different
        // venue id.
        if (venue != null && venue.getSeatRequired() == 0) {
            findViewById(R.id.btn_use_seat).setVisibility(View.GONE);
            findViewById(R.id.btn_change_seat).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_use_seat).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_change_seat).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.btn_use_seat).setOnClickListener(new StoredVenueCountersClickListener(StoredVenueVendorSeatActivity.this));
        findViewById(R.id.btn_change_seat).setOnClickListener(new StoredVenueLevelClickListener(StoredVenueVendorSeatActivity.this));

        findViewById(R.id.btn_change_venue).setOnClickListener(new StoredVenueVenuesClickListener(StoredVenueVendorSeatActivity.this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 with RESULT_OK is handled; any other result leaves this screen
        // open.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                SeatInfo seatInfo = data.getParcelableExtra("seat_info");
                Counter selectedCounter = data.getParcelableExtra("counter");

                // The venue comes from AppHelper.loadVenue rather than from the venue field, so
                // the next screen receives the stored venue.
                Venue venue = AppHelper.loadVenue(StoredVenueVendorSeatActivity.this);
                Intent intent = new Intent(StoredVenueVendorSeatActivity.this, DummyGetItemsActivity.class);
                intent.putExtra("seat_info", seatInfo);
                intent.putExtra("counter", selectedCounter);
                intent.putExtra("stadium", venue);
                startActivity(intent);
                // Finishing removes this screen, so going back from the items screen does not
                // return here.
                finish();

            }
        }
    }

    /**
     * Transparent action bar with only the back button shown, which closes through a
     * StoredVenueCloseClickListener.
     */
    private void setupActionBar() {
        Toolbar actionBar = (Toolbar) findViewById(R.id.actionBar);
        setSupportActionBar(actionBar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().show();
        findViewById(R.id.btn_actionbar_login).setVisibility(View.GONE);
        findViewById(R.id.btn_back_action_bar).setVisibility(View.VISIBLE);
        findViewById(R.id.main_root).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        findViewById(R.id.btn_back_action_bar).setOnClickListener(new StoredVenueCloseClickListener(StoredVenueVendorSeatActivity.this));
        applyActionBarTextColors();
    }
}
