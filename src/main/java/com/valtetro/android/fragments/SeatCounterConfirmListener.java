/*
 * Confirms a chosen counter and seat. On click it stores both on the cart fragment, broadcasts the
 * seat change, sets the counter on the cart and tells the cart listener about both. If a checkout
 * host exists, it then asks the host to load items, and VenueSelectCallback clears the cart once
 * they arrive.
 */
package com.valtetro.android.fragments;

import android.content.DialogInterface;

import com.valtetro.android.data.Counter;
import com.valtetro.android.data.SeatInfo;

class SeatCounterConfirmListener implements DialogInterface.OnClickListener {
    final CartFragment cartFragment;
    final Counter counter;
    final SeatInfo seatInfo;

    SeatCounterConfirmListener(CartFragment cartFragment, Counter counter, SeatInfo seatInfo) {
        this.cartFragment = cartFragment;
        this.counter = counter;
        this.seatInfo = seatInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both values are assigned before the broadcast and cart update, so later calls on the
        // fragment read the confirmed values.
        this.cartFragment.counter = counter;
        this.cartFragment.seatInfo = seatInfo;
        this.cartFragment.broadcastSeatUpdate();
        // now set the counter
        this.cartFragment.cartInfo.setCounter(cartFragment.counter);
        this.cartFragment.cartListener.onCounterChanged(cartFragment.counter);
        this.cartFragment.cartListener.onSeatSelected(seatInfo);
        // Without a checkout host nothing is loaded, and the cart keeps its items.
        if (this.cartFragment.checkoutHost != null) {
            this.cartFragment.checkoutHost.load(new VenueSelectCallback(this));
        }
    }
}
