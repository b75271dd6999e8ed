/*
 * Unparcels RowCombined objects by passing the Parcel to RowCombined's Parcel constructor, and
 * allocates RowCombined arrays of the size Android requests.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class RowCombinedCreator implements
		Parcelable.Creator<com.valtetro.android.data.RowCombined> {

	@Override
	public RowCombined createFromParcel(Parcel source) {
		return new RowCombined(source);
	}

	@Override
	public RowCombined[] newArray(int size) {
		return new RowCombined[size];
	}
}
