/*
 * Callback that receives a CheckoutEventDescriptor describing a checkout event.
 */
package com.valtetro.android;

import com.valtetro.android.data.CheckoutEventDescriptor;

public interface CheckoutEventListener {
    void onCheckoutEvent(CheckoutEventDescriptor event);
}
