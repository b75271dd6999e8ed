/*
 * Lets the user choose a venue level from a wheel picker and relays the seat and counter chosen
 * later back to its own caller. onCreate reads the venue, counter and checkout flag, creates the
 * adapter, builds the views and then themes them. Each onResume rebuilds the action bar and
 * fetches levels from the venue API, behind a progress dialog, only while the adapter is still
 * empty. A result for request code 0 finishes this screen with the same outcome.
 */
package com.valtetro.android;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtetro.android.adapters.ImageLoader2;
import com.valtetro.android.adapters.ProgressDialogs;
import com.valtetro.android.data.Counter;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.Venue;
import com.valtetro.android.rest.ApiServices;

public class LevelActivity extends BaseActivity {
    Venue venue;

    Counter counter;


    /**
     * Assigned in setupViews; lockOrientationIfNeeded styles it, so it must run after setupViews.
     */
    widgets.wheel.picker.PickerView wheel;

    LevelWheelAdapter levelAdapter;
    int selectedPosition;

    Dialog progressDialog;

    boolean checkout = false;

    /**
     * Created when the activity is constructed, so it holds this activity before onCreate runs.
     */
    private widgets.wheel.picker.PickerValueListener wheelListener = new LevelWheelChangeListener(this);


    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_screen);
        venue = getIntent().getParcelableExtra("stadium");
        counter = getIntent().getParcelableExtra("counter");
        checkout = getIntent().getBooleanExtra("checkout", false);
        // The adapter must exist before setupViews, which attaches it to the wheel, and before
        // onResume checks its item count.
        levelAdapter = new LevelWheelAdapter(this);
        setupViews();
        lockOrientationIfNeeded();
    }

    private void lockOrientationIfNeeded() {
        findViewById(R.id.rootLevel).setBackgroundColor(AppetizeManager.getInstance(this).getStyles().getButtons().getRootBackground());
        ((TextView) findViewById(R.id.date)).setTextColor(AppetizeManager.getInstance(this).getStyles().getLevelTheme().getTextColor());
        ((TextView) findViewById(R.id.event_name)).setTextColor(AppetizeManager.getInstance(this).getStyles().getLevelTheme().getTextColor());
        ((TextView) findViewById(R.id.stadium_name)).setTextColor(AppetizeManager.getInstance(this).getStyles().getLevelTheme().getTextColor());
        ((TextView) findViewById(R.id.level_title)).setTextColor(AppetizeManager.getInstance(this).getStyles().getLevelTheme().getTitleColor());


        AppHelper.setThemedBackground((Button) findViewById(R.id.btn_confirm_level), this);
        ((Button) findViewById(R.id.btn_confirm_level)).setTextColor(AppetizeManager.getInstance(this).getStyles().getButtons().getButtonTextColor());

        wheel.setBackgroundColor(AppetizeManager.getInstance(this).getStyles().getLevelTheme().getWheelBackground());
    }
    @Override
    protected void onResume() {
        super.onResume();
        setupActionBar();
        // An empty adapter triggers the fetch, so returning to a screen that already has levels
        // does not reload them.
        if (levelAdapter.getItemsCount() == 0) {
            loadLevels();
        }
    }

    /**
     * Sets up the custom action bar.
     */
    private void setupActionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.actionBar));
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        getSupportActionBar().show();

        findViewById(R.id.btn_actionbar_menu).setVisibility(View.GONE);
        findViewById(R.id.btn_actionbar_login).setVisibility(View.GONE);


        findViewById(R.id.btn_back_action_bar2).setVisibility(View.VISIBLE);

        findViewById(R.id.main_root).setBackgroundColor(this.getResources().getColor(android.R.color.transparent));

        findViewById(R.id.btn_back_action_bar2).setOnClickListener(new LevelBackClickListener(this));
        applyActionBarTextColors();
    }

    /**
     * Fills the venue header and sets up the level wheel and the confirm button.
     */
    private void setupViews() {
        // With no venue the header keeps its layout defaults; loadLevels still reads venue's id,
        // so the stadium extra must be present.
        if (venue != null) {
            if (venue.getImageUrl() != null) {
                ImageLoader2.displayImage(this, venue.getImageUrl(), (ImageView) findViewById(R.id.event_image), R.drawable.event_stub);
            }else{
                ImageLoader2.displayImage(this, null, (ImageView) findViewById(R.id.event_image), R.drawable.event_stub);
            }
            ((TextView) findViewById(R.id.stadium_name)).setText(venue.getName());
            // Subtitle and title are shown or hidden together, keyed only on the subtitle being
            // non-null.
            if (venue.getEventSubtitle() != null) {
                findViewById(R.id.event_name).setVisibility(View.VISIBLE);
                findViewById(R.id.date).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.event_name)).setText(venue.getEventSubtitle());
                ((TextView) findViewById(R.id.date)).setText(venue.getEventTitle());
            } else {
                findViewById(R.id.event_name).setVisibility(View.GONE);
                findViewById(R.id.date).setVisibility(View.GONE);
            }
        }

        wheel = (widgets.wheel.picker.PickerView) findViewById(R.id.wheel);
        // Six rows of the wheel are shown at once.
        wheel.setVisibleItems(6);
        wheel.a(wheelListener);

        wheel.setViewAdapter(levelAdapter);

        findViewById(R.id.btn_confirm_level).setOnClickListener(new LevelNextClickListener(this));

    }

    /**
     * Passes the selected seat and counter back to the caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 0 is handled; any other code is ignored. An OK result with data passes
        // the seat_info and counter extras back with OK, and everything else finishes with
        // RESULT_CANCELED.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK && data != null) {
                    SeatInfo seat = data.getParcelableExtra("seat_info");
                    Counter counter = data.getParcelableExtra("counter");


                    data.putExtra("seat_info", seat);
                    data.putExtra("counter", counter);

                    setResult(RESULT_OK, data);
                    finish();

                } else {
                    setResult(RESULT_CANCELED);
                    finish();
                }
                break;
        }
    }

    /**
     * The progress dialog is kept in a field so the load callback can reach it; the request needs
     * a non-null config for its API token.
     */
    final void loadLevels(){
        progressDialog = ProgressDialogs.showProgressDialog(this, getString(R.string.please_wait));
        ApiServices.getVenueApi(this).getLevels(String.valueOf(venue.getId()), AppetizeManager.getInstance(this).getConfig().getApiToken(), new LevelLoadCallback(this));
    }

}
