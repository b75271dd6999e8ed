/*
 * Click handler that toggles the orders fragment's detail view and starts no fetch itself.
 */
package com.valtetro.android.fragments;

import android.view.View;

class OrdersRefreshClickListener implements View.OnClickListener {
    final CurrentOrdersFragment fragment;

    OrdersRefreshClickListener(CurrentOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleDetailView();
    }
}
