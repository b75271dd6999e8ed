/*
 * Forwards a tap on a cart row's add button to the FastOrderActivity as a change request for that
 * row's item, then refreshes the row's remove button.
 */
package com.valtetro.android;

import android.view.View;

class AddItemClickListener implements View.OnClickListener {
    final CartItemAdapter2 adapter;
    final int position;
    final CartItemViewHolder2 holder;

    AddItemClickListener(CartItemAdapter2 adapter, int position, CartItemViewHolder2 holder)
    {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Position was captured when the row was bound, so it indexes the same fastItems entry the
        // row showed.
        this.adapter.activity.requestItemChange(true, this.adapter.activity.fastItems.get(this.position));
        // Re-reads the item's in-cart count so the remove button becomes enabled once the count is
        // above zero.
        this.adapter.updateButtonState(this.position, holder.removeButton);
    }
}
