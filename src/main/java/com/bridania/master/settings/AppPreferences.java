package com.bridania.master.settings;

/**
 * Key-value store for values the package sends without a setting of their own (AppSpecific and
 * unmapped keys, kept under their JSON names), plus the user id and onboarding state.
 */
public class AppPreferences extends PreferenceStore {

    public void putBoolean(String key, boolean value) { put(key, value); }
    public void putString(String key, String value) { put(key, value); }
    public void putInt(String key, int value) { put(key, value); }
    public void putLong(String key, long value) { put(key, value); }
    public void putDouble(String key, double value) { put(key, value); }

    public int getUserId() { return (int) AppSettings.getUserSettings().getUserId(); }
    public void setOnboardingComplete(boolean complete) { put("OnboardingComplete", complete); }
    public void setProximityEnabled(boolean enabled) { AppSettings.getConfig().setProximityEnabled(enabled); }
}
