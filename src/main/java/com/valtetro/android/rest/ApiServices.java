package com.valtetro.android.rest;

import android.content.Context;

import com.valtetro.android.rest.api.ConfigApi;
import com.valtetro.android.rest.api.UserApi;
import com.valtetro.android.rest.api.VenueApi;
import com.squareup.okhttp.OkHttpClient;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

/**
 * Holds one shared instance per service. All are null until init has run, and each init call
 * replaces all three.
 */
public class ApiServices {
    private static VenueApi venueApi;
    private static UserApi userApi;
    private static ConfigApi configApi;
    private static Context context;
    private static boolean useProduction = true;
    private static String productionUrl = "https://api.sdkhost.example/v5";
    private static String stagingUrl = "https://api.stg.sdkhost.example/v5";
    private static String testUrl = "https://api.test.sdkhost.example/v5";

    /**
     * Returns the instance built by the last init call, or null if init has not run.
     */
    public static ConfigApi getConfigApi(Context baseContext, String hostUrl, boolean isProduction) {
        context = baseContext;
        return configApi;
    }

    public static VenueApi getVenueApi(Context baseContext) {
        context = baseContext;
        return venueApi;
    }

    public static UserApi getUserApi(Context baseContext) {
        context = baseContext;
        return userApi;
    }

    /**
     * Builds one adapter and creates every service from it, so they share the endpoint, converter,
     * client and logging.
     */
    public static void init(Context context, String hostUrl, boolean useStaging) {
        OkHttpClient okHttpClient = new OkHttpClient();

        RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder();
        restAdapterBuilder.setEndpoint(getEndpoint(useStaging));
        restAdapterBuilder.setConverter(new JacksonConverter());
        restAdapterBuilder.setClient(new OkClient(okHttpClient));

        // Request bodies carry passwords and card data, so only the request line and status are logged.
        restAdapterBuilder.setLogLevel(RestAdapter.LogLevel.BASIC);
        restAdapterBuilder.setLog(new LogcatLog());
        RestAdapter restAdapter = restAdapterBuilder.build();

        venueApi = restAdapter.create(VenueApi.class);
        userApi = restAdapter.create(UserApi.class);
        configApi = restAdapter.create(ConfigApi.class);
    }

    private static String getEndpoint(boolean useStaging) {
        // false selects production. No other endpoint is reachable through this method.
        return useStaging ? stagingUrl : productionUrl;
    }
}
