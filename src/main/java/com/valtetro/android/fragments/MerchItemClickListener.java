/*
 * Opens ItemDetailsActivity for a tapped merch item, but only when the item has isClickable of 1
 * and has modifiers; other taps do nothing. The intent carries the fragment's counter, venue, seat
 * info, full item list, the tapped item and the cart info.
 */
package com.valtetro.android.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valtetro.android.ItemDetailsActivity;
import com.valtetro.android.data.Item;

class MerchItemClickListener implements AdapterView.OnItemClickListener {
    final MerchFragment merchFragment;

    MerchItemClickListener(MerchFragment fragment)
    {
        this.merchFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Item localItem = merchFragment.adapter.getItemAt(position);
        if ((localItem.getIsClickable() == 1)&&(localItem.hasModifiers())) {
            Intent intent = new Intent(merchFragment.context, ItemDetailsActivity.class);
            intent.putExtra("counter", merchFragment.counter);

            intent.putExtra("stadium", merchFragment.venue);
            intent.putExtra("seat_info", merchFragment.seatInfo);
            intent.putParcelableArrayListExtra("item", merchFragment.items);
            intent.putExtra("clicked_item", localItem);
            intent.putExtra("cart_info", merchFragment.cartInfo);
            // Started from the activity with request code 1023, so the result comes back to the
            // activity's onActivityResult rather than to the fragment's.
            merchFragment.getActivity().startActivityForResult(intent, 1023);
            merchFragment.getActivity().overridePendingTransition(0, 0);
        }
    }
}
