/*
 * Rebuilds a DiscoverType from a parcel by reading an int and indexing DiscoverType.values(), so
 * the writer must store the constant's ordinal. Reordering the enum changes which constant a
 * parcel yields.
 */
package com.bridania.master.discover;

import android.os.Parcel;
import android.os.Parcelable;

import com.bridania.master.discover.DiscoverViewAllFragment.DiscoverType;

final class DiscoverTypeCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readType(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newTypeArray(size);
    }

    public DiscoverType readType(Parcel source) {
        return DiscoverType.values()[source.readInt()];
    }

    public DiscoverType[] newTypeArray(int size) {
        return new DiscoverType[size];
    }
}
