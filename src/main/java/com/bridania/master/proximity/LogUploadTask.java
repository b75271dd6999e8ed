package com.bridania.master.proximity;

import android.os.AsyncTask;

import com.bridania.master.proximity.api.ProximityApi;
import com.bridania.master.proximity.model.BeaconData;
import com.bridania.master.proximity.model.Reaction;
import com.bridania.master.proximity.model.RuleState;

import java.util.Collections;

/**
 * Posts a log with no sightings, telling the proximity server that this device is on site with
 * proximity on (after a fetch that brought no new rules, or once Bluetooth is turned on).
 */
class LogUploadTask extends AsyncTask<Object, Object, Boolean> {

    @Override
    protected Boolean doInBackground(Object... params) {
        return ProximityApi.postLogsNow(Collections.<BeaconData>emptyList(), Collections.<Reaction>emptyList(),
                Collections.<RuleState>emptyList(), null);
    }
}
