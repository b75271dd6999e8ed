/*
 * Retrofit callback for the configuration download. A successful body is cached under
 * "sdk_configuration_json", the loading flag is cleared, and the body is parsed in the background
 * with a ConfigCallbackAdapter reporting the result. A failure broadcasts false and clears the
 * flag.
 */
package com.valtetro.android.deserializers;

import com.valtetro.android.AppHelper;
import com.valtetro.android.PreferenceHelper;

import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ConfigFetchCallback extends ResponseCallback {
    final ConfigManager manager;
    ConfigFetchCallback(ConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void success(Response response) {
        String resposeBody = AppHelper.readResponseBody(response);
        PreferenceHelper.putString(manager.context, "sdk_configuration_json", resposeBody);
        // The flag is cleared before parsing starts, so another fetch may begin while this body is
        // still being parsed.
        manager.loading = false;
        manager.loadConfigAsync(resposeBody, new ConfigCallbackAdapter(this));
    }

    @Override
    public void failure(RetrofitError error) {
        manager.broadcastDownloadResult(false);
        manager.loading = false;
    }
}
