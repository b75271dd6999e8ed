/*
 * Builds PromoCode instances from Parcel data by calling PromoCode's Parcel constructor, and
 * creates PromoCode arrays of the requested length.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class PromoCodeCreator implements Parcelable.Creator<PromoCode> {

    @Override
    public PromoCode createFromParcel(Parcel source) {
        return new PromoCode(source);
    }

    @Override
    public PromoCode[] newArray(int size) {
        return new PromoCode[size];
    }
}
