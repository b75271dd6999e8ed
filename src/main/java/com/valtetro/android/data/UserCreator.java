/*
 * Rebuilds User objects from a Parcel by delegating createFromParcel to User's Parcel constructor
 * and newArray to a null-filled array.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class UserCreator implements Parcelable.Creator<User> {
    @Override
    public User createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public User[] newArray(int size) {
        return createArray(size);
    }

    public User readFromParcel(Parcel parcel) {
        return new User(parcel);
    }

    public User[] createArray(int size) {
        return new User[size];
    }
}
