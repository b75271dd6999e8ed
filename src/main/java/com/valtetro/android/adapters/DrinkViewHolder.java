/*
 * Holds the child views of one row_menu_list_item row, each looked up once when the row is
 * inflated. DrinkListAdapter.getView keeps it in the row's tag, so recycled rows reuse these
 * references and only reset their content.
 */
package com.valtetro.android.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtetro.android.R;

class DrinkViewHolder {
    final DrinkListAdapter owner;
    public ImageView icon;
    public TextView title;
    public TextView price;
    public ProgressBar imageSpinner;
    public ImageView indicator;
    /**
     * getView sets a new click listener and a tinted drawable on each button every time it binds a
     * row.
     */
    public ImageButton addButton;
    public ImageButton removeButton;
    public TextView total;
    public View separator;

    public DrinkViewHolder(DrinkListAdapter owner, View row) {
        this.owner = owner;
        icon = (ImageView) row.findViewById(R.id.list_icon);
        title = (TextView) row.findViewById(R.id.list_title);
        price = (TextView) row.findViewById(R.id.list_price);
        imageSpinner = (ProgressBar) row.findViewById(R.id.appetize_item_image_spinner);
        indicator = (ImageView) row.findViewById(R.id.list_indicator);
        addButton = (ImageButton) row.findViewById(R.id.list_btn_add);
        removeButton = (ImageButton) row.findViewById(R.id.list_btn_remove);
        total = (TextView) row.findViewById(R.id.list_total);
        // Held as a plain View because only its background color and visibility are set.
        separator = row.findViewById(R.id.separator);
    }
}
