/*
 * Routes values of the Keys section into FacebookSettings, RegistrationStore and AppSettings2.
 * AppSettings2 and the RegistrationStore are fetched whatever the flag, so the UA and Google
 * Analytics keys also apply in incremental runs. The Facebook keys apply only when the flag is
 * false; otherwise they go to AppSpecificParser.storeValue. UAInProduction and BoomsetAuthToken
 * have no branch and always go there.
 */
package com.bridania.master.dispatch;

import android.util.Log;

import com.bridania.master.modelcore.BooleanModel;
import com.bridania.master.modelcore.NumberModel;
import com.bridania.master.modelcore.StringModel;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.settings.AppSettings2;
import com.bridania.master.settings.FacebookSettings;
import com.bridania.master.settings.RegistrationStore;

public class KeysDispatcher extends BaseDispatcher {

    protected KeysDispatcher() {
        addField("FacebookAPIKey", new NumberModel("FacebookAPIKey"));
        addField("FacebookAPISecret", new StringModel("FacebookAPISecret"));

        addField("UAProductionKey", new StringModel("UAProductionKey"));
        addField("UAProductionSecret", new StringModel("UAProductionSecret"));
        addField("UAInProduction", new BooleanModel("UAInProduction"));

        addField("GoogleAnalyticsKey", new StringModel("GoogleAnalyticsKey"));
        addField("BoomsetAuthToken", new StringModel("BoomsetAuthToken"));
    }

    @Override
    protected void applyValue(String key, Object value, boolean inIncremental) {

        // Fetched unconditionally, unlike facebookSettings below.
        AppSettings2 appSettings2 = AppSettings.getAppSettings2();
        RegistrationStore registrationStore = AppSettings.getRegistrationStore();
        FacebookSettings facebookSettings = null;

        if (!inIncremental)
            facebookSettings = AppSettings.getFacebookSettings();

        if (!inIncremental)
            AppSettings.getAppPreferences();

        if ("FacebookAPIKey".equals(key) && facebookSettings != null) {
            // The key arrives as a number and is stored as its decimal text, so 12345 becomes
            // "12345".
            facebookSettings.setFacebookApiKey(Long.toString((Long)value));
        } else if ("FacebookAPISecret".equals(key) && facebookSettings != null) {
            facebookSettings.setFacebookApiSecret((String) value);
        } else if ("UAProductionKey".equals(key) && registrationStore != null && value instanceof String) {
            String v = (String)value;
            if (!v.isEmpty())  {
                registrationStore.setUaProductionKey(v);
            }
        } else if ("UAProductionSecret".equals(key) && registrationStore != null && value instanceof String) {
            String v = (String)value;
            if (!v.isEmpty()) {
                registrationStore.setUaProductionSecret(v);
            }
        } else if ("GoogleAnalyticsKey".equals(key)) {
            appSettings2.setGoogleAnalyticsKey((String) value);
        } else {
            Log.d(DispatchConstants.TAG, "Unknown settings key: " + key);
            AppSpecificParser.storeValue(key, value);
        }
    }
}
