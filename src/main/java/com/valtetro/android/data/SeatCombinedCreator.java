/*
 * Rebuilds SeatCombined objects from a Parcel by calling SeatCombined's Parcel constructor, and
 * allocates SeatCombined arrays of the requested size.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class SeatCombinedCreator implements Parcelable.Creator<com.valtetro.android.data.SeatCombined> {

    @Override
    public SeatCombined createFromParcel(Parcel source) {
        return new SeatCombined(source);
    }

    @Override
    public SeatCombined[] newArray(int size) {
        return new SeatCombined[size];
    }
}
