/*
 * Describes the VendorReviews table: the columns read from the package, the CREATE statement, and
 * how a cursor row becomes a VendorReview. Column names must match across the constructor, the
 * CREATE statement and fromCursor. POITable's rating subquery also reads VendorId and Rating from
 * this table, so renaming either breaks POI ratings.
 */
package com.bridania.master.model;

import android.database.Cursor;

import com.bridania.master.modelcore.BooleanColumn;
import com.bridania.master.modelcore.LongColumn;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.Model.ModelType;
import com.bridania.master.modelcore.ModelTable;
import com.bridania.master.modelcore.StringColumn;

import java.util.Arrays;
import java.util.Collection;

/**
 * Maps the "VendorReviews" table to VendorReview models of type VENDOR_REVIEW.
 */
class VendorReviewTable extends ModelTable {

    VendorReviewTable() {
        addColumn("ReviewId", new LongColumn("ReviewId"));
        addColumn("VendorId", new LongColumn("VendorId"));
        addColumn("ReviewDateTime", new LongColumn("ReviewDateTime"));
        // Rating is parsed as a number, stored as INTEGER and read back with getInt.
        addColumn("Rating", new LongColumn("Rating"));
        addColumn("Title", new StringColumn("Title"));
        addColumn("MenuItemId", new LongColumn("MenuItemId"));
        addColumn("ReviewText", new StringColumn("ReviewText"));
        // BooleanColumn puts a Boolean into the ContentValues, and SQLite stores it in the INTEGER
        // column.
        addColumn("IsDirty", new BooleanColumn("IsDirty"));
    }

    @Override
    public String getIdColumnName() {
        return "ReviewId";
    }

    @Override
    public String getTableName() {
        return "VendorReviews";
    }

    @Override
    public Collection<String> getTableNames() {
        return Arrays.asList("VendorReviews");
    }

    @Override
    public ModelType getModelType() {
        return ModelType.VENDOR_REVIEW;
    }

    @Override
    public String getCreateTableSql() {
        // With ReviewId as the INTEGER PRIMARY KEY, a package row with the same ReviewId replaces
        // the earlier one under ModelCore.save's CONFLICT_REPLACE.
        return "CREATE TABLE IF NOT EXISTS " + getTableName() + "(" +
                "ReviewId INTEGER PRIMARY KEY," +
                "VendorId INTEGER," +
                "ReviewDateTime INTEGER," +
                "Rating INTEGER," +
                "Title TEXT," +
                "MenuItemId INTEGER," +
                "ReviewText TEXT," +
                "IsDirty INTEGER" +
                ")";
    }

    @Override
    public Model fromCursor(Cursor cursor) {
        // The fields are assigned one by one after the no-argument constructor, each read by
        // column name.
        VendorReview review = new VendorReview();
        review.reviewId = getLong(cursor, "ReviewId");
        review.vendorId = getLong(cursor, "VendorId");
        review.reviewDateTime = getLong(cursor, "ReviewDateTime");
        review.rating = getInt(cursor, "Rating");
        review.title = getString(cursor, "Title");
        review.menuItemId = getLong(cursor, "MenuItemId");
        review.reviewText = getString(cursor, "ReviewText");
        review.isDirty = getBoolean(cursor, "IsDirty");
        return review;
    }
}
