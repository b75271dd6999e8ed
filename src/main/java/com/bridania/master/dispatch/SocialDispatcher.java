/*
 * Routes values of the Social section into FacebookSettings, which also holds the Twitter,
 * Instagram and GroupMe values. The store is fetched only when the flag is false. Otherwise every
 * value, and any key without a branch, goes to AppSpecificParser.storeValue. Each of the fourteen
 * registered keys has its own branch.
 */
package com.bridania.master.dispatch;

import android.util.Log;

import com.bridania.master.modelcore.BooleanModel;
import com.bridania.master.modelcore.StringModel;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.settings.FacebookSettings;

class SocialDispatcher extends BaseDispatcher {

    /**
     * All fields are strings except GroupMeEnabled, the only Boolean.
     */
    protected SocialDispatcher() {
        addField("FacebookNamespace", new StringModel("FacebookNamespace"));
        addField("FacebookScheduleIcon", new StringModel("FacebookScheduleIcon"));
        addField("FacebookLocationIcon", new StringModel("FacebookLocationIcon"));
        addField("FacebookLocationTitle", new StringModel("FacebookLocationTitle"));
        addField("FacebookScheduleTitle", new StringModel("FacebookScheduleTitle"));
        addField("FacebookUserName", new StringModel("FacebookUserName"));

        addField("TwitterHashtag", new StringModel("TwitterHashtag"));
        addField("InstagramUserId", new StringModel("InstagramUserId"));
        addField("TwitterUserName", new StringModel("TwitterUserName"));
        addField("InstagramHashtag", new StringModel("InstagramHashtag"));
        addField("TwitterUserWidgetID", new StringModel("TwitterUserWidgetID"));
        addField("TwitterMentionsWidgetID", new StringModel("TwitterMentionsWidgetID"));
        addField("TwitterHashtagWidgetID", new StringModel("TwitterHashtagWidgetID"));

        addField("GroupMeEnabled", new BooleanModel("GroupMeEnabled"));
    }

    @Override
    protected void applyValue(String key, Object value, boolean inIncremental) {

        FacebookSettings s = null;
        // Left null when the flag is true, which fails every branch's check below.
        if(!inIncremental)
            s = AppSettings.getFacebookSettings();

        if ("FacebookNamespace".equals(key) && s != null) {
            // The String casts throw ClassCastException for another type, which applyValues logs
            // before continuing with the next entry.
            s.setFacebookNamespace((String)value);
        } else if("FacebookScheduleIcon".equals(key) && s != null) {
            s.setFacebookScheduleIcon((String)value);
        } else if("FacebookLocationIcon".equals(key) && s != null) {
            s.setFacebookLocationIcon((String)value);
        } else if ("FacebookLocationTitle".equals(key) && s != null) {
            s.setFacebookLocationTitle((String)value);
        }else if ("FacebookScheduleTitle".equals(key) && s != null) {
            s.setFacebookScheduleTitle((String)value);
        } else if ("FacebookUserName".equals(key) && s != null) {
            s.setFacebookUserName((String)value);
        } else if ("TwitterHashtag".equals(key) && s != null) {
            s.setTwitterHashtag((String)value);
        } else if ("InstagramUserId".equals(key) && s != null) {
            // A null or empty id is ignored rather than written, which keeps any id already
            // stored. Because the branch still matched, the value is not passed to the generic
            // store either.
            if(value !=null && !"".equalsIgnoreCase((String)value))
                s.setInstagramUserId((String)value);
        } else if("TwitterUserName".equals(key) && s != null) {
            s.setTwitterUserName((String)value);
        } else if("InstagramHashtag".equals(key) && s != null) {
            s.setInstagramHashtag((String)value);
        } else if("TwitterUserWidgetID".equals(key) && s != null) {
            s.setTwitterUserWidgetId((String)value);
        } else if("TwitterMentionsWidgetID".equals(key) && s != null) {
            s.setTwitterMentionsWidgetId((String)value);
        } else if("TwitterHashtagWidgetID".equals(key) && s != null) {
            s.setTwitterHashtagWidgetId((String)value);
        } else if ("GroupMeEnabled".equals(key) && s != null) {
            s.setGroupMeEnabled((Boolean)value);
        } else {

            // With the store fetched, registered keys never get here; only unregistered names do,
            // and in an incremental run every name does.
            Log.d(DispatchConstants.TAG, "Unknown social key: " + key);
            AppSpecificParser.storeValue(key, value);
        }
    }
}
