/*
 * Click handler for a row's plus button that sends the item at its stored position through
 * adapter.addItem as an add.
 */
package com.valtetro.android.adapters;

import android.view.View;

class DrinkAddListener implements View.OnClickListener {
    final DrinkListAdapter adapter;
    final int position;

    DrinkAddListener(DrinkListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.addItem(true, adapter.getItemAt(position));
    }
}
