package com.bridania.master.radio;

import android.os.AsyncTask;

import com.bridania.master.soundcloud.SoundcloudRootFragment;
import com.bridania.master.util.BluetoothUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks SoundCloud for an artist's tracks and records under the artist's SoundCloud URL whether any
 * of them can be streamed; the listener (if any) is told the answer.
 */
public class TrackCheckTask extends AsyncTask<Object, Void, Boolean> {

    private final String soundcloudUrl;
    private final String clientId;
    private final TrackCheckListener listener;

    public TrackCheckTask(String soundcloudUrl, String clientId, TrackCheckListener listener) {
        this.soundcloudUrl = soundcloudUrl;
        this.clientId = clientId;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        String json = BluetoothUtils.downloadString(SoundcloudRootFragment.buildResolveUrl(soundcloudUrl, clientId));
        boolean playable = false;
        if (json != null) {
            try {
                JSONArray tracks = json.trim().startsWith("[") ? new JSONArray(json) : new JSONObject(json).getJSONArray("tracks");
                for (int i = 0; i < tracks.length() && !playable; i++) {
                    JSONObject track = tracks.getJSONObject(i);
                    playable = track.optBoolean("streamable", true) && track.has("stream_url");
                }
            } catch (JSONException e) {
                playable = false;
            }
            // A failed download is not recorded, so the next bind asks again.
            RadioPlayer.setPlayable(soundcloudUrl, playable);
        }
        return playable;
    }

    @Override
    protected void onPostExecute(Boolean playable) {
        if (listener != null) {
            listener.onPlayStateChanged(playable);
        }
    }
}
