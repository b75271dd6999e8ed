/*
 * Collects locally stored artist likes, menu item tries when enabled and scheduled events, with
 * linked social accounts, push token and tags, advertising id, stored coordinates and Bluetooth
 * state, into one JSON document posted to the server. Only a 200 response marks the gathered
 * records synced, so anything else leaves them for a later run. A static flag makes an upload
 * started while one runs exit at once; every return after setting it clears it. The Facebook,
 * advertising id and HTTP calls block, so the work sits in doInBackground.
 */
package com.bridania.master.util;

import android.bluetooth.BluetoothAdapter;
import android.os.AsyncTask;
import android.util.Log;

import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.database.Database;
import com.bridania.master.model.PushTag;
import com.bridania.master.push.gcm.PushRegistration;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.userdata.LikedArtist;
import com.bridania.master.userdata.MenuItemTry;
import com.bridania.master.userdata.ScheduledEvent;
import com.facebook.Request;
import com.facebook.Session;

import java.io.IOException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDataUploadTask extends AsyncTask<Object, Object, Object> {

    /**
     * Built once when the class loads, from the configured server URL, so later changes to that
     * URL are not picked up.
     */
    private static final String UPLOAD_URL = AppSettings.getConfig().getServerUrl() + "/api/Fest.svc/packet/post/";

    /**
     * Written by FacebookUserCallback during fetchFacebookId; the local of the same name in
     * uploadUserData holds the returned copy.
     */
    String facebookId;

    /**
     * Shared by all instances, so a run in any task makes others exit.
     */
    private static volatile boolean uploadInProgress = false;

    @Override
    protected Object doInBackground(Object[] objects) {
        return uploadUserData(objects);
    }

    /**
     * Always returns null; the work is the post and the sync marks.
     */
    protected Void uploadUserData(Object... params) {
        Log.d(StartupTasks.TAG, "Attempting UserDataUploadTask");

        if (!uploadInProgress) {
            uploadInProgress = true;
            Log.d(StartupTasks.TAG, "Started user data upload");

            // These lists keep the exact records put into the payload, so only those are marked
            // synced after the post.
            List<LikedArtist> artistLikes = new ArrayList<LikedArtist>();
            List<ScheduledEvent> scheduledEvents = new ArrayList<ScheduledEvent>();
            List<MenuItemTry> menuItemTries = new ArrayList<MenuItemTry>();

            String json = "";

            // Fetched before the payload; if it comes back empty the stored id is used instead
            // further down.
            String regId = PushRegistration.ensureRegistrationId();
            Log.d("PushTest", "GCM Device Token: " + regId);

            try {
                String localDeviceUdid = AppSettings.getConfig().getUdid();
                // Blocks on a Graph API request; returns the empty string when no user id comes
                // back.
                String facebookId = fetchFacebookId();

                // Blocking Play services call that throws on the main thread or when the service
                // is unavailable; such exceptions land in the generic catch and end the upload.
                String advertisingId = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(AppContext.getContext()).getId();
                Log.d(StartupTasks.TAG, "advertising id=" + advertisingId);

                boolean facebookLinked = AppSettings.getSocialState().isFacebookLinked();
                boolean twitterLinked = AppSettings.getSocialState().isTwitterLinked();

                // Shape: {AppId, AppDeviceTypeId, AllPackets: {Likes, MapPinItemTries, Schedule,
                // optional UserInfo, UserDeviceInfo}}, each section carrying the device Udid.
                JSONObject doc = new JSONObject();

                doc.put("AppId", AppSettings.getConfig().getAppId());
                doc.put("AppDeviceTypeId", AppSettings.getConfig().getDeviceTypeId());

                JSONObject allPacketsObject = new JSONObject();

                // LIKES
                JSONObject likesObject = new JSONObject();
                JSONArray packetsArray = new JSONArray();

                // One readable database handle serves all three id queries below.
                Database db = DatabaseHelper.getReadableDatabase();
                List<Long> likedArtistIds = LikedArtist.getAllIds(db);

                for (Long artistId : likedArtistIds) {
                    LikedArtist artist = new LikedArtist(artistId);
                    artistLikes.add(artist);

                    // A second instance for the same id supplies the like flag and phone time,
                    // while the first supplies the id.
                    LikedArtist packet = new LikedArtist(artist.getArtistId());

                    JSONObject jsonPacket = new JSONObject();

                    jsonPacket.put("ArtistId", artist.getArtistId());
                    // Booleans are sent as 1 or 0.
                    jsonPacket.put("IsLike", packet.isLiked() ? 1 : 0);
                    jsonPacket.put("PhoneDateUnix", packet.getPhoneDateUnix());

                    packetsArray.put(jsonPacket);
                }

                likesObject.put("LikePackets", packetsArray);
                likesObject.put("Udid", localDeviceUdid);
                // The Facebook id is attached only while Facebook is linked; otherwise the key is
                // absent.
                if (facebookLinked) {
                    likesObject.put("FacebookId", facebookId);
                }

                allPacketsObject.put("Likes", likesObject);

                // TRIES
                JSONObject mapPinTriesObject = new JSONObject();
                JSONArray menuItemTriesArray = new JSONArray();

                // With tries disabled the section is still sent, carrying an empty TryPackets
                // array; a null id list counts as none.
                if (AppSettings.getInstance().isMenuTryEnabled()) {
                    List<Long> menuItemIds = MenuItemTry.getAllIds(db);

                    if (menuItemIds != null) {
                        for (Long menuItemId : menuItemIds) {
                            MenuItemTry menuItemTry = new MenuItemTry(menuItemId);
                            menuItemTries.add(menuItemTry);

                            JSONObject menuItemTryObject = new JSONObject();

                            menuItemTryObject.put("MenuItemId", menuItemTry.getMenuItemId());
                            menuItemTryObject.put("IsTry", menuItemTry.isTry() ? 1 : 0);
                            menuItemTryObject.put("PhoneDateUnix", menuItemTry.getPhoneDateUnix());

                            menuItemTriesArray.put(menuItemTryObject);
                        }
                    }
                }

                mapPinTriesObject.put("TryPackets", menuItemTriesArray);
                mapPinTriesObject.put("Udid", localDeviceUdid);
                if (facebookLinked) {
                    mapPinTriesObject.put("FacebookId", facebookId);
                }

                allPacketsObject.put("MapPinItemTries", mapPinTriesObject);

                // SCHEDULE
                JSONObject scheduleObject = new JSONObject();
                JSONArray schedulePacketsArray = new JSONArray();

                List<Long> eventIds = ScheduledEvent.getAllIds(db);

                for (Long eventId : eventIds) {
                    ScheduledEvent event = new ScheduledEvent(eventId);
                    scheduledEvents.add(event);

                    JSONObject jsonPacket = new JSONObject();

                    jsonPacket.put("EventId", event.getEventId());
                    jsonPacket.put("IsScheduled", event.isScheduled() ? 1 : 0);
                    jsonPacket.put("PhoneDateUnix", event.getPhoneDateUnix());

                    schedulePacketsArray.put(jsonPacket);
                }

                scheduleObject.put("SchedulePackets", schedulePacketsArray);

                // Unlike likes and tries, the schedule section never carries a Facebook id.
                scheduleObject.put("Udid", localDeviceUdid);

                allPacketsObject.put("Schedule", scheduleObject);

                // USER INFO
                if (facebookLinked || twitterLinked) {
                    JSONObject userInfoObject = new JSONObject();

                    if (facebookLinked) {
                        JSONObject facebookObject = new JSONObject();

                        facebookObject.put("UserId", facebookId);
                        // A null active session here throws, and the generic catch then ends the
                        // upload.
                        facebookObject.put("Token", Session.getActiveSession().getAccessToken());

                        userInfoObject.put("Facebook", facebookObject);
                    }

                    if (twitterLinked) {
                        JSONObject twitterObject = new JSONObject();

                        Long twitterUserId = AppSettings.getSocialState().getTwitterSession().getUser().id;
                        // The numeric id is sent as a string; a null id would become "null".
                        twitterObject.put("UserId", twitterUserId + "");

                        userInfoObject.put("Twitter", twitterObject);
                    }

                    userInfoObject.put("Udid", localDeviceUdid);

                    allPacketsObject.put("UserInfo", userInfoObject);
                }

                // PUSH NOTIFICATIONS
                JSONObject deviceInfoObject = new JSONObject();
                JSONObject pushPacketObject = new JSONObject();

                JSONArray tagsArray = PushTag.getTagsJson();
                Log.d("PushTest", "Push tag array size: " + tagsArray.length());

                // This stored fallback is also the value later saved as the GCM and push token.
                if (regId.isEmpty()) {
                    regId = PushRegistration.getStoredRegistrationId();
                    Log.d("PushTest", "GCM Device Token: " + regId);
                }

                pushPacketObject.put("DeviceTypeId", AppSettings.getConfig().getDeviceTypeId());
                pushPacketObject.put("DeviceTokenId", regId);
                pushPacketObject.put("tags", tagsArray);
                // Whole seconds, truncated: 5,999 ms gives 5.
                pushPacketObject.put("PhoneDateUnix", System.currentTimeMillis() / 1000L);

                deviceInfoObject.put("PushPackets", pushPacketObject);
                deviceInfoObject.put("Udid", localDeviceUdid);
                deviceInfoObject.put("GoogAdId", advertisingId);

                // Always sent empty.
                deviceInfoObject.put("IDFA", "");

                double lat = AppSettings.getConfig().getLatitude();
                double lon = AppSettings.getConfig().getLongitude();
                // Both are sent only when both are non-zero, so latitude 0 with longitude 12.5
                // sends neither.
                if (lat != 0 && lon != 0) {
                    deviceInfoObject.put("Latitude", lat);
                    deviceInfoObject.put("Longitude", lon);
                }

                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // A device with no Bluetooth adapter reports false.
                deviceInfoObject.put("IsBluetooth", adapter != null && adapter.isEnabled());

                allPacketsObject.put("UserDeviceInfo", deviceInfoObject);

                doc.put("AllPackets", allPacketsObject);

                json = doc.toString();

                // The payload carries the Facebook access token, so only its size is logged
                Log.d(StartupTasks.TAG, "Payload length: " + json.length());
                Log.d("UserUpload", "Payload length: " + json.length());

            } catch (JSONException e) {
                // A payload that fails to build ends the run without posting or touching the
                // stored token.
                Log.e(StartupTasks.TAG, "Failed to create payload", e);
                uploadInProgress = false;
                return null;
            } catch (Exception e) {
                Log.e(StartupTasks.TAG, "Unknown exception", e);
                uploadInProgress = false;
                return null;
            }

            Log.d(StartupTasks.TAG, "Size of event list: " + scheduledEvents.size());
            Log.d(StartupTasks.TAG, "Size of artist list: " + artistLikes.size());

            // Saved before the post, so the token is kept even if the upload then fails.
            AppSettings.getConfig().setGcmToken(regId);
            AppSettings.getPushPreferences().setToken(regId);

            HttpClient client = new DefaultHttpClient(BluetoothUtils.getHttpParams());
            HttpPost post = new HttpPost(UPLOAD_URL);
            // The JSON body is sent as UTF-8 under a text/plain content type.
            post.addHeader("Content-Type", "text/plain");
            HttpResponse response;
            StatusLine status;

            try {
                post.setEntity(new StringEntity(json, "UTF-8"));
            } catch (UnsupportedCharsetException e1) {
                Log.e(StartupTasks.TAG, "what kind of encoding are you using???", e1);
                // The client was never used, but its connection manager is shut down before
                // returning.
                client.getConnectionManager().shutdown();
                uploadInProgress = false;
                return null;
            }

            try {
                response = client.execute(post);
                status = response.getStatusLine();
            } catch (IOException e) {
                Log.e(StartupTasks.TAG, "Error during post", e);
                uploadInProgress = false;
                return null;
            } catch (Exception e) {
                Log.e(StartupTasks.TAG, "Error during post", e);
                uploadInProgress = false;
                return null;
            } finally {
                // Runs on every outcome of the request; only the status line is used, so the body
                // is never read.
                client.getConnectionManager().shutdown();
            }

            // Only exactly 200 counts: a 204, for example, leaves every record unsynced, with the
            // flag cleared for a retry.
            if (status.getStatusCode() != 200) {
                Log.e(StartupTasks.TAG, "Response not OK. Status: " + status.toString());
                uploadInProgress = false;
                return null;
            }

            // mark schedule as synced.
            for (ScheduledEvent e : scheduledEvents) {
                // Only events gathered into this payload are marked, not ones added after the
                // query.
                e.markSynced();
            }

            // mark artist likes as synced.
            for (LikedArtist a : artistLikes) {
                // A fresh instance is loaded from the id before marking, as with the likes payload
                // above.
                LikedArtist curArtist = new LikedArtist(a.getArtistId());
                curArtist.markSynced();
            }

            for (MenuItemTry tries : menuItemTries) {
                tries.markSynced();
            }

            Log.d(StartupTasks.TAG, "User data update exiting successfully.");
            uploadInProgress = false;
        } else {
            // A call made while the flag is set returns at once without waiting for the running
            // upload.
            Log.d(StartupTasks.TAG, "Uploader already running. Exiting...");
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
    }

    /**
     * Clears the id, runs the me request synchronously, then returns whatever the callback stored;
     * a dropped or userless result leaves the empty string.
     */
    public String fetchFacebookId() {
        facebookId = "";
        Session session = Session.getActiveSession();

        Request.newMeRequest(session, new FacebookUserCallback(this, session)).executeAndWait();

        return facebookId;
    }
}
