/*
 * Rebuilds LevelParent objects from a Parcel: createFromParcel calls LevelParent's Parcel
 * constructor and newArray returns a null-filled array.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class LevelParentCreator implements Parcelable.Creator<LevelParent> {
    @Override
    public LevelParent createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public LevelParent[] newArray(int size) {
        return createArray(size);
    }

    public LevelParent readFromParcel(Parcel parcel) {
        return new LevelParent(parcel);
    }

    public LevelParent[] createArray(int size) {
        return new LevelParent[size];
    }
}
