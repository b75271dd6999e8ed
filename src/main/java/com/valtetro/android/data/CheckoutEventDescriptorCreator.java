/*
 * Rebuilds CheckoutEventDescriptor objects from a Parcel: createFromParcel calls the type's Parcel
 * constructor, while newArray allocates an array of the requested size with null slots.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class CheckoutEventDescriptorCreator implements Parcelable.Creator<CheckoutEventDescriptor> {
    @Override
    public CheckoutEventDescriptor createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public CheckoutEventDescriptor[] newArray(int size) {
        return createArray(size);
    }

    public CheckoutEventDescriptor readFromParcel(Parcel parcel) {
        return new CheckoutEventDescriptor(parcel);
    }

    public CheckoutEventDescriptor[] createArray(int size) {
        return new CheckoutEventDescriptor[size];
    }
}
