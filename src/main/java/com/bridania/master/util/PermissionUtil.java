package com.bridania.master.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.c_2;

public class PermissionUtil {

    /**
     * The double negation equals a plain == PERMISSION_GRANTED. Any other status returns false.
     */
    public static boolean hasFineLocationPermission(Context context){
        return !(c_2.a(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED);
    }

    public static boolean hasStoragePermission(Context context){
        return !(c_2.a(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED);
    }

    public static boolean hasCameraPermission(Context context){
        return !(c_2.a(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED);
    }
}
