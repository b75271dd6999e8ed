/*
 * Rebuilds SectionNew objects from a Parcel: createFromParcel calls SectionNew's Parcel
 * constructor and newArray returns a null-filled array.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class SectionNewCreator implements Parcelable.Creator<SectionNew> {
    @Override
    public SectionNew createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public SectionNew[] newArray(int size) {
        return createArray(size);
    }

    public SectionNew readFromParcel(Parcel parcel) {
        return new SectionNew(parcel);
    }

    public SectionNew[] createArray(int size) {
        return new SectionNew[size];
    }
}
