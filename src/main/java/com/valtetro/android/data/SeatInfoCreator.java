/*
 * Rebuilds SeatInfo objects from a Parcel through SeatInfo's Parcel constructor, and allocates
 * SeatInfo arrays of the size Android asks for.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class SeatInfoCreator implements Parcelable.Creator<com.valtetro.android.data.SeatInfo> {

    @Override
    public SeatInfo createFromParcel(Parcel source) {
        return new SeatInfo(source);
    }

    @Override
    public SeatInfo[] newArray(int size) {
        return new SeatInfo[size];
    }
}
