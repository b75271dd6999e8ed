/*
 * Rebuilds CategoryGroupLevel objects from a Parcel: createFromParcel calls the type's Parcel
 * constructor and newArray returns an array whose slots are all null.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class CategoryGroupLevelCreator implements Parcelable.Creator<CategoryGroupLevel> {
    @Override
    public CategoryGroupLevel createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public CategoryGroupLevel[] newArray(int size) {
        return createArray(size);
    }

    public CategoryGroupLevel readFromParcel(Parcel parcel) {
        return new CategoryGroupLevel(parcel);
    }

    public CategoryGroupLevel[] createArray(int size) {
        return new CategoryGroupLevel[size];
    }
}
