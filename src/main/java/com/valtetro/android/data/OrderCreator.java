/*
 * Turns a Parcel back into an Order through Order's Parcel constructor, and allocates Order arrays
 * on request.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderCreator implements Parcelable.Creator<Order> {

	@Override
	public Order createFromParcel(Parcel source) {
		return new Order(source);
	}

	@Override
	public Order[] newArray(int size) {
		return new Order[size];
	}
}
