/*
 * Reports the outcome of a cart operation: onSuccess carries no data, onError an optional
 * Throwable and a message.
 */
package com.valtetro.android.data;

public interface CartCallback {
    void onSuccess();
    void onError(Throwable throwable, String errorMessage);
}
