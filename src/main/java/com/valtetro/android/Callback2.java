/*
 * Callback interface with a success and an error method that carry no data.
 */
package com.valtetro.android;

public interface Callback2 {
    void onSuccess();
    void onError();
}
