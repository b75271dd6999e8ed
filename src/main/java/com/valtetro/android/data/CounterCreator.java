/*
 * Rebuilds Counter objects from a Parcel by delegating createFromParcel to Counter's Parcel
 * constructor and newArray to a null-filled array.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class CounterCreator implements Parcelable.Creator<Counter> {
    @Override
    public Counter createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Counter[] newArray(int size) {
        return createArray(size);
    }

    public Counter readFromParcel(Parcel parcel) {
        return new Counter(parcel);
    }

    public Counter[] createArray(int size) {
        return new Counter[size];
    }
}
