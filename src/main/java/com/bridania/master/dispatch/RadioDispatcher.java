/*
 * Routes values of the Radio section into ConfigReader by key. The reader is fetched only when the
 * flag is false. Otherwise, and for unmatched keys, each value is stored through
 * AppSpecificParser.storeValue.
 */
package com.bridania.master.dispatch;

import android.util.Log;

import com.bridania.master.modelcore.BooleanModel;
import com.bridania.master.modelcore.NumberModel;
import com.bridania.master.modelcore.StringModel;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.settings.ConfigReader;

class RadioDispatcher extends BaseDispatcher {

    protected RadioDispatcher(){
        // applyValue casts RadioExpirationDate to Long; another boxed type throws
        // ClassCastException, which applyValues logs.
        addField("RadioExpirationDate", new NumberModel("RadioExpirationDate"));
        addField("StreamURL", new StringModel("StreamURL"));
        addField("StreamInfoURL", new StringModel("StreamInfoURL"));
        addField("RadioBannerURLAndroid", new StringModel("RadioBannerURLAndroid"));
        addField("SlackerClientId", new StringModel("SlackerClientId"));
        addField("SlackerStationId", new StringModel("SlackerStationId"));
        addField("RadioHistoryEnabled", new BooleanModel("RadioHistoryEnabled"));
    }

    @Override
    protected void applyValue(String key, Object value, boolean inIncremental) {

        ConfigReader c = null;

        if (!inIncremental)
            c = AppSettings.getConfigReader();

        if ("StreamURL".equals(key) && c != null) {
            c.setStreamUrl((String)value);
        } else if ("StreamInfoURL".equals(key) && c != null) {
            c.setStreamInfoUrl((String)value);
        } else if("RadioExpirationDate".equals(key) && c != null) {
            c.setRadioExpirationDate(((Long)value).longValue());
        } else if("RadioBannerURLAndroid".equals(key) && c != null) {
            c.setRadioBannerUrl((String)value);
        } else if ("SlackerClientId".equals(key) && c != null) {
            c.setSlackerClientId((String)value);
        } else if("SlackerStationId".equals(key) && c != null) {
            c.setSlackerStationId((String)value);
        } else if ("RadioHistoryEnabled".equals(key) && c != null) {
            // Unboxing a null Boolean throws NullPointerException, which applyValues catches as a
            // generic exception.
            c.setRadioHistoryEnabled(((Boolean)value).booleanValue());
        } else {
            // Every registered key has a branch, so a registered key reaches here only in an
            // incremental run.
            Log.d(DispatchConstants.TAG, "Unknown radio key: " + key);
            AppSpecificParser.storeValue(key, value);
        }
    }
}
