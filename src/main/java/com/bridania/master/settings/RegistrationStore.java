package com.bridania.master.settings;

/**
 * Push registration: the GCM registration id with the app version it was made for, and the
 * push service keys the package sends.
 */
public class RegistrationStore extends PreferenceStore {

    public String getRegistrationId() { return getText("RegistrationId", ""); }
    public void setRegistrationId(String id) { put("RegistrationId", id); }
    public int getAppVersion() { return getInt("RegistrationVersion", Integer.MIN_VALUE); }
    public void setAppVersion(int version) { put("RegistrationVersion", version); }
    public void setRegistrationVersion(int version) { setAppVersion(version); }
    public String getSenderId() { return getText("GcmSenderId", res().getString(com.bridania.master.R.string.gcm_sender_id)); }
    public void setToken(String token) { put("PushToken", token); }
    public void setUaProductionKey(String key) { put("UAProductionKey", key); }
    public void setUaProductionSecret(String secret) { put("UAProductionSecret", secret); }
}
