/*
 * Receives a mobile number typed by the user, stores it in the app's user info when it is
 * non-empty, and then continues the cart's user handling.
 */
package com.valtetro.android.fragments;

import com.valtetro.android.AppetizeManager;
import com.valtetro.android.StoringType;
import com.valtetro.android.dialogs.TextEntryCallback;

class CartMobileListener implements TextEntryCallback {
    final CartFragment fragment;

    CartMobileListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextEntered(String value) {
        if (value != null && value.length() > 0) {
            AppetizeManager.getInstance(fragment.context).setStoredUserInfo(fragment.context, StoringType.UserMobileStoringType, value);
        }

        // This runs even for null or empty input, so skipping the entry still moves the flow on.
        fragment.handleUserType();
    }
}
