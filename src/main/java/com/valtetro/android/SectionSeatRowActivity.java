/*
 * Lets the user pick a section, row and seat for a venue level from three picker wheels, then
 * returns the choice to the caller. onCreate reads the venue, level and counter from the intent.
 * It fills the header, builds the wheels and adapters, and then themes them. onResume loads
 * section, row and seat data through the venue API, but only while the section wheel is still
 * empty. buildSeatInfo turns the current wheel indexes into a SeatInfo. onActivityResult passes a
 * result from the next screen back up the chain and closes this one.
 */
package com.valtetro.android;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtetro.android.adapters.ImageLoader2;
import com.valtetro.android.adapters.ProgressDialogs;
import com.valtetro.android.adapters.RowAdapter;
import com.valtetro.android.adapters.SectionAdapter;
import com.valtetro.android.adapters.SeatAdapter;
import com.valtetro.android.data.Counter;
import com.valtetro.android.data.Level;
import com.valtetro.android.data.RowNew;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.SeatNew;
import com.valtetro.android.data.SectionNew;
import com.valtetro.android.data.Venue;
import com.valtetro.android.rest.ApiServices;

public class SectionSeatRowActivity
        extends BaseActivity {

    // true while the section/row/seat request is running
    boolean loading;
    /**
     * Venue taken from the "stadium" extra; its id and the level's id form the data request, and
     * its image and names fill the header.
     */
    Venue venue;

    /**
     * Progress dialog shown by loadSectionSeatRow; kept in a field so it stays reachable from the
     * activity after that method returns.
     */
    Dialog dialog;
    private Level level;

    Counter counter;
    /**
     * Assigned in setupSectionWheel; null until setupHeader has run, which is why theming must
     * come after it.
     */
    private widgets.wheel.picker.PickerView sectionsWheel;

    private widgets.wheel.picker.PickerView rowsWheel;
    private widgets.wheel.picker.PickerView seatsWheel;
    // Wheel adapters
    SectionAdapter sectionAdapter;
    RowAdapter rowAdapter;
    SeatAdapter seatAdapter;
    /**
     * Current positions on the three wheels, used by buildSeatInfo as indexes into the adapters;
     * they start at 0.
     */
    int sectionIndex;
    int rowIndex;
    int seatIndex;
    boolean checkout = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.section_row_seat);

        venue = getIntent().getParcelableExtra("stadium");
        level = getIntent().getParcelableExtra("level");
        checkout = getIntent().getBooleanExtra("checkout", false);
        counter = getIntent().getParcelableExtra("counter");
        setupHeader();
        // Must run after setupHeader, because it colours the three wheel fields that setupHeader
        // assigns; in the reverse order sectionsWheel would still be null here.
        lockOrientationIfNeeded();
    }

    /**
     * Only applies theme colours from the styles: the root background, the header and wheel title
     * text colours, the confirm button's background and text colour, and each wheel's background.
     */
    private void lockOrientationIfNeeded() {

        // Setting background

        RelativeLayout mainRoot = (RelativeLayout) findViewById(R.id.rootSection);
        mainRoot.setBackgroundColor(AppetizeManager.getInstance(this).getStyles().getAppTheme().getBackgroundColor());

        TextView txt = (TextView) findViewById(R.id.date);
        txt.setTextColor(AppetizeManager.getInstance(this).getStyles().getSeatPickerTheme().getHeaderTextColor());

        txt = (TextView) findViewById(R.id.event_name);
        txt.setTextColor(AppetizeManager.getInstance(this).getStyles().getSeatPickerTheme().getHeaderTextColor());

        txt = (TextView) findViewById(R.id.stadium_name);
        txt.setTextColor(AppetizeManager.getInstance(this).getStyles().getSeatPickerTheme().getHeaderTextColor());

        txt = (TextView) findViewById(R.id.section_title);
        txt.setTextColor(AppetizeManager.getInstance(this).getStyles().getSeatPickerTheme().getSectionTitleColor());

        txt = (TextView) findViewById(R.id.row_title);
        txt.setTextColor(AppetizeManager.getInstance(this).getStyles().getSeatPickerTheme().getRowTitleColor());

        txt = (TextView) findViewById(R.id.seat_title);
        txt.setTextColor(AppetizeManager.getInstance(this).getStyles().getSeatPickerTheme().getSeatTitleColor());

        Button btn = (Button) findViewById(R.id.btn_confirm_seat);
        AppHelper.setThemedBackground(btn,this);

        btn = (Button) findViewById(R.id.btn_confirm_seat);
        btn.setTextColor(AppetizeManager.getInstance(this).getStyles().getAppTheme().getButtonTextColor());
        // wheel backgrounds
        sectionsWheel.setBackgroundColor(AppetizeManager.getInstance(this).getStyles().getSeatPickerTheme().getWheelBackgroundColor());
        rowsWheel.setBackgroundColor(AppetizeManager.getInstance(this).getStyles().getSeatPickerTheme().getWheelBackgroundColor());
        seatsWheel.setBackgroundColor(AppetizeManager.getInstance(this).getStyles().getSeatPickerTheme().getWheelBackgroundColor());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The action bar is set up again on every resume, not only once in onCreate.
        setupActionBar();
        // Loads only when the section wheel has no items, so returning to this screen after data
        // is present does not fetch again; the adapter already exists because onCreate built it
        // before onResume.
        if (sectionAdapter.getItemsCount() == 0) {
            loadSectionSeatRow();
        }
    }


    final void loadSectionSeatRow() {
        // Guards against overlapping requests: while loading is true, a repeated call, for example
        // from another onResume, does nothing.
        if (loading) {
            return;
        }
        dialog = ProgressDialogs.showProgressDialog(SectionSeatRowActivity.this, getString(R.string.please_wait));
        loading = true;
        // The venue and level ids are sent as strings together with the configured API token; the
        // response goes to a SectionSeatRowCallback that holds this activity.
        ApiServices.getVenueApi(this).getSectionSeatRow(String.valueOf(venue.getId()), String.valueOf(level.getId()), AppetizeManager.getInstance(this).getConfig().getApiToken(), new SectionSeatRowCallback(SectionSeatRowActivity.this));
    }

    private void setupActionBar() {
        // Shows a custom action bar with a transparent background; only the second back button is
        // visible, and it gets a SectionBackClickListener.
        Toolbar actionBar = (Toolbar) findViewById(R.id.actionBar);
        setSupportActionBar(actionBar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().show();
        findViewById(R.id.btn_actionbar_menu).setVisibility(View.GONE);
        findViewById(R.id.btn_actionbar_login).setVisibility(View.GONE);
        findViewById(R.id.main_root).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        findViewById(R.id.btn_back_action_bar2).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_back_action_bar2).setOnClickListener(new SectionBackClickListener(this));

        applyActionBarTextColors();
    }

    /**
     * Fills the header from the venue when one was passed, then wires the confirm button and
     * builds the three wheels; the wheels are built even when venue is null.
     */
    private void setupHeader() {
        if (venue != null) {
            // A null URL still goes through displayImage, so the event_stub placeholder is shown
            // either way.
            if (venue.getImageUrl() != null)
                ImageLoader2.displayImage(this, venue.getImageUrl(), (ImageView) findViewById(R.id.event_image), R.drawable.event_stub);
            else
                ImageLoader2.displayImage(this, null, (ImageView) findViewById(R.id.event_image), R.drawable.event_stub);

            ((TextView) findViewById(R.id.stadium_name)).setText(venue.getName());

            // The subtitle decides both lines: with a subtitle, event_name shows the subtitle and
            // date shows the event title; without one, both views are hidden.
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

        findViewById(R.id.btn_confirm_seat).setOnClickListener(new SeatConfirmClickListener(SectionSeatRowActivity.this));
        setupSectionWheel();
        setupRowWheel();
        setupSeatWheel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 is handled; results for other codes are ignored.
        if (requestCode == 0) {
            // Success needs both RESULT_OK and non-null data. Anything else also finishes this
            // screen as cancelled, so the whole picker chain unwinds.
            if (resultCode == RESULT_OK && data != null) {
                // seat_info and counter are read and written back onto the same intent, which is
                // then handed to this screen's caller.
                SeatInfo seatInfo = data.getParcelableExtra("seat_info");
                Counter counter = data.getParcelableExtra("counter");
                data.putExtra("seat_info", seatInfo);
                data.putExtra("counter", counter);
                setResult(RESULT_OK, data);
                finish();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    /**
     * Returns null when the seat wheel has no items. Otherwise it looks up the section, row and
     * seat at the current indexes and packs their names, objects and ids into a SeatInfo. Only the
     * seat count is checked, so sectionIndex and rowIndex must be valid for their adapters.
     */
    final SeatInfo buildSeatInfo() {
        SeatInfo seatInfo = null;
        if (seatAdapter.getItemsCount() > 0) {
            SectionNew section = sectionAdapter.getSection(sectionIndex);
            RowNew row = rowAdapter.getRowAt(rowIndex);
            SeatNew seat = seatAdapter.getSeat(seatIndex);

            // Debug log of the seat id followed by the level, section, row and seat names, joined
            // by slashes.
            Log.d("Section/Row/seat==>", seat.getSeatId() + "/" + level.getName() + "/" + section.getSectionName() + "/" + row.getRowName() + "/" + seat.getSeatName());

            // Argument order: seat id; level, section, row and seat names; four nulls; the level,
            // section, row and seat objects; then the level, section and row ids.
            seatInfo = new SeatInfo(seat.getSeatId(), level.getName(), section.getSectionName(), row.getRowName(), seat.getSeatName(), null, null, null, null, level, section, row, seat
                    , level.getId(), section.getSectionId(), row.getRowId());
        }
        return seatInfo;
    }

    /**
     * Each wheel shows five items and uses the wheel_text item layout, and its adapter is styled
     * before it is attached to the wheel.
     */
    private void setupSectionWheel() {
        sectionsWheel = (widgets.wheel.picker.PickerView) findViewById(R.id.sections);
        sectionsWheel.setVisibleItems(5);
        // The adapter is created with null data; onResume tests this adapter's item count to
        // decide whether to load.
        sectionAdapter = new SectionAdapter(this, sectionsWheel, null);
        sectionAdapter.setItemResource(R.layout.wheel_text);
        AppHelper.applyStyle(this, sectionAdapter);

        sectionsWheel.setViewAdapter(sectionAdapter);

        // add listeners
        sectionsWheel.a(new SectionSeatRowFirstPickerListener(this));
        sectionsWheel.a(new SectionSeatRowPickerCancelListener(this));
    }

    private void setupRowWheel() {
        rowsWheel = (widgets.wheel.picker.PickerView) findViewById(R.id.rows);
        rowsWheel.setVisibleItems(5);
        // Built the same way as the section wheel, with its own RowAdapter.
        rowAdapter = new RowAdapter(this, rowsWheel, null);
        rowAdapter.setItemResource(R.layout.wheel_text);
        AppHelper.applyStyle(this, rowAdapter);

        rowsWheel.setViewAdapter(rowAdapter);

        // add listeners
        rowsWheel.a(new SectionSeatRowSecondPickerListener(this));
        rowsWheel.a(new SectionSeatRowPickerDismissListener(this));
    }

    private void setupSeatWheel() {
        seatsWheel = (widgets.wheel.picker.PickerView) findViewById(R.id.seats);
        seatsWheel.setVisibleItems(5);
        // Built the same way as the other two wheels; buildSeatInfo reads this adapter's item
        // count to decide whether a seat exists at all.
        seatAdapter = new SeatAdapter(this, seatsWheel, null);
        seatAdapter.setItemResource(R.layout.wheel_text);
        AppHelper.applyStyle(this, seatAdapter);

        seatsWheel.setViewAdapter(seatAdapter);

        // add listeners
        seatsWheel.a(new SectionSeatRowThirdPickerListener(this));
    }
}
