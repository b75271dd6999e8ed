/*
 * Rebuilds Venue objects from a Parcel by delegating createFromParcel to Venue's Parcel
 * constructor and newArray to a null-filled array.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class VenueCreator implements Parcelable.Creator<Venue> {
    @Override
    public Venue createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Venue[] newArray(int size) {
        return createArray(size);
    }

    public Venue readFromParcel(Parcel parcel) {
        return new Venue(parcel);
    }

    public Venue[] createArray(int size) {
        return new Venue[size];
    }
}
