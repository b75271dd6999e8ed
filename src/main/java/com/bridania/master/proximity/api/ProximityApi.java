/*
 * Every call goes through request, one blocking HttpURLConnection exchange that returns status and
 * body; JsonTask runs it off the main thread and turns the result into JsonListener callbacks,
 * while postLogsNow runs it on the calling thread. buildLog gathers device, user, time, an
 * optional location and arrays of beacon sightings, fired reactions and rule states into one JSON
 * object for the logs endpoint.
 */
package com.bridania.master.proximity.api;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.util.Log;

import com.bridania.master.proximity.model.BeaconData;
import com.bridania.master.proximity.model.Reaction;
import com.bridania.master.proximity.model.RuleState;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.util.BluetoothUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Calls the proximity server (the BeaconsUrl setting): GET {app}/proximity for the rules, POST
 * {app}/logs for what was seen and fired, and GET {app}/reactions/{id}/live for live messages,
 * where {app} is /apps/{appId}.
 */
public class ProximityApi {

    private static final String TAG = ProximityApi.class.getSimpleName();

    /**
     * A server answer: the HTTP status and the body.
     */
    static class Response {
        int status;
        String body;
    }

    /**
     * With a BeaconsUrl of B and an app id of 42 this gives B/apps/42; both are read on every
     * call, so a changed app id takes effect at once.
     */
    static String getAppUrl() {
        return AppSettings.getConfig().getBeaconsUrl() + "/apps/" + AppSettings.getPrefs().getAppId();
    }

    public static void fetchProximityData(Context context, JsonListener listener) {
        BluetoothUtils.executeTask(new JsonTask("GET", getAppUrl() + "/proximity", null, listener));
    }

    public static void postLogs(ArrayList<BeaconData> beacons, ArrayList<Reaction> reactions,
            ArrayList<RuleState> ruleStates, Location location, JsonListener listener) {
        // The body is built on the calling thread, with the clock read now, before the task is
        // queued.
        String body = buildLog(beacons, reactions, ruleStates, location).toString();
        BluetoothUtils.executeTask(new JsonTask("POST", getAppUrl() + "/logs", body, listener));
    }

    /**
     * Posts a log on the calling thread; true when the server took it.
     */
    public static boolean postLogsNow(List<BeaconData> beacons, List<Reaction> reactions,
            List<RuleState> ruleStates, Location location) {
        try {
            // Only status 200 counts, so another 2xx returns false; only an IOException is caught
            // here.
            return request("POST", getAppUrl() + "/logs", buildLog(beacons, reactions, ruleStates, location).toString()).status == 200;
        } catch (IOException e) {
            Log.e(TAG, "Log upload failed", e);
            return false;
        }
    }

    static JSONObject buildLog(List<BeaconData> beacons, List<Reaction> reactions, List<RuleState> ruleStates, Location location) {
        JSONObject log = new JSONObject();
        try {
            log.put("DeviceId", AppSettings.getConfig().getUdid());
            log.put("UserId", AppSettings.getConfig().getUserId());
            // The wall clock at build time, while each entry's Time below is that model's
            // lastFiredMillis.
            log.put("Time", System.currentTimeMillis());
            // Without a location the Latitude and Longitude keys are left out instead of sent
            // empty.
            if (location != null) {
                log.put("Latitude", location.getLatitude());
                log.put("Longitude", location.getLongitude());
            }
            JSONArray beaconLog = new JSONArray();
            for (BeaconData beacon : beacons) {
                beaconLog.put(new JSONObject().put("BeaconId", beacon.id).put("SignalStrength", beacon.signalStrength)
                        .put("Time", beacon.lastFiredMillis));
            }
            log.put("Beacons", beaconLog);
            JSONArray reactionLog = new JSONArray();
            for (Reaction reaction : reactions) {
                reactionLog.put(new JSONObject().put("ReactionId", reaction.id).put("Time", reaction.lastFiredMillis));
            }
            log.put("Reactions", reactionLog);
            JSONArray ruleLog = new JSONArray();
            for (RuleState state : ruleStates) {
                ruleLog.put(new JSONObject().put("RuleId", state.ruleId).put("StartMillis", state.startMillis)
                        .put("CompletedMillis", state.completedMillis).put("Latitude", state.latitude)
                        .put("Longitude", state.longitude));
            }
            log.put("Rules", ruleLog);
        } catch (JSONException e) {
            // Reached when put gets a NaN or infinite double; the log is still returned with the
            // keys added before that point.
            Log.e(TAG, "Log not built", e);
        }
        return log;
    }

    /**
     * One blocking call.
     */
    static Response request(String method, String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            // Connecting waits at most 15 seconds and each read 30 seconds; a timeout reaches the
            // caller as an IOException.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Only a non-null body turns on output, sets the JSON content type and writes the text
            // as UTF-8 bytes.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            Response response = new Response();
            response.status = connection.getResponseCode();
            // A status of 400 or above is read from the error stream, which can be null; a 404
            // with no body gives status 404 and body "".
            InputStream in = response.status < 400 ? connection.getInputStream() : connection.getErrorStream();
            response.body = in == null ? "" : BluetoothUtils.readStream(in);
            return response;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Makes one call off the main thread and tells the listener: onSuccess for a 200 with a JSON
     * object, onError otherwise.
     */
    static class JsonTask extends AsyncTask<Object, Object, Response> {

        private final String method;
        private final String url;
        private final String body;
        private final JsonListener listener;

        JsonTask(String method, String url, String body, JsonListener listener) {
            this.method = method;
            this.url = url;
            this.body = body;
            this.listener = listener;
        }

        @Override
        protected Response doInBackground(Object... params) {
            try {
                return request(method, url, body);
            } catch (IOException e) {
                Log.e(TAG, method + " " + url + " failed", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Response response) {
            if (response == null) {
                listener.onError(0, null, null);
                return;
            }
            JSONObject json = null;
            try {
                // An empty body, a JSON array or HTML all fail here and leave json null.
                json = new JSONObject(response.body);
            } catch (JSONException e) {
                // not a JSON object
            }
            // So a 200 with a non-object body goes to onError with status 200 and a null
            // errorResponse, and any other status goes to onError even when its body is a JSON
            // object.
            if (response.status == 200 && json != null) {
                listener.onSuccess(json);
            } else {
                listener.onError(response.status, response.body, json);
            }
        }
    }
}
