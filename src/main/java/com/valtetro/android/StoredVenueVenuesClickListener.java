/*
 * Leaves the stored-venue screen for a list: the venue list when a venue is loaded, otherwise the
 * event list when an event is set. In both cases it sets block_using_first_venue_on_the_list to
 * true and finishes this screen.
 */
package com.valtetro.android;

import android.content.Intent;
import android.view.View;

class StoredVenueVenuesClickListener implements View.OnClickListener {
    final StoredVenueVendorSeatActivity activity;

    StoredVenueVenuesClickListener(StoredVenueVendorSeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.venue != null) {
            Intent intent = new Intent(this.activity, VenuesActivity.class);
            intent.putExtra("block_using_first_venue_on_the_list", true);
            this.activity.startActivity(intent);
            this.activity.finish();
        } else if (this.activity.event != null) {
            Intent intent = new Intent(this.activity, EventsActivity.class);
            intent.putExtra("block_using_first_venue_on_the_list", true);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}
