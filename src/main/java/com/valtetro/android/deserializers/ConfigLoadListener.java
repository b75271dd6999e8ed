/*
 * Receives the outcome of ConfigLoadTask: both parsed configs, or a failure with no details.
 */
package com.valtetro.android.deserializers;

public interface ConfigLoadListener {
    void onLoaded(AppConfig appConfig, StyleConfig styleConfig);
    void onFailure();
}
