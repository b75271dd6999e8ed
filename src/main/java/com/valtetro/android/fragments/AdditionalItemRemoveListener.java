/*
 * Click handler for the remove control on one added garnish row. It puts the garnish back in the
 * fragment's options list, takes it out of the added list, shows the recomputed total and then
 * removes the row view from its layout.
 */
package com.valtetro.android.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtetro.android.R;
import com.valtetro.android.data.AdditionalItem;

class AdditionalItemRemoveListener implements View.OnClickListener {
	final SelectMixerFragment fragment;
	final AdditionalItem item;
	final LinearLayout layout;
	final View view;

	AdditionalItemRemoveListener(SelectMixerFragment fragment, AdditionalItem item, LinearLayout layout, View view) {
		this.fragment = fragment;
		this.item = item;
		this.layout = layout;
		this.view = view;
	}

	@Override
	public void onClick(View clickedView) {
		this.item.setSelected(false);
		this.fragment.garnishOptions.add(this.item);
		this.fragment.addedGarnishes.remove(this.item);
		// The total is formatted to two decimals, so 4.5 shows as $4.50.
		String total = String.format("$%.2f", new Object[]{this.fragment.computeTotal()});
		((TextView)this.fragment.rootView.findViewById(R.id.total_cost)).setText(total);
		this.layout.removeView(this.view);
		// The row is removed before the visibility update runs, so that update sees the layout
		// without it.
		this.fragment.updateGarnishVisibility(this.view);
	}
}
