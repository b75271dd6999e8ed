/*
 * Rebuilds Item objects from a Parcel by delegating createFromParcel to Item's Parcel constructor
 * and newArray to a null-filled array.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ItemCreator implements Parcelable.Creator<Item> {
    @Override
    public Item createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Item[] newArray(int size) {
        return createArray(size);
    }

    public Item readFromParcel(Parcel parcel) {
        return new Item(parcel);
    }

    public Item[] createArray(int size) {
        return new Item[size];
    }
}
