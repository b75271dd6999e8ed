/*
 * Reports whether the mobile or Wi-Fi network is in the CONNECTED state.
 */
package com.bridania.master.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    private final static String TAG = NetworkUtil.class.getSimpleName();

    public static boolean isNetworkAvailable(Context context) {

        boolean isAvailable = false;

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // Only these two types are checked; any exception while querying them is printed and
            // leaves the result false.
            boolean mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED;
            boolean wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED;

            // Either one connected is enough.
            isAvailable = (mobile || wifi);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return isAvailable;
    }
}
