/*
 * Moves the orders view to the previous order, notifies the host activity and rebinds details; at
 * the first order the tap does nothing.
 */
package com.valtetro.android.fragments;

import android.view.View;
import android.widget.TextView;

import com.valtetro.android.R;

class OrdersPreviousClickListener implements View.OnClickListener {
    final CurrentOrdersFragment fragment;

    OrdersPreviousClickListener(CurrentOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.position > 0) {
            --fragment.position;
            fragment.activityCallbacks.onOrderSelected(fragment.position);

            // reset
            fragment.lastRefreshTime = 0;

            // With lastRefreshTime at 0, a later failed fetch skips rewriting the last-updated
            // text, and the label stays hidden until a silent refresh shows it.
            fragment.contentView.findViewById(R.id.order_last_updated).setVisibility(View.GONE);

            ((TextView) fragment.contentView.findViewById(R.id.order_number_current)).
                    setText(String.format(fragment.getString(R.string.order_number), fragment.position + 1, fragment.orderList.size()));
            // Moving from index 1 to 0 formats the label with 1 and the list size.
            fragment.currentOrder = fragment.orderList.get(fragment.position);
            fragment.bindOrderDetails();
        }
    }
}
