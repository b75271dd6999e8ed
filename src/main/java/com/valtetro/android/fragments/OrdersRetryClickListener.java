/*
 * Click handler that toggles the orders fragment's detail view, the same action as the refresh
 * button handler.
 */
package com.valtetro.android.fragments;

import android.view.View;

class OrdersRetryClickListener implements View.OnClickListener {
    final CurrentOrdersFragment fragment;

    OrdersRetryClickListener(CurrentOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleDetailView();
    }
}
