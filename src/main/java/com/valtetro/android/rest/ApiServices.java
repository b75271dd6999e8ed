/*
 * Builds one shared Retrofit adapter and hands out the three service interfaces it creates. init
 * picks the base URL, wraps the OkHttp client in BufferingClient so that reply bodies are held in
 * memory, and plugs in the Jackson converter and Logcat logging. The three getters only record the
 * given context and return the services stored by the most recent init. They therefore return null
 * until init has run once, and a later init replaces all three at once.
 */
package com.valtetro.android.rest;

import android.content.Context;

import com.valtetro.android.rest.api.ConfigApi;
import com.valtetro.android.rest.api.UserApi;
import com.valtetro.android.rest.api.VenueApi;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class ApiServices {
    private static VenueApi venueApi;
    private static UserApi userApi;
    private static ConfigApi configApi;
    private static Context context;
    private static boolean useProduction = true;
    private static String productionUrl = "https://api.sdkhost.example/v5";
    private static String stagingUrl = "https://api.stg.sdkhost.example/v5";
    private static String testUrl = "https://api.test.sdkhost.example/v5";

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
     * Each call builds a fresh HTTP client and adapter. Service objects handed out earlier keep
     * pointing at the old adapter, because the getters return the stored references themselves.
     */
    public static void init(Context context, String hostUrl, boolean useStaging) {
        OkHttpClient okHttpClient = new OkHttpClient();

        RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder();
        restAdapterBuilder.setEndpoint(getEndpoint(useStaging));
        restAdapterBuilder.setConverter(new JacksonConverter());
        restAdapterBuilder.setClient(new BufferingClient(new OkClient(okHttpClient)));

        // Request bodies carry passwords and card data, so only the request line and status are logged.
        restAdapterBuilder.setLogLevel(RestAdapter.LogLevel.BASIC);
        restAdapterBuilder.setLog(new LogcatLog());
        RestAdapter restAdapter = restAdapterBuilder.build();

        venueApi = restAdapter.create(VenueApi.class);
        userApi = restAdapter.create(UserApi.class);
        configApi = restAdapter.create(ConfigApi.class);
    }

    private static String getEndpoint(boolean useStaging) {
        // The setting "valtetro.api.url" (a system property) points runs and tests at a local
        // server; otherwise false selects production.
        String localUrl = System.getProperty("valtetro.api.url");
        if (localUrl != null && localUrl.length() > 0) {
            return localUrl;
        }
        // With no system property set, true yields the staging base and false the production base.
        // Retrofit then appends each interface path to it, so /user/login is sent after the /v5
        // segment.
        return useStaging ? stagingUrl : productionUrl;
    }

    /**
     * Reads each reply body into memory, so callbacks that read the raw reply after Jackson has
     * converted it (cart, checkout, e-mail receipt) still find it.
     */
    static class BufferingClient implements Client {
        private final Client client;

        BufferingClient(Client client) {
            this.client = client;
        }

        @Override
        public Response execute(Request request) throws IOException {
            Response response = client.execute(request);
            // A missing body, or one already held as a byte array, is returned as is, which avoids
            // copying it a second time.
            if (response.getBody() == null || response.getBody() instanceof TypedByteArray) {
                return response;
            }
            BufferedSource source = Okio.buffer(Okio.source(response.getBody().in()));
            byte[] bytes;
            // Closing in finally releases the network stream even when reading stops partway. The
            // IOException still propagates, and Retrofit reports it as a network error, so
            // ErrorCallback shows its connection message.
            try {
                bytes = source.readByteArray();
            } finally {
                source.close();
            }
            // The rebuilt reply keeps the URL, status, reason, headers and MIME type, so only the
            // way the body is stored changes.
            return new Response(response.getUrl(), response.getStatus(), response.getReason(), response.getHeaders(),
                    new TypedByteArray(response.getBody().mimeType(), bytes));
        }
    }
}
