/*
 * Rebuilds CartInfo objects from a Parcel by delegating createFromParcel to CartInfo's Parcel
 * constructor and newArray to a plain null-filled array.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class CartInfoCreator implements Parcelable.Creator<CartInfo> {
    @Override
    public CartInfo createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public CartInfo[] newArray(int size) {
        return createArray(size);
    }

    public CartInfo readFromParcel(Parcel parcel) {
        return new CartInfo(parcel);
    }

    public CartInfo[] createArray(int size) {
        return new CartInfo[size];
    }
}
