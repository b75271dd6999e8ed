/*
 * Keeps the device's API account as preference entries; getUserId tells an absent id from a stored
 * 0 by returning null.
 */
package com.bridania.master.settings;

/**
 * The festival API account of this device (from POST /users/anonymous): id, email and tokens.
 */
public class UserCredentials extends PreferenceStore {

    public Long getUserId() { return prefs().contains("UserId") ? getLong("UserId", 0) : null; }
    public void setUserId(long userId) { put("UserId", userId); }
    public void setEmail(String email) { put("Email", email); }
    public String getAccessToken() { return getText("AccessToken", null); }
    public void setAccessToken(String token) { put("AccessToken", token); }
    public void setRefreshToken(String token) { put("RefreshToken", token); }

    /**
     * Writes null under all four account keys together: id, email and both tokens.
     */
    void clear() {
        put("UserId", null);
        put("Email", null);
        put("AccessToken", null);
        put("RefreshToken", null);
    }
}
