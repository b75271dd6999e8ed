/*
 * Holds a named category group entry with a numeric id, carried inside an Item's level-one group
 * list. It can be passed between Android components as a Parcelable, writing and reading the id
 * first and then the name, and it compares by both fields so lists of these can be searched and
 * deduplicated.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryGroupLevel implements Parcelable {
    public static final Creator<CategoryGroupLevel> CREATOR = new CategoryGroupLevelCreator();
    private String name;
    private long id;

    public CategoryGroupLevel(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public CategoryGroupLevel() {

    }

    /**
     * Reads fields in the same order writeToParcel writes them (id, then name); changing one side
     * without the other misreads the parcel.
     */
    protected CategoryGroupLevel(Parcel in) {
        id = in.readLong();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final CategoryGroupLevel that = (CategoryGroupLevel) o;

        if (id != that.id) return false;
        // Two levels are equal only when the ids match and the names are both null or equal
        // strings.
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its halves, then mixes in the name's hash (0
        // for null), keeping this consistent with equals.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
