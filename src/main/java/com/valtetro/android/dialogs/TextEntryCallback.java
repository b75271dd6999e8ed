/*
 * Receives a piece of entered text through onTextEntered.
 */
package com.valtetro.android.dialogs;

public interface TextEntryCallback {
    void onTextEntered(String text);
}
