/*
 * Rebuilds SeatNew objects from a Parcel by delegating createFromParcel to SeatNew's Parcel
 * constructor and newArray to a null-filled array.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class SeatNewCreator implements Parcelable.Creator<SeatNew> {
    @Override
    public SeatNew createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public SeatNew[] newArray(int size) {
        return createArray(size);
    }

    public SeatNew readFromParcel(Parcel parcel) {
        return new SeatNew(parcel);
    }

    public SeatNew[] createArray(int size) {
        return new SeatNew[size];
    }
}
