/*
 * Rebuilds ItemCart objects from a Parcel by delegating createFromParcel to ItemCart's Parcel
 * constructor and newArray to a null-filled array.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ItemCartCreator implements Parcelable.Creator<ItemCart> {
    @Override
    public ItemCart createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public ItemCart[] newArray(int size) {
        return createArray(size);
    }

    public ItemCart readFromParcel(Parcel parcel) {
        return new ItemCart(parcel);
    }

    public ItemCart[] createArray(int size) {
        return new ItemCart[size];
    }
}
