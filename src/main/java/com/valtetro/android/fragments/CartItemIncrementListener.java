/*
 * Add button handler for a cart row that raises the item's sequence by one, shows the new value
 * and recomputes the total shown in edit mode.
 */
package com.valtetro.android.fragments;

import android.view.View;
import android.widget.TextView;

import com.valtetro.android.R;

class CartItemIncrementListener implements View.OnClickListener {
    final CartItemAdapter adapter;
    final int position;
    final TextView countView;

    CartItemIncrementListener(CartItemAdapter adapter, int position, TextView countView) {
        this.adapter = adapter;
        this.position = position;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        // The pre-increment stores the new value before it is displayed: 2 becomes 3 in both the
        // item and the label.
        int newCount = ++adapter.getItem(position).sequence;
        countView.setText("" + newCount);

        String total = adapter.fragment.formatTotal(true);
        ((TextView) adapter.fragment.rootView.findViewById(R.id.total_on_edit)).setText(total);
    }
}
