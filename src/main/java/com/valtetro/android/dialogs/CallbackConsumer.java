/*
 * Lets an object receive a StringCallback for reporting string results.
 */
package com.valtetro.android.dialogs;

public interface CallbackConsumer {
    void setCallback(StringCallback callback);
}
