/*
 * Shared log tag plus one SettingsDispatcher instance created when the class loads.
 */
package com.bridania.master.dispatch;

public class DispatchConstants {

    public static final String TAG = DispatchConstants.class.getSimpleName();
    public static final SettingsDispatcher dispatcher = new SettingsDispatcher();

}
