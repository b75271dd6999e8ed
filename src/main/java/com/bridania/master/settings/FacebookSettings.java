/*
 * Write-through setters for social-network values, each stored under a fixed key in the shared
 * preferences file, with getters for the Instagram values that return "" while nothing is stored.
 * Every setter goes through put, so passing null removes the key instead of storing it.
 */
package com.bridania.master.settings;

/**
 * The Social and Keys sections' Facebook, Twitter, Instagram and GroupMe settings, under their
 * JSON key names.
 */
public class FacebookSettings extends PreferenceStore {

    public void setFacebookNamespace(String v) { put("FacebookNamespace", v); }
    public void setFacebookScheduleIcon(String v) { put("FacebookScheduleIcon", v); }
    public void setFacebookLocationIcon(String v) { put("FacebookLocationIcon", v); }
    public void setFacebookLocationTitle(String v) { put("FacebookLocationTitle", v); }
    public void setFacebookScheduleTitle(String v) { put("FacebookScheduleTitle", v); }
    public void setFacebookUserName(String v) { put("FacebookUserName", v); }
    public void setTwitterHashtag(String v) { put("TwitterHashtag", v); }
    public void setInstagramUserId(String v) { put("InstagramUserId", v); }
    public void setTwitterUserName(String v) { put("TwitterUserName", v); }
    public void setInstagramHashtag(String v) { put("InstagramHashtag", v); }
    public String getInstagramUserId() { return getText("InstagramUserId", ""); }
    public String getInstagramHashtag() { return getText("InstagramHashtag", ""); }
    /**
     * No setter for InstagramApiUrl is in this class, so the built-in URL is returned unless
     * another store writes that key.
     */
    public String getInstagramApiUrl() { return getText("InstagramApiUrl", "https://api.instagram.com/v1"); }
    /**
     * Key names end in uppercase ID and use API, so any reader must match this exact spelling.
     */
    public void setTwitterUserWidgetId(String v) { put("TwitterUserWidgetID", v); }
    public void setTwitterMentionsWidgetId(String v) { put("TwitterMentionsWidgetID", v); }
    public void setTwitterHashtagWidgetId(String v) { put("TwitterHashtagWidgetID", v); }
    public void setGroupMeEnabled(Boolean v) { put("GroupMeEnabled", v); }
    public void setFacebookApiKey(String v) { put("FacebookAPIKey", v); }
    public void setFacebookApiSecret(String v) { put("FacebookAPISecret", v); }
}
