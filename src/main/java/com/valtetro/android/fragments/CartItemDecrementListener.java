/*
 * Remove button handler for a cart row that lowers the item's sequence by one without leaving it
 * below zero, then refreshes the row label and the edit total.
 */
package com.valtetro.android.fragments;

import android.view.View;
import android.widget.TextView;

import com.valtetro.android.R;

class CartItemDecrementListener implements View.OnClickListener {
    final CartItemAdapter adapter;
    final int position;
    final TextView countView;

    CartItemDecrementListener(CartItemAdapter adapter, int position, TextView countView) {
        this.adapter = adapter;
        this.position = position;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        int newCount = --adapter.getItem(position).sequence;
        // From 1 the value becomes 0. From 0 it becomes -1 and is reset to 0 here, so repeated
        // taps stay at "0".
        if (newCount <= 0) {
            countView.setText("0");
            adapter.getItem(position).sequence = 0;
        } else {
            countView.setText("" + newCount);
        }

        String total = adapter.fragment.formatTotal(true);
        ((TextView) adapter.fragment.rootView.findViewById(R.id.total_on_edit)).setText(total);
    }
}
