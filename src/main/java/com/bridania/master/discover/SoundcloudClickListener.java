/*
 * Opens SoundcloudActivity for the station RadioPlayer reports as current, storing it on the
 * activity first; with no current station, the click does nothing.
 */
package com.bridania.master.discover;

import android.view.View;

import com.bridania.master.radio.RadioPlayer;
import com.bridania.master.soundcloud.SoundcloudActivity;

class SoundcloudClickListener implements android.view.View.OnClickListener
{

    final DiscoverMultiActivityV3 activity;

    SoundcloudClickListener(DiscoverMultiActivityV3 activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Overwritten on every click, including with null.
        activity.currentStation = RadioPlayer.getCurrentStation();
        if(activity.currentStation != null){
            activity.startActivity(SoundcloudActivity.createIntent(view.getContext(), activity.currentStation));
        }
    }
}
