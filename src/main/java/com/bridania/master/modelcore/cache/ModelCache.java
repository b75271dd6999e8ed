/*
 * Returns the string-keyed map of softly referenced Model2 values for the user id that the
 * preferences report at call time. Each user's map is created empty on first request and then kept
 * in a static SparseArray. Later calls for the same id return that same map instance.
 */
package com.bridania.master.modelcore.cache;

import android.util.SparseArray;

import com.bridania.master.settings.AppSettings;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class ModelCache {

    // One cache map per user id, created on first use
    private static final SparseArray<Map<String, SoftReference<Model2>>> caches = new SparseArray<>();

    public static Map<String, SoftReference<Model2>> getCacheForCurrentUser(){

        int userId = AppSettings.getUserPreferences().getUserId();

        Map<String, SoftReference<Model2>> cache = caches.get(userId);

        if( cache == null ){
            cache = new HashMap<>();
            caches.put(userId, cache);
        }

        return cache;

    }

}
