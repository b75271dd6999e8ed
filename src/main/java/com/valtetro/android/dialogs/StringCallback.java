/*
 * Receives a single string result through onResult.
 */
package com.valtetro.android.dialogs;

public interface StringCallback {
    public void onResult(String result);
}
