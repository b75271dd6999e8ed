/*
 * Callback for order screens: one method reports a selected order as an int, and the other two
 * show or replace a list of orders.
 */
package com.valtetro.android.fragments;

import com.valtetro.android.data.Order;

import java.util.ArrayList;

public interface OrderListener {
    void onOrderSelected(int currentOrder);
    void showOrders(ArrayList<Order> paramArrayList);
    void updateOrders(ArrayList<Order> newOrders);
}
