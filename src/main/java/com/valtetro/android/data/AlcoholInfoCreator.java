/*
 * Rebuilds AlcoholInfo objects from a Parcel: createFromParcel and newArray delegate to
 * readFromParcel and createArray, which call AlcoholInfo's Parcel constructor or allocate an
 * array.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class AlcoholInfoCreator implements Parcelable.Creator<AlcoholInfo> {
    @Override
    public AlcoholInfo createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public AlcoholInfo[] newArray(int size) {
        return createArray(size);
    }

    public AlcoholInfo readFromParcel(Parcel parcel) {
        return new AlcoholInfo(parcel);
    }

    public AlcoholInfo[] createArray(int size) {
        // The new array holds only nulls; the Parcelable framework fills the slots itself.
        return new AlcoholInfo[size];
    }
}
