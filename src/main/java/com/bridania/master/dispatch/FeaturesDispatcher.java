/*
 * Routes values of the Features section to their stores. Most go to ConfigReader, the map flag and
 * password go to MapReader, and the app-rating values go to AppSettings2. The stores are looked up
 * only when the flag is false. When it is true, all three stay null, every branch's null check
 * fails, and each value, known key or not, is written through AppSpecificParser.storeValue under
 * its key.
 */
package com.bridania.master.dispatch;

import android.util.Log;

import com.bridania.master.modelcore.BooleanModel;
import com.bridania.master.modelcore.NumberModel;
import com.bridania.master.modelcore.StringModel;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.settings.AppSettings2;
import com.bridania.master.settings.ConfigReader;
import com.bridania.master.settings.MapReader;

class FeaturesDispatcher extends BaseDispatcher {

    /**
     * Each name is both the JSON member name and the key that applyValue matches on.
     */
    protected FeaturesDispatcher(){
        addField("EventReviewsEnabled", new BooleanModel("EventReviewsEnabled"));
        addField("UseMasterAppNews", new BooleanModel("UseMasterAppNews"));
        addField("HybridMapEnabled", new BooleanModel("HybridMapEnabled"));
        addField("DiscoverStageId", new NumberModel("DiscoverStageId"));
        addField("DiscoverSplashImageEnabled", new BooleanModel("DiscoverSplashImageEnabled"));
        addField("AlternateMapPassword", new StringModel("AlternateMapPassword"));
        addField("DiscoverPOICategoryId", new StringModel("DiscoverPOICategoryId"));
        addField("TBDEventsEnabled", new BooleanModel("TBDEventsEnabled"));
        addField("GridViewEnabled", new BooleanModel("GridViewEnabled"));
        addField("AppRatingEnabled", new BooleanModel("AppRatingEnabled"));
        addField("AppRatingMessage", new StringModel("AppRatingMessage"));
        addField("AppRatingDaysUntilPrompt", new NumberModel("AppRatingDaysUntilPrompt"));
        addField("AppRatingUsesUntilPrompt", new NumberModel("AppRatingUsesUntilPrompt"));
        addField("AppRatingEventsUntilPrompt", new NumberModel("AppRatingEventsUntilPrompt"));
    }

    @Override
    protected void applyValue(String key, Object value, boolean inIncremental) {

        ConfigReader c = null;
        MapReader mapReader = null;
        AppSettings2 app = null;

        if (!inIncremental)
            c = AppSettings.getConfigReader();

        if (!inIncremental)
            mapReader = AppSettings.getMapReader();

        if (!inIncremental)
            app = AppSettings.getAppSettings2();

        // The casts assume the type the field model put into ContentValues. A mismatch throws
        // ClassCastException, which applyValues catches and logs before moving to the next entry.
        if ("UseMasterAppNews".equals(key) && c != null) {
            c.setUseMasterAppNews((Boolean)value);
        } else if ("HybridMapEnabled".equals(key) && mapReader != null) {
            mapReader.setHybridMapEnabled(((Boolean)value).booleanValue());
        } else if ("DiscoverStageId".equals(key) && c != null) {
            c.setDiscoverStageId((Long)value);
        } else if ("DiscoverSplashImageEnabled".equals(key) && c != null) {
            c.setDiscoverSplashImageEnabled(((Boolean)value).booleanValue());
        } else if ("EventReviewsEnabled".equals(key) && c != null) {
            c.setEventReviewsEnabled(((Boolean)value).booleanValue());
        } else if ("AlternateMapPassword".equals(key) && mapReader != null) {
            // ParkingMapPassword in the General section calls the same setter, so when both arrive
            // the one applied later holds.
            mapReader.setMapPassword((String) value);
        } else if ("DiscoverPOICategoryId".equals(key) && c != null) {
            // The id is registered as a string and parsed here, so "12" becomes 12. A non-numeric
            // string throws NumberFormatException, which applyValues catches, and the setting
            // stays unchanged.
            c.setDiscoverPoiCategoryId(Integer.parseInt(value.toString()));
        } else if ("TBDEventsEnabled".equals(key) && c != null) {
            c.setTbdEventsEnabled(((Boolean)value).booleanValue());
        } else if ("GridViewEnabled".equals(key) && c != null) {
            c.setGridViewEnabled(((Boolean)value).booleanValue());
        } else if ("AppRatingEnabled".equals(key) && app != null) {
            app.setAppRatingEnabled(((Boolean)value).booleanValue());
        } else if ("AppRatingMessage".equals(key) && app != null) {
            app.setAppRatingMessage((String) value);
        } else if ("AppRatingDaysUntilPrompt".equals(key) && app != null) {
            // The value is rendered with toString and parsed as int. Text of "7" gives 7, while
            // "7.5" or a number beyond int range throws NumberFormatException and the setter is
            // not called.
            app.setAppRatingDaysUntilPrompt(Integer.parseInt(value.toString()));
        } else if ("AppRatingUsesUntilPrompt".equals(key) && app != null) {
            app.setAppRatingUsesUntilPrompt(Integer.parseInt(value.toString()));
        } else if ("AppRatingEventsUntilPrompt".equals(key) && app != null) {
            app.setAppRatingEventsUntilPrompt(Integer.parseInt(value.toString()));
        } else {
            Log.d(DispatchConstants.TAG, "Unknown features key: " + key);
            // Reached for keys with no branch and, when the stores were not fetched, for matched
            // keys too; storeValue drops unsupported value types.
            AppSpecificParser.storeValue(key, value);
        }
    }

}
