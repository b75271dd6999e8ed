/*
 * Handles taps in the menu item list. An item with isClickable of 1 and modifiers opens its
 * details. Otherwise an item with status 0 shows the unavailable toast, and any other item is
 * ignored.
 */
package com.valtetro.android.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valtetro.android.R;
import com.valtetro.android.data.Item;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final MenuFragment menuFragment;

    MenuItemClickListener(MenuFragment fragment)
    {
        this.menuFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Item item = menuFragment.itemAdapter.getItemAt(position);

        if ((item.getIsClickable() == 1)&&(item.hasModifiers())) {
            menuFragment.openItemDetails(item);
        }
        else if (item.getStatus() == 0)
        {
            Toast.makeText(menuFragment.context, R.string.item_unavailable, Toast.LENGTH_SHORT).show();
        }
    }
}
