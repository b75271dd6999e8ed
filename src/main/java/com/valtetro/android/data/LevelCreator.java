/*
 * Rebuilds Level objects from a Parcel by delegating createFromParcel to Level's Parcel
 * constructor and newArray to a null-filled array.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class LevelCreator implements Parcelable.Creator<Level> {
    @Override
    public Level createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Level[] newArray(int size) {
        return createArray(size);
    }

    public Level readFromParcel(Parcel parcel) {
        return new Level(parcel);
    }

    public Level[] createArray(int size) {
        return new Level[size];
    }
}
