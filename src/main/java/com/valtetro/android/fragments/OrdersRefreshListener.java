/*
 * Pull-to-refresh handler that marks the fetch as silent, so its result ends the spinner, and
 * fetches with error dialogs enabled.
 */
package com.valtetro.android.fragments;

class OrdersRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    final CurrentOrdersFragment fragment;

    OrdersRefreshListener(CurrentOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.silentRefresh = true;
        fragment.fetchCurrentOrders(true);
    }
}
