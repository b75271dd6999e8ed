package com.bridania.master.proximity.api;

import android.os.AsyncTask;
import android.util.Log;

import com.bridania.master.proximity.model.Reaction;

import org.json.JSONObject;

/**
 * Fetches the current message of a msglive reaction from the proximity server. The result is a
 * copy of the reaction carrying that message and link.
 */
public class LiveMessageTask extends AsyncTask<Reaction, Object, Reaction> {

    private final LiveMessageListener listener;

    public LiveMessageTask(LiveMessageListener listener) {
        this.listener = listener;
    }

    @Override
    protected Reaction doInBackground(Reaction... reactions) {
        Reaction reaction = reactions[0];
        try {
            ProximityApi.Response response = ProximityApi.request("GET",
                    ProximityApi.getAppUrl() + "/reactions/" + reaction.id + "/live", null);
            if (response.status != 200) {
                return null;
            }
            JSONObject json = new JSONObject(response.body);
            Reaction live = new Reaction();
            live.id = reaction.id;
            live.ruleId = reaction.ruleId;
            live.type = reaction.type;
            live.name = reaction.name;
            // optString gives the text "null" for a missing message, which the callback skips.
            live.message = json.optString("Message", "null");
            live.url = json.optString("Url", null);
            return live;
        } catch (Exception e) {
            Log.e("LiveMessageTask", "Live message failed", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Reaction result) {
        if (result == null) {
            listener.onError();
        } else {
            listener.onSuccess(result);
        }
    }
}
