/*
 * Host callbacks the settings fragment calls for work done outside itself.
 */
package com.bridania.master.settings;

public interface SettingsActions {
    void resetData();
    void loginTwitter();
    void showEmergencyContact();
}
