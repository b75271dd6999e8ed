/*
 * Requests a configuration whose template ID and API key both sit in the URL path, and returns the
 * raw reply without conversion.
 */
package com.valtetro.android.rest.api;

import retrofit.ResponseCallback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface ConfigApi {

    @GET("/sdkconf/templates/{template_id}/api_key/{api_key}")
    void getConfiguration(@Path("template_id") String template_id,
                          @Path("api_key") String api_key,
                          ResponseCallback responseCallback);
}
