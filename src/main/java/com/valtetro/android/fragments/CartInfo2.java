/*
 * Plain holder pairing an item cart with a count; both fields are public and mutable.
 */
package com.valtetro.android.fragments;

import com.valtetro.android.data.ItemCart;

public class CartInfo2 {
    public ItemCart cart;
    public int count;
}
