/*
 * Rebuilds Image objects from a Parcel by delegating createFromParcel to Image's Parcel
 * constructor and newArray to a null-filled array.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageCreator implements Parcelable.Creator<Image> {
    @Override
    public Image createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Image[] newArray(int size) {
        return createArray(size);
    }

    public Image readFromParcel(Parcel parcel) {
        return new Image(parcel);
    }

    public Image[] createArray(int size) {
        return new Image[size];
    }
}
