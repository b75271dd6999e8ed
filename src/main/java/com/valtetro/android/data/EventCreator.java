/*
 * Rebuilds Event objects from a Parcel by delegating createFromParcel to Event's Parcel
 * constructor and newArray to a null-filled array.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class EventCreator implements Parcelable.Creator<Event> {
    @Override
    public Event createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Event[] newArray(int size) {
        return createArray(size);
    }

    public Event readFromParcel(Parcel parcel) {
        return new Event(parcel);
    }

    public Event[] createArray(int size) {
        return new Event[size];
    }
}
