/*
 * Confirms the seat chosen on the section, seat and row screen. It builds the SeatInfo, tags it
 * with the venue id, saves it and opens the counters screen.
 */
package com.valtetro.android;

import android.content.Intent;
import android.view.View;

import com.valtetro.android.data.SeatInfo;

class SeatConfirmClickListener implements View.OnClickListener {
    final SectionSeatRowActivity activity;

    SeatConfirmClickListener(SectionSeatRowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SeatInfo seatInfo = activity.buildSeatInfo();
        // A null SeatInfo from buildSeatInfo ends the tap with nothing saved and no screen
        // started.
        if (seatInfo == null) {
            return;
        }
        seatInfo.setVenueId(activity.venue.getId());
        AppHelper.saveSeat(activity, seatInfo);
        Intent intent;
        // Outside checkout, the counters screen is simply started. In checkout it also receives
        // the counter and the checkout flag and is started for a result with request code 0.
        if (!activity.checkout) {
            intent = new Intent(activity, CountersActivity.class);
            intent.putExtra("stadium", activity.venue);
            intent.putExtra("seat_info", seatInfo);
            activity.startActivity(intent);
        } else {
            intent = new Intent(activity, CountersActivity.class);
            intent.putExtra("stadium", activity.venue);
            intent.putExtra("seat_info", seatInfo);
            intent.putExtra("counter", activity.counter);
            intent.putExtra("checkout", activity.checkout);
            activity.startActivityForResult(intent, 0);
        }
    }
}
