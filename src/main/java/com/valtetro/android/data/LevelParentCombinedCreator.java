/*
 * Lets Android unparcel LevelParentCombined: createFromParcel passes the Parcel to
 * LevelParentCombined's Parcel constructor, and newArray allocates an empty array of the given
 * size.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class LevelParentCombinedCreator implements
		Parcelable.Creator<com.valtetro.android.data.LevelParentCombined> {

	@Override
	public LevelParentCombined createFromParcel(Parcel source) {
		return new LevelParentCombined(source);
	}

	@Override
	public LevelParentCombined[] newArray(int size) {
		return new LevelParentCombined[size];
	}
}
