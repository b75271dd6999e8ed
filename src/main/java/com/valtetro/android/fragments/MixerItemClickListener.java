/*
 * Tap handler for one mixer row. It first pops the picker off the back stack, then passes the
 * row's item to the fragment's listener.
 */
package com.valtetro.android.fragments;

import android.view.View;

import com.valtetro.android.data.Item;

class MixerItemClickListener implements View.OnClickListener {
	final MixerAdapter adapter;
	final Item item;

	MixerItemClickListener(MixerAdapter adapter2, Item item2) {
		this.adapter = adapter2;
		this.item = item2;
	}

	@Override
	public void onClick(View view) {
		this.adapter.fragment.popBack();
		this.adapter.fragment.listener.onMixerItemSelected(this.item);
	}
}
