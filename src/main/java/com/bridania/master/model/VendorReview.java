/*
 * Holds one vendor review and exposes its date, rating, title and text through the Review
 * interface. vendorId, menuItemId and isDirty have no getters here and appear only in toString.
 */
package com.bridania.master.model;

import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.Model.ModelType;
import com.bridania.master.modelcore.ModelTable;

public class VendorReview extends Model implements Review {

    public final static ModelTable table = new VendorReviewTable();

    long reviewId;
    long vendorId;
    /**
     * The review date and time kept as a long, which getReviewDateTime returns unchanged.
     */
    long reviewDateTime;
    int rating;
    String title;
    long menuItemId;
    String reviewText;
    boolean isDirty;

    VendorReview() { }

    @Override
    public long getId() {
        return reviewId;
    }

    @Override
    public ModelType getModelType() {
        return ModelType.VENDOR_REVIEW;
    }

    @Override
    public long getReviewDateTime() {
        return reviewDateTime;
    }

    @Override
    public int getRating() {
        return rating;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getReviewText() {
        return reviewText;
    }

    @Override
    public String toString() {
        // Builds a single line of "Name: value ; " pairs in field order, for example "ReviewId: 5
        // ; VendorId: 2 ; ...". A null title or text prints as null.
        String s = new String();

        s += "ReviewId: " + reviewId + " ; ";
		s += "VendorId: " + vendorId + " ; ";
		s += "ReviewDateTime: " + reviewDateTime + " ; ";
		s += "Rating: " + rating + " ; ";
		s += "Title: " + title + " ; ";
        s += "MenuItemId: " + menuItemId + " ; ";
        s += "ReviewText: " + reviewText + " ; ";
        s += "IsDirty: " + isDirty + " ; ";

        return s;
    }

}
