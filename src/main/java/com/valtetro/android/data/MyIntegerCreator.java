/*
 * Recreates MyInteger from a Parcel through MyInteger's Parcel constructor, and supplies MyInteger
 * arrays of the size Android asks for.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class MyIntegerCreator implements Parcelable.Creator<com.valtetro.android.data.MyInteger> {

    @Override
    public MyInteger createFromParcel(Parcel source) {
        return new MyInteger(source);
    }

    @Override
    public MyInteger[] newArray(int size) {
        return new MyInteger[size];
    }
}
