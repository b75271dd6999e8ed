/*
 * Recreates RowNew from a Parcel through RowNew's Parcel constructor, and allocates RowNew arrays
 * of a given size.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class RowNewCreator implements
		Parcelable.Creator<com.valtetro.android.data.RowNew> {

	@Override
	public RowNew createFromParcel(Parcel source) {
		return new RowNew(source);
	}

	@Override
	public RowNew[] newArray(int size) {
		return new RowNew[size];
	}
}
