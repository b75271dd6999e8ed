/*
 * Rebuilds EventDetail objects from a Parcel: createFromParcel calls EventDetail's Parcel
 * constructor and newArray returns a null-filled array of the requested size.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class EventDetailCreator implements Parcelable.Creator<EventDetail> {
    @Override
    public EventDetail createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public EventDetail[] newArray(int size) {
        return createArray(size);
    }

    public EventDetail readFromParcel(Parcel parcel) {
        return new EventDetail(parcel);
    }

    public EventDetail[] createArray(int size) {
        return new EventDetail[size];
    }
}
