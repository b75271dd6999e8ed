/*
 * Forwards a tap on a cart row's remove button to changeItemQuantity for that row's item, then
 * refreshes the row's remove button.
 */
package com.valtetro.android;

import android.view.View;

class RemoveItemClickListener implements View.OnClickListener {
    final CartItemAdapter2 adapter;
    final int position;
    final CartItemViewHolder2 holder;

    RemoveItemClickListener(CartItemAdapter2 adapter, int position, CartItemViewHolder2 holder)
    {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.changeItemQuantity(false, this.adapter.activity.fastItems.get(this.position));
        // Re-reads the in-cart count, so the button is disabled once it reaches zero.
        this.adapter.updateButtonState(this.position, holder.removeButton);
    }
}
