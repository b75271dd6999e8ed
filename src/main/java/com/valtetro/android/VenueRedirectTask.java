/*
 * Chooses the screen to open after startup. The background step picks either the stored
 * venue-and-seat screen or the venue list, and onPostExecute starts it on the main thread. The
 * chosen intent is kept in a field that both steps share.
 */
package com.valtetro.android;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

class VenueRedirectTask extends AsyncTask<Void, Void, Void> {

    final AppetizeManager owner;
    final Context context;
    Intent intent = null;

    VenueRedirectTask(AppetizeManager appetizeManager, Context context) {
        owner = appetizeManager;
        this.context = context;
    }

    // ASYNC

    @Override
    protected Void doInBackground(Void... params) {
        return computeVenueIntent(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        launchIntent(result);
    }

    // UTILS

    protected Void computeVenueIntent(Void... params) {
        boolean venueCached = owner.isVenueCacheValid() && owner.config.getTimestamp() > 0L && AppHelper.loadVenue(context).getId() == owner.config.getTimestamp();
        boolean noIdNeedsCache = !owner.isVenueCacheValid() && owner.config.getTimestamp() > 0L;
        boolean missedId = owner.isVenueCacheValid() && owner.config.getTimestamp() <= 0L;
        // True unless the venue cache is invalid with a timestamp of 0 or less, or the cache is
        // valid with a timestamp above 0 but a stored venue id that differs; e.g. timestamp 42
        // with stored id 7 gives false.
        boolean needsStoredVenueAndSeat = venueCached || noIdNeedsCache || missedId;

        // The stored screen also needs a valid seat cache; otherwise the venue list opens.
        if (owner.isSeatCacheValid() && needsStoredVenueAndSeat) {
            intent = new Intent(context, StoredVenueVendorSeatActivity.class);
            intent.putExtra("stadium", AppHelper.loadVenue(context));
            intent.putExtra("seat_info", AppHelper.loadSeat(context));
        } else {
            intent = new Intent(context, VenuesActivity.class);
        }

        return null;
    }

    protected void launchIntent(Void result) {
        context.startActivity(intent);
    }

}
