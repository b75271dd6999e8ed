/*
 * Rebuilds AdditionalItem objects from a Parcel by handing it to AdditionalItem's Parcel
 * constructor, and allocates AdditionalItem arrays of the requested size.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class AdditionalItemCreator implements Parcelable.Creator<com.valtetro.android.data.AdditionalItem> {

    @Override
    public AdditionalItem createFromParcel(Parcel source) {
        return new AdditionalItem(source);
    }

    @Override
    public AdditionalItem[] newArray(int size) {
        return new AdditionalItem[size];
    }
}
