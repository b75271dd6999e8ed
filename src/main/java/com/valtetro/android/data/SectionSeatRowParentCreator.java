/*
 * Rebuilds SectionSeatRowParent objects from a Parcel: createFromParcel calls the type's Parcel
 * constructor, and newArray allocates an array of the requested size with every slot null.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class SectionSeatRowParentCreator implements Parcelable.Creator<SectionSeatRowParent> {
    @Override
    public SectionSeatRowParent createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public SectionSeatRowParent[] newArray(int size) {
        return createArray(size);
    }

    public SectionSeatRowParent readFromParcel(Parcel parcel) {
        return new SectionSeatRowParent(parcel);
    }

    public SectionSeatRowParent[] createArray(int size) {
        return new SectionSeatRowParent[size];
    }
}
