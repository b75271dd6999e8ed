/*
 * Click handler for the minus button that calls updateQuantity for a removal directly, skipping
 * addItem's sold-out, warning and limit checks.
 */
package com.valtetro.android.adapters;

import android.view.View;

class DrinkRemoveListener implements View.OnClickListener {
    final DrinkListAdapter adapter;
    final int position;

    DrinkRemoveListener(DrinkListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.updateQuantity(false, adapter.getItemAt(position));
    }
}
