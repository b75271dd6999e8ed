/*
 * Builds a new snapshot on each call: app version and label, device maker and model, and OS
 * release. It reads them through the context held by AppContext, so AppContext.init must have run
 * first.
 */
package com.bridania.master.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * This device and app build, as shown in feedback mails.
 */
public class DeviceInfo {

    public String appVersion;
    public String appName;
    public String deviceName;
    public String osVersion;

    public static DeviceInfo getInstance() {
        Context context = AppContext.getContext();
        DeviceInfo info = new DeviceInfo();
        try {
            info.appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that can't be found gives an empty version instead of failing the whole
            // snapshot.
            info.appVersion = "";
        }
        info.appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        info.deviceName = Build.MANUFACTURER + " " + Build.MODEL;
        info.osVersion = Build.VERSION.RELEASE;
        return info;
    }
}
