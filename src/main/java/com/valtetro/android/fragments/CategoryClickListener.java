/*
 * Handles a tap on a category row by marking the row selected in the adapter and recoloring it at
 * once. It then stores the category on MerchFragment, replaces the item list with filterItems(),
 * and refreshes both the item and category lists so that rebound rows pick up the new
 * selectedIndex.
 */
package com.valtetro.android.fragments;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final MerchCategoryHolder holder;
    final int position;

    CategoryClickListener(CategoryAdapter adapter, int position,
                          MerchCategoryHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedIndex = position;
        adapter.updateRowColors(holder, position);
        adapter.fragment.selectedCategory = adapter.categories.get(position);
        adapter.fragment.adapter.setItems(adapter.fragment.filterItems());
        adapter.fragment.adapter.notifyDataSetChanged();
        adapter.fragment.categoryAdapter.notifyDataSetChanged();
    }
}
