/*
 * Rebuilds LevelCombined objects from a Parcel: createFromParcel calls LevelCombined's Parcel
 * constructor and newArray returns an array of null slots.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class LevelCombinedCreator implements Parcelable.Creator<LevelCombined> {
    @Override
    public LevelCombined createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public LevelCombined[] newArray(int size) {
        return createArray(size);
    }

    public LevelCombined readFromParcel(Parcel parcel) {
        return new LevelCombined(parcel);
    }

    public LevelCombined[] createArray(int size) {
        return new LevelCombined[size];
    }
}
