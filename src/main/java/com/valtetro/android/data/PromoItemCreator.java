/*
 * Builds PromoItem instances from Parcel data through PromoItem's Parcel constructor, and creates
 * PromoItem arrays of the requested length.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class PromoItemCreator implements Parcelable.Creator<PromoItem> {

    @Override
    public PromoItem createFromParcel(Parcel source) {
        return new PromoItem(source);
    }

    @Override
    public PromoItem[] newArray(int size) {
        return new PromoItem[size];
    }
}
