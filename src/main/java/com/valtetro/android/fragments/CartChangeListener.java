/*
 * Callback contract for cart changes, with separate methods for an ItemCart that was added,
 * removed or updated.
 */
package com.valtetro.android.fragments;

import com.valtetro.android.data.ItemCart;

public interface CartChangeListener {
    public void onCartItemAdded(ItemCart paramItemCart);

    public void onCartItemRemoved(ItemCart paramItemCart);

    public void onCartItemUpdated(ItemCart paramItemCart);
}
