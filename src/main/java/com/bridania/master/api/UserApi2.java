/*
 * Static entry points for the user API: building endpoint URLs from the configured base URL,
 * creating an anonymous user, storing the returned credentials, registering a push device and
 * fetching push notifications. Each request is a GzipJsonRequest on the shared VolleyQueueHolder
 * queue, and its result reaches a Callback2 through one of the package's listener classes.
 * ensureLoggedIn holds work back until an anonymous login has run whenever no access token is
 * stored yet. registerPushDevice uses it, so its request's getHeaders, which Volley calls when
 * sending, can include the new token.
 */
package com.bridania.master.api;

import android.content.Context;

import com.bridania.master.settings.AppSettings;
import com.bridania.master.settings.UserCredentials;
import com.bridania.master.util.BluetoothUtils;
import com.bridania.master.util.AppContext;
import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApi2<T>
{
    /**
     * Shared by the package's error listeners as their log tag.
     */
    public static final String LOG_TAG = UserApi2.class.getSimpleName();

    public static String getBaseUrl() {
        return AppSettings.getConfig().getApiBaseUrl();
    }

    public static String getAnonymousUserUrl() {
        return getBaseUrl() + "/users/anonymous";
    }

    /**
     * POSTs an empty JSON object to url; on success LoginResponseListener stores the user and
     * calls onSuccess, and on error RegisterErrorListener calls onFailure. Without network nothing
     * is queued and onFailure is called at once, before this method returns.
     */
    public static void requestWithCallback( Context context, String url, boolean b, Callback2 callback )
    {
        GzipJsonRequest request = new GzipJsonRequest( Request.Method.POST, url, new JSONObject(), new LoginResponseListener( callback ), new RegisterErrorListener( callback )  );

        if( BluetoothUtils.isNetworkAvailable( context.getApplicationContext() ) ) {
            VolleyQueueHolder
                    .getInstance( context.getApplicationContext() )
                    .getRequestQueue()
                    .add( request );
        } else {
            callback.onFailure();
        }
    }

    // Creates an anonymous user first when there is no access token yet
    public static void ensureLoggedIn( final Task task ) {

        // The anonymous login runs only with network and no token; in every other case, offline
        // included, the task runs at once. After a login attempt, LoginCallbackAdapter runs the
        // task whether the attempt succeeded or failed.
        if( BluetoothUtils.isNetworkAvailable( AppContext.getContext() ) && AppSettings.getUserCredentials().getAccessToken() == null ) {
            requestWithCallback(
                    AppContext.getContext(),
                    getAnonymousUserUrl(),
                    false,
                    new LoginCallbackAdapter( task )
            );
        }
        else {
            task.execute();
        }
    }

    /**
     * getString and getLong throw JSONException on a missing key, which is only logged, so fields
     * set before the failure stay set; for example, with no token object the email and id are
     * stored but the tokens are left unchanged.
     */
    static void saveUserFromJson( JSONObject user )
    {
        try
        {
            UserCredentials credentials = AppSettings.getUserCredentials();
            AppSettings.getUserCredentials().setEmail( user.getString( "email" ) );
            AppSettings.getUserCredentials().setUserId( user.getLong( "id" ) );

            JSONObject tokenObject = user.getJSONObject( "token" );
            if( tokenObject != null )
            {
                String accessToken = tokenObject.getString( "body" );
                String refreshToken = tokenObject.getString( "refresh" );
                credentials.setAccessToken( accessToken );
                credentials.setRefreshToken( refreshToken );
            }
        } catch( JSONException e )
        {
            e.printStackTrace();
        }
    }

    /**
     * PUTs json to /me/push_device. Offline it fails at once; otherwise the request is queued
     * through ensureLoggedIn, after any anonymous login.
     */
    public static void registerPushDevice( Context context, JSONObject json, Callback2 actions )
    {
        GzipJsonRequest request = new GzipJsonRequest(
                Request.Method.PUT,
                getBaseUrl() + "/me/push_device",
                json,
                new PushDeviceResponseListener( actions ),
                new LoginErrorListener( actions ) );

        if( BluetoothUtils.isNetworkAvailable( context.getApplicationContext() ) ) {
            ensureLoggedIn(new QueueRequestTask( context, request ) );
        } else {
            actions.onFailure();
        }
    }

    /**
     * GETs /me/push_notifications with no body; it neither checks the network nor calls
     * ensureLoggedIn, so failures reach the callback only through PushNotificationsErrorListener.
     */
    public static void fetchPushNotifications( Context context, Callback2 actions ) {
        GzipJsonRequest request = new GzipJsonRequest( Request.Method.GET, getBaseUrl() + "/me/push_notifications", null,
                new PushNotificationsResponseListener( actions ), new PushNotificationsErrorListener( actions ) );

        VolleyQueueHolder
                .getInstance( context.getApplicationContext() )
                .getRequestQueue()
                .add( request );
    }
}
