/*
 * Answers login and sharing questions for the settings and social screens. Facebook state comes
 * live from the SDK's active session, Twitter state from whether a user id is stored, and the
 * other values from stored preferences or boolean resources.
 */
package com.bridania.master.settings;

import com.bridania.master.ResourceIds;
import com.facebook.Session;

/**
 * Facebook and Twitter login state and the festival's social accounts.
 */
public class SocialAccounts extends PreferenceStore {

    // Logged in while the Facebook SDK holds an open session (restored from its token cache).
    public boolean isFacebookLoggedIn() { return Session.getActiveSession() != null && Session.getActiveSession().isOpened(); }
    public boolean isFacebookConnected() { return isFacebookLoggedIn(); }
    public boolean isFacebookLinked() { return getBool("FacebookLinked", false); }
    public String getFacebookAppId() { return getText("FacebookAPIKey", ""); }
    public boolean useCustomFacebookButton() { return res().getBoolean(ResourceIds.SP_FACEBOOK_CUSTOM_BTN_ENABLED); }
    /**
     * True when either location or schedule sharing is switched on in the resources; only the
     * resource flags are read, not the user's own sharing choice.
     */
    public boolean isSharingEnabled() {
        return res().getBoolean(ResourceIds.GP_SHARING_LOCATION_ENABLED) || res().getBoolean(ResourceIds.GP_SHARING_SCHEDULE_ENABLED);
    }

    /**
     * Twitter counts as logged in while the preferences hold the TwitterUserId key, whatever its
     * value; the connected and linked checks below give the same answer.
     */
    public boolean isTwitterLoggedIn() { return prefs().contains("TwitterUserId"); }
    public boolean isTwitterConnected() { return isTwitterLoggedIn(); }
    public boolean isTwitterLinked() { return isTwitterLoggedIn(); }
    public void setTwitterUserId(long userId) { put("TwitterUserId", userId); }
    public void logoutTwitter() { put("TwitterUserId", null); }
    public void logOutTwitter() { logoutTwitter(); }
    /**
     * The 0 default never shows up because the id is read only after the key is found.
     */
    public TwitterSession getTwitterSession() { return isTwitterLoggedIn() ? new TwitterSession(getLong("TwitterUserId", 0)) : null; }
    public String getTwitterHandle() { return getText("TwitterUserName", ""); }
    public String getHashtag() { return getText("TwitterHashtag", ""); }

    /**
     * The logged-in Twitter user.
     */
    public static class TwitterSession {

        public final Long id;

        TwitterSession(long id) {
            this.id = id;
        }

        public TwitterSession getUser() {
            return this;
        }
    }
}
