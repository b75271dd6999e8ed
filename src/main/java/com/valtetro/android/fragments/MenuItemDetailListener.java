/*
 * Handles taps in the meals list by looking up the item at that position in mealsAdapter and
 * passing it to showItemOptions, with no status or clickability checks.
 */
package com.valtetro.android.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.valtetro.android.data.Item;

class MenuItemDetailListener implements AdapterView.OnItemClickListener {
    final MenuFragment menuFragment;

    MenuItemDetailListener(MenuFragment fragment)
    {
        this.menuFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
       Item item = menuFragment.mealsAdapter.getItemAt(position);
        menuFragment.showItemOptions(item);
    }
}
