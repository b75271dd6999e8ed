/*
 * Draws an integer rating as five star characters in a TextView, filled for each point up to the
 * rating and hollow for the rest.
 */
package com.bridania.master.retail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows a rating of 0 to 5 as filled and empty stars.
 */
public class RatingHolder extends TextView {

    private static final int MAX_RATING = 5;

    public RatingHolder(Context context) {
        super(context);
    }

    public RatingHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRating(int rating) {
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < MAX_RATING; i++) {
            // Out-of-range values clamp naturally: 7 shows five filled stars, while 0 or a
            // negative shows five hollow ones. For example, 3 gives three filled and two hollow.
            stars.append(i < rating ? '\u2605' : '\u2606');
        }
        setText(stars);
    }
}
