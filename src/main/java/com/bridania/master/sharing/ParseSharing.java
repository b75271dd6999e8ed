package com.bridania.master.sharing;

import android.util.Log;

import com.bridania.master.settings.AppSettings;
import com.bridania.master.util.AppContext;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.parse.Parse;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Collections;
import java.util.List;

/**
 * The Parse side of location and schedule sharing: one object per Facebook user and class, keyed
 * by "facebookId". Calls run on a background thread; without keys, a session or network they only
 * log, and the last fetched values stay.
 */
final class ParseSharing {

    private static final String TAG = ParseSharing.class.getSimpleName();

    private ParseSharing() {
    }

    static boolean isConfigured() {
        String appId = AppSettings.getConfig().getParseAppId();
        String clientKey = AppSettings.getConfig().getParseClientKey();
        return appId != null && appId.length() > 0 && clientKey != null && clientKey.length() > 0;
    }

    /**
     * The application initialises Parse only when sharing was on at start, so switching it on
     * later initialises it here; a second initialisation is refused by Parse and ignored.
     */
    static boolean initialize() {
        if (!isConfigured()) {
            return false;
        }
        try {
            Parse.initialize(AppContext.getContext(), AppSettings.getConfig().getParseAppId(),
                    AppSettings.getConfig().getParseClientKey());
        } catch (IllegalStateException alreadyInitialized) {
            // initialised by the application
        }
        return true;
    }

    /**
     * Stores value under key on the signed-in user's object of the class. Blocking.
     */
    static void save(String className, String key, Object value) {
        if (!initialize()) {
            return;
        }
        try {
            String facebookId = ownFacebookId();
            if (facebookId == null) {
                return;
            }
            List<ParseObject> found = ParseQuery.getQuery(className).whereEqualTo("facebookId", facebookId).find();
            ParseObject object = found.isEmpty() ? ParseObject.create(className) : found.get(0);
            object.put("facebookId", facebookId);
            object.put(key, value);
            object.save();
        } catch (Exception e) {
            Log.w(TAG, className + " not shared: " + e);
        }
    }

    private static String ownFacebookId() {
        Session session = Session.getActiveSession();
        if (session == null || !session.isOpened()) {
            return null;
        }
        GraphUser user = Request.newMeRequest(session, null).executeAndWait().getGraphObjectAs(GraphUser.class);
        return user != null ? user.getId() : null;
    }

    /**
     * The objects of the class that belong to the given Facebook ids; empty on failure. Blocking.
     */
    static List<ParseObject> fetch(String className, List<String> facebookIds) {
        if (!initialize()) {
            return Collections.emptyList();
        }
        try {
            return ParseQuery.getQuery(className).whereContainedIn("facebookId", facebookIds).find();
        } catch (Exception e) {
            Log.w(TAG, className + " not fetched: " + e);
            return Collections.emptyList();
        }
    }
}
