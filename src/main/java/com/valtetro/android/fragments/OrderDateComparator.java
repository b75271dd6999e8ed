/*
 * Compares two orders by the natural ordering of their order date-time values. The untyped compare
 * casts each argument to Order, so other element types fail.
 */
package com.valtetro.android.fragments;

import com.valtetro.android.data.Order;

import java.util.Comparator;

class OrderDateComparator implements Comparator {
	final PastOrdersFragment fragment;

	OrderDateComparator(PastOrdersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int compare(Object first, Object second) {
		return this.compareByDate((Order)first, (Order)second);
	}

	public int compareByDate(Order first, Order second) {
		return first.getOrderDateTime().compareTo(second.getOrderDateTime());
	}
}
