package com.bridania.master.dispatch;

import com.bridania.master.modelcore.StringModel;

/**
 * Applies the "URLs" section: each URL is kept under its own key, where the settings read it.
 */
public class UrlsDispatcher extends BaseDispatcher {

    protected UrlsDispatcher() {
        addField("BeaconsUrl", new StringModel("BeaconsUrl"));
        addField("NewsUrl", new StringModel("NewsUrl"));
        addField("SocialUrl", new StringModel("SocialUrl"));
        addField("SplashImageUrl", new StringModel("SplashImageUrl"));
        addField("FeedbackEmail", new StringModel("FeedbackEmail"));
    }

    @Override
    protected void applyValue(String key, Object value, boolean isIncremental) {
        AppSpecificParser.storeValue(key, value);
    }
}
