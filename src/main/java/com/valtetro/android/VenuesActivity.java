/*
 * Venue entry screen built on HomeActivity. It sets the title according to which store is present,
 * then either runs the inherited addCartFragment or, when a venue id is configured outside the
 * flagship app, loads that single venue through the API.
 */
package com.valtetro.android;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valtetro.android.adapters.ProgressDialogs;
import com.valtetro.android.rest.ApiServices;

public class VenuesActivity
extends HomeActivity
{
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        registerBeaconCallback();

        // Flagship builds and configs with a venue id of 0 or less take the addCartFragment path;
        // everything else loads the configured id.
        if( AppHelper.isFlagshipApp(this) || AppetizeManager.getInstance(this).getConfig().getTimestamp() <= 0L )
        {
            addCartFragment();
        }
        // A venue id is configured: load that venue directly
        else
        {
           loadVenue(AppetizeManager.getInstance(this).getConfig().getTimestamp());
        }
    }

    /**
     * With a sessionStore the title is hidden; with only a settingsStore it shows the venues
     * string in the primary colour; with neither, the label is left as laid out.
     */
    private void registerBeaconCallback()
    {
        if(sessionStore != null)
        {
            findViewById(R.id.label_title).setVisibility(View.GONE);
        }
        else if(settingsStore != null)
        {
            findViewById(R.id.label_title).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.label_title)).setText(getString(R.string.venues));
            ((TextView)findViewById(R.id.label_title)).setTextColor(AppetizeManager.getInstance(this).getStyles().getAppTheme().getPrimaryColor());
        }

    }


    public void loadVenue(long venueId)
    {
        // The progress dialog and the venue id go to VenueCallback together; the id is sent as a
        // string with the API token.
        Dialog dialog = ProgressDialogs.showProgressDialog(VenuesActivity.this, "Please wait.");
        ApiServices.getVenueApi(this).getVenue(String.valueOf(venueId), AppetizeManager.getInstance(this).getConfig().getApiToken(), new VenueCallback(this, dialog,venueId));
    }
}
