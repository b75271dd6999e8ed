/*
 * Keeps the SDK's shared state (configuration, styles, API token, checkout listener) in one lazily
 * created instance and opens the SDK's screens. Every open* method runs the same checks in the
 * same order: the REST services exist, ConfigManager holds a non-empty API token, the cached
 * configuration reloads, and that configuration has a timestamp and venue identifier. If all
 * checks pass it starts its activity; if the reload fails it starts the configuration download
 * screen with a module name; any failed check shows one generic error dialog. Static login and
 * sign-up helpers build request fields from the config. Cache-check methods compare timestamps and
 * a stage flag saved in preferences against the current config, so a config must be set before
 * they run.
 */
package com.valtetro.android;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtetro.android.deserializers.AppConfig;
import com.valtetro.android.deserializers.ConfigManager;
import com.valtetro.android.deserializers.SdkException;
import com.valtetro.android.deserializers.StyleConfig;
import com.valtetro.android.data.Counter;
import com.valtetro.android.data.Item;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.User;
import com.valtetro.android.data.UserCallback;
import com.valtetro.android.data.Venue;
import com.valtetro.android.dialogs.DialogHelper;
import com.valtetro.android.rest.ApiServices;
import com.valtetro.android.callbacks.ActivityCallback;
import com.valtetro.android.callbacks.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Singleton class that acts as a client framework to interact with the
 * server.
 */

public class AppetizeManager {

    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static AppetizeManager instance = null;
    /**
     * Package-visible and null until setConfig runs; most methods here call getConfig() and use
     * the result without a null check.
     */
    AppConfig config;
    /**
     * Returned by getClientSettings; nothing in this class assigns it, so it stays null unless set
     * from elsewhere in the package.
     */
    private ActivityController clientSettings;
    private ActivityCallback uiSettings;
    private StyleConfig styles;
    /**
     * Returned by getCheckoutListener; like clientSettings, nothing in this class assigns it.
     */
    private CheckoutEventListener cart;
    private String apiToken;
    /**
     * Starts empty and is not read or written by any method in this class.
     */
    private String lastError = "";
    private Context context;






    /**
     * Private so that the only way to get an instance is through getInstance.
     */
    private AppetizeManager (Context context) {
        this.context = context;
        setup();
    }

    /**
     * The context passed on the first call is stored in the instance and used by the cache checks;
     * contexts passed on later calls are ignored.
     */
    public static AppetizeManager getInstance(Context context) {
        if (instance == null)
            instance = new com.valtetro.android.AppetizeManager(context);

        return instance;
    }

    /**
     * Hands the token and the server choice to ConfigManager, which starts loading the
     * configuration; this method does not build the manager itself.
     */
    public static void configure(Context context, String apiToken, boolean useStagingServer) {

        ConfigManager.startConfigLoad(context, apiToken,useStagingServer);
    }



    /**
     * Reads the four offline snapshots with the stored context but starts MainActivity with the
     * context argument. Any snapshot that is missing or fails to parse is passed to the activity
     * as a null extra.
     */
    void openOfflineMode(Context context)
    {
        // Preference keys written elsewhere; a null default marks a snapshot that was never saved,
        // and its parse step is then skipped.
        String savedItemsList = PreferenceHelper.getString(this.context,"offline_items_json_list", null);
        String storedVenueJson = PreferenceHelper.getString(this.context,"stored_venue_json", null);
        String storedCounterJson = PreferenceHelper.getString(this.context,"stored_counter_json", null);
        String storedSeatJson = PreferenceHelper.getString(this.context, "stored_seat_json", null);
        ArrayList<Item> itemList = null;
        Venue storedVenue = null;
        Counter storedCounter = null;
        SeatInfo storedSeat = null;


        // Unknown JSON fields are ignored, so snapshots that hold extra properties still parse
        // into the known fields.
        org.codehaus.jackson.map.ObjectMapper om = new org.codehaus.jackson.map.ObjectMapper();
        om.configure(org.codehaus.jackson.map.DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        if(savedItemsList != null)
        {
            try {
                // ItemListCallback gives the generic list type to read; an IOException leaves
                // itemList null and is printed to the stack trace, not rethrown.
                itemList = om.readValue(savedItemsList,new ItemListCallback(this));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if(storedVenueJson != null)
        {
            try {
                storedVenue = om.readValue(storedVenueJson, Venue.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if(storedCounterJson != null)
        {
            try {
                storedCounter = om.readValue(storedCounterJson, Counter.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if(storedSeatJson != null)
        {
            try {
                storedSeat = om.readValue(storedSeatJson, SeatInfo.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The extras are passed under the keys stadium, counter, seat_info and item.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("stadium",storedVenue);
        intent.putExtra("counter",storedCounter);
        intent.putExtra("seat_info", storedSeat);
        intent.putParcelableArrayListExtra("item", itemList);
        context.startActivity(intent);
    }

    /**
     * Invalid values are dropped without an error: an email is stored only if it is non-empty and
     * contains '@', and a mobile only if it is non-empty. Any other storing type does nothing.
     */
    public void setStoredUserInfo(Context context, StoringType storingType, String value)
    {
        if(storingType == StoringType.UserEmailStoringType)
        {
            if(value != null && value.length() > 0 && value.contains("@"))
            PreferenceHelper.putString(context,"secondary_email",value);
        }
        else if(storingType == StoringType.UserMobileStoringType)
        {
            if(value != null && value.length() > 0)
            PreferenceHelper.putString(context,"mobile",value);
        }
    }

    /**
     * For any type other than email the stored mobile is returned, and this may be null. Email
     * lookup order when logged in: the account email if it contains '@', then a non-empty
     * secondary email on the user, then the one saved in preferences.
     */
    public String getStoredUserInfo(Context context, StoringType storingType )
    {
        String result;
        if(storingType == StoringType.UserEmailStoringType)
        {
            // When the user is logged out, only the email saved in preferences is used, which is
            // null if setStoredUserInfo never stored one.
            if(User.isLoggedIn(context)) {
                com.valtetro.android.data.User usr = new com.valtetro.android.data.User(context);
                if (usr.getEmail() != null && usr.getEmail().contains("@")) {
                    result = usr.getEmail();
                } else if (usr.getSecondaryEmail() != null && usr.getSecondaryEmail().length() > 0) {
                    result = usr.getSecondaryEmail();
                } else
                    result = PreferenceHelper.getString(context, "secondary_email", null);

            }
            else
            {
                result = PreferenceHelper.getString(context, "secondary_email", null);
            }

        }
        else {
            result = PreferenceHelper.getString(context, "mobile", null);
        }

        return result;
    }

    /**
     * Valid only when a venue is stored, it has not expired, and it was saved in the same server
     * mode (staging or not) as the current config.
     */
    public boolean isVenueCacheValid() {

        Venue storedVenue = AppHelper.loadVenue(context);
        int storedVenueStageType = PreferenceHelper.getInt(context, "stored_venue_is_stage", -1);
        long storedVenueLastSaved = PreferenceHelper.getLong(context, "stored_venue_last_saved", -1L);

        // Staging gives 3*60*1000 = 180000 ms (3 minutes); otherwise 6*60*60*1000 = 21600000 ms (6
        // hours).
        long cacheValidTime = AppetizeManager.getInstance(context).getConfig().getUseStagingServer() ? 3  * 60 * 1000 :  6 * 60 * 60 * 1000;
        // The expired flag is true only when a save time exists and its age reaches the limit. For
        // example, on staging, saved at T and checked at T+200000 gives 200000 >= 180000, so it
        // has expired. With no save time (-1) the flag is false and expiry does not decide the
        // result.
        boolean isVenueCacheExpired = (storedVenueLastSaved >= 0) && ((storedVenueLastSaved < 0) || ((new Date()).getTime() - storedVenueLastSaved)  >= cacheValidTime);
        // The saved stage flag must be 1 while the config uses staging, or 0 while it does not; a
        // missing flag (-1) always fails this check.
        boolean isStorageModeSame = storedVenueStageType >= 0 && ((storedVenueStageType == 1 && getConfig().getUseStagingServer() ) || (storedVenueStageType == 0 && !getConfig().getUseStagingServer()) );

        return storedVenue != null && !isVenueCacheExpired && isStorageModeSame;
    }

    /**
     * Uses the same rules as isVenueCacheValid, with the seat snapshot, its stage flag and its
     * save time.
     */
    public boolean isSeatCacheValid() {

        SeatInfo seat = AppHelper.loadSeat(context);
        int seatStageType = PreferenceHelper.getInt(context, "stored_seat_is_stage", -1);
        long storedSeatLastSaved = PreferenceHelper.getLong(context, "stored_seat_last_saved", -1L);

        long cacheValidTime = AppetizeManager.getInstance(context).getConfig().getUseStagingServer() ? 3  * 60 * 1000 :  6 * 60 * 60 * 1000;
        boolean isSeatCacheExpired = (storedSeatLastSaved >= 0) && ((storedSeatLastSaved < 0) || ((new Date()).getTime() - storedSeatLastSaved)  >= cacheValidTime);
        boolean isStorageModeSame = seatStageType >= 0 && ((seatStageType == 1 && getConfig().getUseStagingServer() ) || (seatStageType == 0 && !getConfig().getUseStagingServer()) );

        return seat != null && !isSeatCacheExpired && isStorageModeSame ;
    }

    /**
     * Passes -1 for counter and seat, so only a mismatch with the stored venue id can reject the
     * data.
     */
    public boolean isOfflineItemValid(long venueId)
    {
        return isOfflineDataValid(venueId, -1, -1);
    }

    /**
     * Always returns false unless the config's getShouldShowLogoutButtonAtCheckout is true and
     * offline items are stored. An id argument is checked only if it is positive and the matching
     * snapshot exists, so passing 0 or -1 skips that comparison.
     */
    public boolean isOfflineDataValid(long venueId, long counterId, long seatId)
    {
        boolean dataValid = false;
        if(AppetizeManager.getInstance(context).getConfig().getShouldShowLogoutButtonAtCheckout())
        {
            ArrayList<Item> itemList = null;
            Venue storedVenue = null;
            Counter storedCounter = null;
            SeatInfo storedSeat = null;

            itemList = AppHelper.loadOfflineItems(context);
            storedVenue = AppHelper.loadVenue(context);
            storedCounter = AppHelper.loadCounter(context);
            storedSeat = AppHelper.loadSeat(context);

            long lastSaved = PreferenceHelper.getLong(context, "offline_items_last_saved", -1L);
            int offlineDataStageType = PreferenceHelper.getInt(context, "offline_items_is_stage", -1);

            long cacheValidTime = AppetizeManager.getInstance(context).getConfig().getUseStagingServer() ? 3  * 60 * 1000 :  6 * 60 * 60 * 1000;
            // Unlike the venue and seat checks, a missing or non-positive save time counts as
            // expired here. The data is fresh only if lastSaved > 0 and its age is below the
            // limit, for example saved 1 hour ago on production: 3600000 < 21600000.
            boolean isItemCacheExpired = lastSaved > 0 && ((new Date()).getTime() - lastSaved < cacheValidTime) ? false : true  ;
            // True when the saved stage flag matches the current server mode; despite the name, it
            // must be true for the data to be valid.
            boolean isStageModeDiff = offlineDataStageType >= 0 && ((offlineDataStageType == 1 && getConfig().getUseStagingServer() ) || (offlineDataStageType == 0 && !getConfig().getUseStagingServer()) );

            if(itemList != null )
            {
                // Example: venueId 12 with a stored venue whose id is 15 gives false. Counter and
                // seat are checked only if the venue id does not reject first.
                if( venueId > 0 && storedVenue != null && venueId != storedVenue.getId())
                    dataValid = false;
                else if(counterId > 0 && storedCounter != null && counterId!= storedCounter.getId())
                    dataValid = false;
                else if(seatId > 0 && storedSeat != null && seatId != storedSeat.getSeatId())
                    dataValid = false;
                else {
                    dataValid = !isItemCacheExpired && isStageModeDiff;
                }
            }
            else
                dataValid = false;
        }
        return dataValid;
    }

    /**
     * Builds the request fields from the arguments and the config, then returns at once; the
     * result reaches the caller's callback through LoginCallback. The username is passed to
     * LoginCallback twice, in two of its parameters.
     */
    public static void loginWithCustomName(String venueId, String username, String password, String customUserName,boolean retryOnServerError, Context context, UserCallback callback) {


        // With a null password, the value User.md5 returns for the username concatenated with
        // itself is sent instead.
        final String pass = password != null ? password :   com.valtetro.android.data.User.md5(username + username);
        // A null, empty or whitespace-only custom name is replaced by a fixed default name.
        final String callbackCustomUserName = customUserName != null && customUserName.length() != 0 && TextUtils.getTrimmedLength(customUserName) != 0 ? customUserName : "Acme User";
        // An explicit non-empty venueId takes priority; otherwise the config timestamp is used if
        // it is positive, and if not, the venue id stays null.
        String loginVenueId = null;
        if (venueId != null && venueId.length() > 0) {
            loginVenueId = venueId;
        }
        else if (AppetizeManager.getInstance(context).getConfig().getTimestamp() > 0
                ) {
            loginVenueId = String.valueOf(AppetizeManager.getInstance(context).getConfig().getTimestamp());
        }




        // Reads the API token from the config, so a config must be set before login is called.
        ApiServices.getUserApi(context)
                .login(username, pass, loginVenueId, AppetizeManager.getInstance(context).getConfig().getApiToken(),
                        new LoginCallback(retryOnServerError, username, pass, callbackCustomUserName, context, callback, username));

    }


    /**
     * Same as loginWithCustomName with no custom name, so the fixed default name is used.
     */
    public static void login(String venueId, String username, String password, boolean retryOnServerError, Context context, UserCallback callback) {
        loginWithCustomName(venueId, username, password, null, retryOnServerError, context, callback);

    }

    /**
     * Returns at once; RegistrationCallback receives the server response and passes it on to the
     * caller's callback.
     */
    public static void signUp(String email, String password, String name, Context context, UserCallback callback){


        // A null or empty name becomes the fixed default name before it is sent.
        final String callbackUserName = name != null && name.length() > 0 ? name : "Acme User";
        String mobile = null;

        // A positive config timestamp is sent in the mobile field as a string; otherwise mobile is
        // sent as null.
        if (AppetizeManager.getInstance(context).getConfig().getTimestamp() > 0){
            mobile = String.valueOf(AppetizeManager.getInstance(context).getConfig().getTimestamp());
        }


        ApiServices.getUserApi(context)
                .signUp(callbackUserName, mobile, email, password, "", AppetizeManager.getInstance(context).getConfig().getApiToken(),
                        new RegistrationCallback(context, callback));
    }


    /**
     * Differs from signUp in that it sends null for the name and for the fifth argument instead of
     * an empty string, and it reports through UserRegistrationCallback.
     */
    public static void registerUser(Context context, String email, String password, UserCallback callback)
    {



        String mobile = null;




        if (AppetizeManager.getInstance(context).getConfig().getTimestamp() > 0)
        {
            mobile = String.valueOf(AppetizeManager.getInstance(context).getConfig().getTimestamp());
        }



        ApiServices.getUserApi(context)
                .signUp(null, mobile, email, password, null, AppetizeManager.getInstance(context).getConfig().getApiToken(),
                        new UserRegistrationCallback(callback, context));

    }


    /**
     * Called from the constructor; its body is empty, so constructing the instance only stores the
     * context.
     */
    private void setup() {

    }


    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }



    public void setConfig(AppConfig config) {
        this.config = config;
    }

    public AppConfig getConfig() {
        return this.config;
    }

    public ActivityController getClientSettings() {
        return this.clientSettings;
    }

    public ActivityCallback getUiSettings() {
        return this.uiSettings;
    }

    /**
     * The module_type extra names the screen to open.
     */
    private void startConfigurationActivity(Context context, String moduleType)
    {
        Intent intent = new Intent(context, ConfigurationDownloadActivity.class);
        intent.putExtra("module_type",moduleType);
        context.startActivity(intent);
    }

    /**
     * VenueRedirectTask receives this manager and the context and runs asynchronously, so
     * openVenues returns before any venue data arrives.
     */
    private void fetchVenues(Context context)
    {
        VenueRedirectTask venueRedirectTask= new VenueRedirectTask(this, context);
        venueRedirectTask.execute();
    }



    /**
     * The checks run in this order; the first one that fails throws SdkException, and the catch
     * below turns it into a dialog.
     */
    public  void openEvents(Context context) {


        try
        {
            // A null API service means the services were not set up; this triggers the same
            // generic dialog as every other failed check.
            if(ApiServices.getVenueApi(context) == null)
            {
                throw new SdkException("You haven't called initAppetize(Context context,String apiToken, boolean usingStageServer) method. You have to call it before using Appetize SDK. ");
            }

            if(ApiServices.getUserApi(context) == null)
            {
                throw new SdkException("You haven't called initAppetize(Context context,String apiToken, boolean usingStageServer) method. You have to call it before using Appetize SDK. ");
            }

            // Checks the token held by ConfigManager, not the apiToken field of this class.
            if(ConfigManager.getInstance(context).getApiToken() == null || ConfigManager.getInstance(context).getApiToken().length() == 0)
            {
                throw new SdkException("No API Token was defined. Initialize Appetize Configuration with valid API Token  to make use of Appetize SDK Library.");
            }


            // A successful reload is required before the config fields can be checked; if it
            // fails, the download screen opens and no error is raised.
            if(ConfigManager.getInstance(context).reloadCachedConfig())
            {


                if(getInstance(context).getConfig() == null)
                {
                    throw new SdkException("No Appetize Configuration was initialized. Initialize Appetize Configuration to make use of Appetize SDK Library.");
                }

                // A negative timestamp is rejected here, but zero passes; the login and sign-up
                // helpers only use timestamps above zero.
                if(getInstance(context).getConfig().getTimestamp() < 0)
                {
                    throw new SdkException("No venue identifier was defined. Initialize Appetize Configuration with valid venue identifier to make use of Appetize SDK Library.");
                }

                if(getInstance(context).getConfig().getVenueIdentifier() == null || getInstance(context).getConfig().getVenueIdentifier().length() == 0)
                {
                    throw new SdkException("No source parameter was defined. Initialize Appetize Configuration with valid source parameter to make use of Appetize SDK Library.");
                }
                Intent actIntent = new Intent(context, EventsActivity.class);
                context.startActivity(actIntent);

            }
            else
            {
                // The module name tells the download screen which entry point was requested.
                startConfigurationActivity(context,"events_module");

            }
        }
        catch (SdkException e)
        {
            // The SdkException message is discarded; the user always sees this same text whichever
            // check failed.
            DialogHelper.showOkErrorDialog(context, "Misconfigured settings on server. Please try again later.", new DismissDialogListenerD(this));
        }

    }





    /**
     * Same checks as openEvents, but on success it starts VenueRedirectTask instead of starting an
     * activity directly.
     */
    public void openVenues(Context context) {
        try
        {
            if(ApiServices.getVenueApi(context) == null)
            {
                throw new SdkException("You haven't called initAppetize(Context context,String apiToken, boolean usingStageServer) method. You have to call it before using Appetize SDK. ");
            }

            if(ApiServices.getUserApi(context) == null)
            {
                throw new SdkException("You haven't called initAppetize(Context context,String apiToken, boolean usingStageServer) method. You have to call it before using Appetize SDK. ");
            }

            if(ConfigManager.getInstance(context).getApiToken() == null || ConfigManager.getInstance(context).getApiToken().length() == 0)
            {
                throw new SdkException("No API Token was defined. Initialize Appetize Configuration with valid API Token  to make use of Appetize SDK Library.");
            }

            if(ConfigManager.getInstance(context).reloadCachedConfig())
            {



                if(getInstance(context).getConfig() == null)
                {
                    throw new SdkException("No Appetize Configuration was initialized. Initialize Appetize Configuration to make use of Appetize SDK Library.");
                }

                if(getInstance(context).getConfig().getTimestamp() < 0)
                {
                    throw new SdkException("No venue identifier was defined. Initialize Appetize Configuration with valid venue identifier to make use of Appetize SDK Library.");
                }

                if(getInstance(context).getConfig().getVenueIdentifier() == null || getInstance(context).getConfig().getVenueIdentifier().length() == 0)
                {
                    throw new SdkException("No source parameter was defined. Initialize Appetize Configuration with valid source parameter to make use of Appetize SDK Library.");
                }
                // Starts VenueRedirectTask; no activity is opened directly here.
                fetchVenues(context);

            }
            else
            {
                startConfigurationActivity(context,"venues_module");

            }
        }
        catch (SdkException e)
        {
            DialogHelper.showOkErrorDialog(context, "Misconfigured settings on server. Please try again later.", new DismissDialogListenerE(this));
        }

    }


    /**
     * Same check sequence as openEvents; it opens RecentOrdersActivity or the download screen for
     * recent_orders_module.
     */
    public void openRecentOrders(Context context) {

        try
        {
            if(ApiServices.getVenueApi(context) == null)
            {
                throw new SdkException("You haven't called initAppetize(Context context,String apiToken, boolean usingStageServer) method. You have to call it before using Appetize SDK. ");
            }

            if(ApiServices.getUserApi(context) == null)
            {
                throw new SdkException("You haven't called initAppetize(Context context,String apiToken, boolean usingStageServer) method. You have to call it before using Appetize SDK. ");
            }

            if(ConfigManager.getInstance(context).getApiToken() == null || ConfigManager.getInstance(context).getApiToken().length() == 0)
            {
                throw new SdkException("No API Token was defined. Initialize Appetize Configuration with valid API Token  to make use of Appetize SDK Library.");
            }


            if(ConfigManager.getInstance(context).reloadCachedConfig())
            {
                if(getInstance(context).getConfig() == null)
                {
                    throw new SdkException("No Appetize Configuration was initialized. Initialize Appetize Configuration to make use of Appetize SDK Library.");
                }

                if(getInstance(context).getConfig().getTimestamp() < 0)
                {
                    throw new SdkException("No venue identifier was defined. Initialize Appetize Configuration with valid venue identifier to make use of Appetize SDK Library.");
                }

                if(getInstance(context).getConfig().getVenueIdentifier() == null || getInstance(context).getConfig().getVenueIdentifier().length() == 0)
                {
                    throw new SdkException("No source parameter was defined. Initialize Appetize Configuration with valid source parameter to make use of Appetize SDK Library.");
                }
                Intent actIntent = new Intent(context, RecentOrdersActivity.class);
                context.startActivity(actIntent);

            }
            else
            {
                startConfigurationActivity(context,"recent_orders_module");

            }
        }
        catch (SdkException e)
        {
            DialogHelper.showOkErrorDialog(context, "Misconfigured settings on server. Please try again later.", new DismissDialogListenerF(this));
        }

    }


    /**
     * Same check sequence as openEvents; it opens AccountInfoActivity or the download screen for
     * account_info_module.
     */
    public void openAccountInfo(Context context) {

        try
        {
            if(ApiServices.getVenueApi(context) == null)
            {
                throw new SdkException("You haven't called initAppetize(Context context,String apiToken, boolean usingStageServer) method. You have to call it before using Appetize SDK. ");
            }

            if(ApiServices.getUserApi(context) == null)
            {
                throw new SdkException("You haven't called initAppetize(Context context,String apiToken, boolean usingStageServer) method. You have to call it before using Appetize SDK. ");
            }

            if(ConfigManager.getInstance(context).getApiToken() == null || ConfigManager.getInstance(context).getApiToken().length() == 0)
            {
                throw new SdkException("No API Token was defined. Initialize Appetize Configuration with valid API Token  to make use of Appetize SDK Library.");
            }


            if(ConfigManager.getInstance(context).reloadCachedConfig())
            {
                if(getInstance(context).getConfig() == null)
                {
                    throw new SdkException("No Appetize Configuration was initialized. Initialize Appetize Configuration to make use of Appetize SDK Library.");
                }

                if(getInstance(context).getConfig().getTimestamp() < 0)
                {
                    throw new SdkException("No venue identifier was defined. Initialize Appetize Configuration with valid venue identifier to make use of Appetize SDK Library.");
                }

                if(getInstance(context).getConfig().getVenueIdentifier() == null || getInstance(context).getConfig().getVenueIdentifier().length() == 0)
                {
                    throw new SdkException("No source parameter was defined. Initialize Appetize Configuration with valid source parameter to make use of Appetize SDK Library.");
                }
                Intent actIntent = new Intent(context, AccountInfoActivity.class);
                context.startActivity(actIntent);

            }
            else
            {
                startConfigurationActivity(context,"account_info_module");

            }
        }
        catch (SdkException e)
        {
            DialogHelper.showOkErrorDialog(context, "Misconfigured settings on server. Please try again later.", new DismissDialogListenerA(this));
        }
    }


    /**
     * Same check sequence as openEvents; it opens LoginActivity or the download screen for
     * login_module.
     */
    public void openLogin(Context context) {

        try
        {
            if(ApiServices.getVenueApi(context) == null)
            {
                throw new SdkException("You haven't called initAppetize(Context context,String apiToken, boolean usingStageServer) method. You have to call it before using Appetize SDK. ");
            }

            if(ApiServices.getUserApi(context) == null)
            {
                throw new SdkException("You haven't called initAppetize(Context context,String apiToken, boolean usingStageServer) method. You have to call it before using Appetize SDK. ");
            }

            if(ConfigManager.getInstance(context).getApiToken() == null || ConfigManager.getInstance(context).getApiToken().length() == 0)
            {
                throw new SdkException("No API Token was defined. Initialize Appetize Configuration with valid API Token  to make use of Appetize SDK Library.");
            }


            if(ConfigManager.getInstance(context).reloadCachedConfig())
            {
                if(getInstance(context).getConfig() == null)
                {
                    throw new SdkException("No Appetize Configuration was initialized. Initialize Appetize Configuration to make use of Appetize SDK Library.");
                }

                if(getInstance(context).getConfig().getTimestamp() < 0)
                {
                    throw new SdkException("No venue identifier was defined. Initialize Appetize Configuration with valid venue identifier to make use of Appetize SDK Library.");
                }

                if(getInstance(context).getConfig().getVenueIdentifier() == null || getInstance(context).getConfig().getVenueIdentifier().length() == 0)
                {
                    throw new SdkException("No source parameter was defined. Initialize Appetize Configuration with valid source parameter to make use of Appetize SDK Library.");
                }
                Intent actIntent = new Intent(context, LoginActivity.class);
                context.startActivity(actIntent);

            }
            else
            {
                startConfigurationActivity(context,"login_module");

            }
        }
        catch (SdkException e)
        {
            DialogHelper.showOkErrorDialog(context, "Misconfigured settings on server. Please try again later.", new DismissDialogListenerG(this));
        }

    }


    /**
     * Same check sequence as openEvents; it opens SignupActivity or the download screen for
     * signup_module.
     */
    public void openSignup(Context context) {

        try
        {
            if(ApiServices.getVenueApi(context) == null)
            {
                throw new SdkException("You haven't called initAppetize(Context context,String apiToken, boolean usingStageServer) method. You have to call it before using Appetize SDK. ");
            }

            if(ApiServices.getUserApi(context) == null)
            {
                throw new SdkException("You haven't called initAppetize(Context context,String apiToken, boolean usingStageServer) method. You have to call it before using Appetize SDK. ");
            }

            if(ConfigManager.getInstance(context).getApiToken() == null || ConfigManager.getInstance(context).getApiToken().length() == 0)
            {
                throw new SdkException("No API Token was defined. Initialize Appetize Configuration with valid API Token  to make use of Appetize SDK Library.");
            }


            if(ConfigManager.getInstance(context).reloadCachedConfig())
            {
                if(getInstance(context).getConfig() == null)
                {
                    throw new SdkException("No Appetize Configuration was initialized. Initialize Appetize Configuration to make use of Appetize SDK Library.");
                }

                if(getInstance(context).getConfig().getTimestamp() < 0)
                {
                    throw new SdkException("No venue identifier was defined. Initialize Appetize Configuration with valid venue identifier to make use of Appetize SDK Library.");
                }

                if(getInstance(context).getConfig().getVenueIdentifier() == null || getInstance(context).getConfig().getVenueIdentifier().length() == 0)
                {
                    throw new SdkException("No source parameter was defined. Initialize Appetize Configuration with valid source parameter to make use of Appetize SDK Library.");
                }
                Intent actIntent = new Intent(context, SignupActivity.class);
                context.startActivity(actIntent);

            }
            else
            {
                startConfigurationActivity(context,"signup_module");

            }
        }
        catch (SdkException e)
        {
            DialogHelper.showOkErrorDialog(context, "Misconfigured settings on server. Please try again later.", new DismissDialogListenerB(this));
        }  }


    /**
     * Same check sequence as openEvents; it opens PaymentProfileActivity or the download screen
     * for payment_profile_module.
     */
    public void openPaymentProfile(Context context) {

        try
        {
            if(ApiServices.getVenueApi(context) == null)
            {
                throw new SdkException("You haven't called initAppetize(Context context,String apiToken, boolean usingStageServer) method. You have to call it before using Appetize SDK. ");
            }

            if(ApiServices.getUserApi(context) == null)
            {
                throw new SdkException("You haven't called initAppetize(Context context,String apiToken, boolean usingStageServer) method. You have to call it before using Appetize SDK. ");
            }

            if(ConfigManager.getInstance(context).getApiToken() == null || ConfigManager.getInstance(context).getApiToken().length() == 0)
            {
                throw new SdkException("No API Token was defined. Initialize Appetize Configuration with valid API Token  to make use of Appetize SDK Library.");
            }


            if(ConfigManager.getInstance(context).reloadCachedConfig())
            {

                if(getInstance(context).getConfig() == null)
                {
                    throw new SdkException("No Appetize Configuration was initialized. Initialize Appetize Configuration to make use of Appetize SDK Library.");
                }

                if(getInstance(context).getConfig().getTimestamp() < 0)
                {
                    throw new SdkException("No venue identifier was defined. Initialize Appetize Configuration with valid venue identifier to make use of Appetize SDK Library.");
                }

                if(getInstance(context).getConfig().getVenueIdentifier() == null || getInstance(context).getConfig().getVenueIdentifier().length() == 0)
                {
                    throw new SdkException("No source parameter was defined. Initialize Appetize Configuration with valid source parameter to make use of Appetize SDK Library.");
                }
                Intent actIntent = new Intent(context, PaymentProfileActivity.class);
                context.startActivity(actIntent);

            }

            else
            {
                startConfigurationActivity(context,"payment_profile_module");

            }
        }
        catch (SdkException e)
        {
            DialogHelper.showOkErrorDialog(context, "Misconfigured settings on server. Please try again later.", new DismissDialogListenerC(this));
        }
    }


    /**
     * Null until setStyles is called.
     */
    public StyleConfig getStyles() {
        return this.styles;
    }

    public void setStyles(StyleConfig styles) {
        this.styles = styles;
    }

    /**
     * Returns the cart field, which is not assigned in this class.
     */
    public CheckoutEventListener getCheckoutListener() {
        return this.cart;
    }


}
