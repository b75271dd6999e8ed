/*
 * Selection listener for an adapter view of mixer items. It moves a grow animation from the
 * previously selected view's cover to the new one, shows the chosen item's name and price, and
 * stores that item as the fragment's selection.
 */
package com.valtetro.android.fragments;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valtetro.android.R;

class SwitchDrinkItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final SwitchDrinkFragment fragment;
	private Animation animation = null;
	private View previousView = null;

	public SwitchDrinkItemSelectedListener(SwitchDrinkFragment fragment, Context context) {
		this.fragment = fragment;
		// The animation is loaded once and shared, so the same object is restarted on each newly
		// selected view.
		this.animation = AnimationUtils.loadAnimation(context, R.anim.grow);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		try {
			if(this.previousView != null) {
				this.previousView.clearAnimation();
			}
		} catch (Exception e) { }
		// Exceptions are swallowed so that a view without a cover does not stop the selection;
		// previousView may then hold null.
		try {
			this.previousView = view.findViewById(R.id.cover_page);
			this.previousView.startAnimation(this.animation);
		} catch (Exception e) { }
		((TextView)this.fragment.rootView.findViewById(R.id.alcohol_name)).setText(this.fragment.mixerItems.get(position).getName());
		((TextView)this.fragment.rootView.findViewById(R.id.alcohol_price)).setText("$" + String.format("%.2f", this.fragment.mixerItems.get(position).getCost()));
		// The position indexes mixerItems directly, so the adapter must list items in the same
		// order.
		this.fragment.selectedItem = this.fragment.mixerItems.get(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
