/*
 * Periodic silent refresh: fetches orders with error dialogs off, then reposts the fragment's
 * refresh runnable to run again after 30000 ms.
 */
package com.valtetro.android.fragments;

class OrdersRefreshRunnable implements Runnable {
    final CurrentOrdersFragment fragment;

    OrdersRefreshRunnable(CurrentOrdersFragment ordersFragment) {
        this.fragment = ordersFragment;
    }

    @Override
    public void run() {
        fragment.silentRefresh = true;
        fragment.fetchCurrentOrders(false);
        fragment.refreshHandler.postDelayed(fragment.refreshRunnable, 30000);
    }
}
