/*
 * Moves the orders view to the next order, notifies the host activity and rebinds details; on the
 * last order the tap does nothing.
 */
package com.valtetro.android.fragments;

import android.view.View;
import android.widget.TextView;

import com.valtetro.android.R;

class OrdersNextClickListener implements View.OnClickListener {
    final CurrentOrdersFragment fragment;

    OrdersNextClickListener(CurrentOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.position < fragment.orderList.size() - 1) {
            ++fragment.position;
            fragment.activityCallbacks.onOrderSelected(fragment.position);

            // reset
            fragment.lastRefreshTime = 0;

            // With lastRefreshTime at 0, a later failed fetch skips rewriting the last-updated
            // text, and the label stays hidden until a silent refresh shows it.
            fragment.contentView.findViewById(R.id.order_last_updated).setVisibility(View.GONE);

            ((TextView) fragment.contentView.findViewById(R.id.order_number_current)).
                    setText(String.format(fragment.getString(R.string.order_number), fragment.position + 1, fragment.orderList.size()));
            // With three orders, moving from index 1 to 2 formats the label with 3 and 3.
            fragment.currentOrder = fragment.orderList.get(fragment.position);
            fragment.bindOrderDetails();
        }
    }
}
