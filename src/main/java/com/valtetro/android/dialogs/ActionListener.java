/*
 * Callback pair that reports whether an action succeeded or failed.
 */
package com.valtetro.android.dialogs;

public interface ActionListener {
    void onSuccess();
    void onFailure();
}
