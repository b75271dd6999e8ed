/*
 * Retry choice from the orders error dialog: success fetches current orders again with the same
 * error setting, while onError does nothing.
 */
package com.valtetro.android.fragments;

import com.valtetro.android.Callback2;

class OrdersDialogListener implements Callback2 {
    final OrdersCallback callback;

    OrdersDialogListener(OrdersCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // re-try
        callback.fragment.fetchCurrentOrders(callback.showError);
    }

    @Override
    public void onError() {
        // do nothing
    }
}
