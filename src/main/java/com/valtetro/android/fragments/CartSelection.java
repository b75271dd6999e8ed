/*
 * Plain holder that pairs a cart item with an int quantity; neither field is checked or defaulted
 * beyond Java's null and 0.
 */
package com.valtetro.android.fragments;

import com.valtetro.android.data.ItemCart;

public class CartSelection {
    public ItemCart item;

    public int quantity;
}
