/*
 * Receives the whole order list plus the chosen index when an order is picked.
 */
package com.valtetro.android.fragments;

import com.valtetro.android.data.Order;

import java.util.ArrayList;

public interface OrderSelectionCallback {
     void onOrderSelected(ArrayList<Order> orders, int position);
}
