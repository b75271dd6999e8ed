/*
 * Holds one cart row's child views, so CartItemAdapter looks them up once per inflated row rather
 * than on every bind.
 */
package com.valtetro.android.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtetro.android.R;

class CartItemViewHolder {
    final CartItemAdapter adapter;

    public TextView nameView;
    public TextView costView;
    public TextView countView;
    public TextView additionalView;
    public ImageView imageView;
    public View divider;
    public LinearLayout buttonsLayout;
    public ImageButton addButton;
    public ImageButton removeButton;
    public TextView countLabel;

    /**
     * rowView must come from the cart row layout. An id missing from it leaves the matching field
     * null, and a cast fails if a view has another type.
     */
    public CartItemViewHolder(CartItemAdapter adapter, View rowView) {
        this.adapter = adapter;
        nameView = (TextView) rowView.findViewById(R.id.item_name);
        costView = (TextView) rowView.findViewById(R.id.item_cost);
        countView = (TextView) rowView.findViewById(R.id.item_count);
        additionalView = (TextView) rowView.findViewById(R.id.additional_items);
        imageView = (ImageView) rowView.findViewById(R.id.item_image);
        // The divider is kept as a plain View because the adapter only toggles its visibility.
        divider = rowView.findViewById(R.id.view11);
        buttonsLayout = (LinearLayout) rowView.findViewById(R.id.add_remove_btns);
        addButton = (ImageButton) rowView.findViewById(R.id.list_btn_add);
        removeButton = (ImageButton) rowView.findViewById(R.id.list_btn_remove);
        countLabel = (TextView) rowView.findViewById(R.id.label_count);
    }
}
