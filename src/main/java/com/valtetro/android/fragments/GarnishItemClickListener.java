/*
 * Tap handler for one garnish row. It marks the item selected, moves it from the fragment's
 * unselected list to its selected list, pops the picker, then reports the item and both lists to
 * the fragment's listener.
 */
package com.valtetro.android.fragments;

import android.view.View;

import com.valtetro.android.data.AdditionalItem;

class GarnishItemClickListener implements View.OnClickListener {
	final GarnishAdapter adapter;
	final int position;

	GarnishItemClickListener(GarnishAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		AdditionalItem item = this.adapter.getItem(this.position);
		item.setSelected(true);
		this.adapter.fragment.selectedAdditionalItems.add(item);
		this.adapter.fragment.unselectedAdditionalItems.remove(item);
		this.adapter.fragment.popBack();
		this.adapter.fragment.listener.onAdditionalItemMoved(item, this.adapter.fragment.unselectedAdditionalItems, this.adapter.fragment.selectedAdditionalItems);
	}
}
