/*
 * Process-wide singleton that loads the app and style configuration. startConfigLoad stores the
 * token and staging flag and sets up the API services. It then parses any cached JSON in the
 * background and always requests a fresh copy. A downloaded body is cached, parsed into appConfig
 * and styles, and announced by a local broadcast. reloadCachedConfig later hands those values to
 * the shared manager.
 */
package com.valtetro.android.deserializers;

import android.content.Context;
import android.content.Intent;

import com.valtetro.android.AppetizeManager;
import com.valtetro.android.PreferenceHelper;
import com.valtetro.android.rest.ApiServices;

import java.io.IOException;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.deser.StdDeserializerProvider;

public class ConfigManager {

    private String apiToken;
    /**
     * Created by the first getInstance call and then kept; later calls ignore their context, so
     * the first context is used throughout.
     */
    private static ConfigManager instance;

    private boolean useStagingServer;

    /**
     * Set by fetchConfiguration and cleared by ConfigFetchCallback on either outcome; while it is
     * true, further fetches are dropped.
     */
    boolean loading = false;

    Context context;

    private ConfigManager(Context context) {
        this.context = context;
    }

    public static ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context);
        }

        return instance;
    }

    /**
     * Filled by ConfigCallbackAdapter after a download parses, and set back to null by
     * reloadCachedConfig once it has been handed on.
     */
    StyleConfig styles;

    AppConfig appConfig;

    public boolean isLoading() {
        return loading;
    }

    public void loadConfigAsync(String configString, ConfigLoadListener callback) {
        new ConfigLoadTask(this, configString, callback).execute(new Void[0]);
    }

    AppConfig parseAppConfig(String jsonData) {
        AppConfig config = null;
        ObjectMapper mapper = new ObjectMapper();

        // Unknown keys are skipped instead of failing the whole read.
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        StdDeserializerProvider customDeserializerModule = new StdDeserializerProvider();
        org.codehaus.jackson.map.module.SimpleDeserializers dateModules = new org.codehaus.jackson.map.module.SimpleDeserializers();
        dateModules.addDeserializer(Boolean.class, new BooleanDeserializer());
        mapper.setDeserializerProvider(customDeserializerModule.withAdditionalDeserializers(dateModules));

        org.codehaus.jackson.JsonNode appConfigNode = null;
        try {
            // Malformed JSON is logged here and leaves the node null, as does JSON with no
            // "settings" key; either way null is returned.
            appConfigNode = mapper.readTree(jsonData).get("settings");
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (appConfigNode != null) {

            try {
                config = mapper.readValue(appConfigNode, AppConfig.class);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (config != null) {
                // These values come from storeAndFetch and replace whatever the settings node
                // held.
                config.setApiToken(apiToken);
                config.setUseStagingServer(useStagingServer);
                // This runs inside ConfigLoadTask.doInBackground, so the shared manager receives
                // the config on a background thread, before any listener is told.
                AppetizeManager.getInstance(context).setConfig(config);
            }
        }

        return config;
    }

    final StyleConfig parseStyles(String jsonData) {
        StyleConfig config = null;
        ObjectMapper mapper = new ObjectMapper();

        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        StdDeserializerProvider customDeserializerModule = new StdDeserializerProvider();
        org.codehaus.jackson.map.module.SimpleDeserializers dateModules = new org.codehaus.jackson.map.module.SimpleDeserializers();
        dateModules.addDeserializer(Boolean.class, new BooleanDeserializer());
        mapper.setDeserializerProvider(customDeserializerModule.withAdditionalDeserializers(dateModules));

        org.codehaus.jackson.JsonNode stylesNode = null;
        try {
            stylesNode = mapper.readTree(jsonData).get("styles");
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (stylesNode != null) {

            try {
                config = mapper.readValue(stylesNode, StyleConfig.class);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (config != null) {
                AppetizeManager.getInstance(context).setStyles(config);
            }
        }

        return config;
    }

    void broadcastDownloadResult(boolean success) {
        Intent intent = new Intent("configuration_manager_finish_download");
        intent.putExtra("success", success);
        android.support.v4.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void fetchConfiguration() {

        // A call made while a request is in flight is dropped, not queued.
        if (!loading) {
            loading = true;
            ApiServices.getConfigApi(context, apiToken, useStagingServer).getConfiguration("1", apiToken, new ConfigFetchCallback(this));
        }
    }

    /**
     * A repeat call replaces the token and flag, but its fetch is skipped if an earlier request is
     * still loading.
     */
    public static void startConfigLoad(Context context, String apiToken, boolean useStaging) {
        ConfigManager.getInstance(context).storeAndFetch(apiToken, useStaging);
    }

    public boolean reloadCachedConfig() {
        // getInstance returns this same object, because only getInstance calls the private
        // constructor.
        if (ConfigManager.getInstance(context).getAppConfig() != null) {
            AppetizeManager.getInstance(context).setConfig( ConfigManager.getInstance(context).getAppConfig() );
            ConfigManager.getInstance(context).setAppConfig(null);
        }

        if (ConfigManager.getInstance(context).getStyles() != null) {
            AppetizeManager.getInstance(context).setStyles( ConfigManager.getInstance(context).getStyles() );
            ConfigManager.getInstance(context).setStyles(null);
        }

        // True only when the shared manager holds both configs; otherwise no refetch starts and
        // false is returned.
        boolean configLoaded = (AppetizeManager.getInstance(context).getConfig() != null && AppetizeManager.getInstance(context).getStyles() != null);

        // refresh configuration again from backend
        if (configLoaded) {
            fetchConfiguration();
        }

        return configLoaded;
    }


    private void storeAndFetch(String apiToken, boolean useStaging) {

        this.apiToken = apiToken;
        this.useStagingServer = useStaging;
        ApiServices.init(context, apiToken, useStaging);

        // try to load cached json from SDK preferences
        String cachedConfig = PreferenceHelper.getString(context, "sdk_configuration_json", null);
        // The cached copy's parse result goes to ConfigSaveListener, which updates the shared
        // manager but not this object's fields.
        if (cachedConfig != null && cachedConfig.length() > 0) {
            loadConfigAsync(cachedConfig, new ConfigSaveListener(this));
        }

        // load fresh config data
        fetchConfiguration();
    }

    public StyleConfig getStyles() {
        return styles;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public void setStyles(StyleConfig styles) {
        this.styles = styles;
    }

    public String getApiToken() {
        return apiToken;
    }

}
