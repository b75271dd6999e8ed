/*
 * Holds the image, spinner and terms text of one row_meals_item row, looked up once at inflation
 * and reused through the row tag by MealListAdapter.
 */
package com.valtetro.android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtetro.android.R;

class MealViewHolder {
    final MealListAdapter owner;
    public ImageView image;
    public ProgressBar progressBar;
    public TextView termsText;

    public MealViewHolder(MealListAdapter owner, View row) {
        this.owner = owner;
        image = (ImageView) row.findViewById(R.id.meal_image);
        progressBar = (ProgressBar) row.findViewById(R.id.image_progress);
        termsText = (TextView) row.findViewById(R.id.chase_terms);
    }
}
