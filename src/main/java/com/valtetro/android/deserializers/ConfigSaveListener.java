/*
 * Listener for parses of cached configuration JSON that hands both results to the shared manager.
 * A failed parse is ignored, and neither ConfigManager's fields nor any broadcast is touched.
 */
package com.valtetro.android.deserializers;

import com.valtetro.android.AppetizeManager;

class ConfigSaveListener implements ConfigLoadListener {
    final ConfigManager manager;
    ConfigSaveListener(ConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLoaded(AppConfig appConfig, StyleConfig styleConfig) {
        AppetizeManager.getInstance(manager.context).setConfig(appConfig);
        AppetizeManager.getInstance(manager.context).setStyles(styleConfig);
    }

    @Override
    public void onFailure() {

    }
}
