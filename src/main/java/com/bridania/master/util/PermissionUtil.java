/*
 * Checks whether the app currently holds the fine location, external storage write or camera
 * permission, through the support library's ContextCompat.
 */
package com.bridania.master.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    public static boolean hasFineLocationPermission(Context context){
        // The negated not-equal test is simply a check for PERMISSION_GRANTED; any other result,
        // such as PERMISSION_DENIED, gives false.
        return !(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED);
    }

    public static boolean hasStoragePermission(Context context){
        return !(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED);
    }

    public static boolean hasCameraPermission(Context context){
        return !(ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED);
    }
}
