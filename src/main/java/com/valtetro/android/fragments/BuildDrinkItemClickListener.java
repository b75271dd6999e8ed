/*
 * Handles taps on rows of drink items. Depending on the item's status and flags, it either shows
 * an unavailable toast or opens the item details screen with the fragment's counter, venue, seat
 * and cart data.
 */
package com.valtetro.android.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valtetro.android.ItemDetailsActivity;
import com.valtetro.android.R;
import com.valtetro.android.data.Item;

class BuildDrinkItemClickListener implements AdapterView.OnItemClickListener {
	final BuildDrinkFragment fragment;

	BuildDrinkItemClickListener(BuildDrinkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Item item = (Item)parent.getAdapter().getItem(position);
		// Details open when the status is 1 and the item has additional items, or when show-desc
		// is 1 whatever the status. Otherwise a status of 0 shows a toast, and any other status
		// does nothing.
		if((item.getStatus() != 0x01 || !item.hasAdditionalItems()) && item.getShowDesc() != 0x01) {
			if(item.getStatus() == 0) {
				Toast.makeText(this.fragment.context, R.string.item_unavailable, Toast.LENGTH_SHORT).show();
			}
		} else {
			Intent intent = new Intent(this.fragment.context, ItemDetailsActivity.class);
			intent.putExtra("counter", this.fragment.counter);
			intent.putExtra("stadium", this.fragment.venue);
			intent.putExtra("seat_info", this.fragment.seatInfo);
			intent.putExtra("clicked_item", item);
			intent.putExtra("cart_info", this.fragment.cartInfo);
			// The result is requested on the hosting activity with code 0x03ff, so it is delivered
			// to the activity's onActivityResult.
			this.fragment.getActivity().startActivityForResult(intent, 0x03ff);
			// Passing 0 for both animations turns the transition off.
			this.fragment.getActivity().overridePendingTransition(0, 0);
		}

	}
}
