/*
 * Process-wide holder of one Volley RequestQueue, created on first use with a 5 MB disk cache in
 * the app cache directory and eight network threads. The context from the first getInstance call
 * is kept in a static field and used for the cache directory; contexts passed to later calls are
 * ignored.
 */
package com.bridania.master.api;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

public class VolleyQueueHolder
{
    private RequestQueue    requestQueue;
    private static Context  appContext;
    private static VolleyQueueHolder instance;
    public static final String  TAG = VolleyQueueHolder.class.getSimpleName();

    private VolleyQueueHolder( Context context ) {
        VolleyQueueHolder.appContext = context;
    }

    public static synchronized VolleyQueueHolder getInstance( Context context ) {
        if( instance == null ) {
            instance = new VolleyQueueHolder( context );
        }

        return instance;
    }

    public RequestQueue getRequestQueue()
    {
        if( requestQueue == null ) {

            // 5 × 1,048,576 = 5,242,880 bytes.
            int cacheSize = 5 * 1048576; // 5MB

            DiskBasedCache cache = new DiskBasedCache( VolleyQueueHolder.appContext.getCacheDir(), cacheSize );
            BasicNetwork network = new BasicNetwork( new HurlStack() );

            int networkThreadPoolSize = 8;
            requestQueue = new RequestQueue( cache, network, networkThreadPoolSize );
            // Started once, before the first return, so requests added afterwards are processed
            // without a separate start call.
            requestQueue.start();
        }

        return requestQueue;
    }
}
