/*
 * Rebuilds ItemImageDescriptor objects from a Parcel: createFromParcel calls the type's Parcel
 * constructor, and newArray allocates an array of the requested size whose slots are null.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ItemImageDescriptorCreator implements Parcelable.Creator<ItemImageDescriptor> {
    @Override
    public ItemImageDescriptor createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public ItemImageDescriptor[] newArray(int size) {
        return createArray(size);
    }

    public ItemImageDescriptor readFromParcel(Parcel parcel) {
        return new ItemImageDescriptor(parcel);
    }

    public ItemImageDescriptor[] createArray(int size) {
        return new ItemImageDescriptor[size];
    }
}
