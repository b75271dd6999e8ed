/*
 * Rebuilds SectionCombined objects from a Parcel: createFromParcel calls SectionCombined's Parcel
 * constructor and newArray returns an array of the requested size with null slots.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class SectionCombinedCreator implements Parcelable.Creator<SectionCombined> {
    @Override
    public SectionCombined createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public SectionCombined[] newArray(int size) {
        return createArray(size);
    }

    public SectionCombined readFromParcel(Parcel parcel) {
        return new SectionCombined(parcel);
    }

    public SectionCombined[] createArray(int size) {
        return new SectionCombined[size];
    }
}
