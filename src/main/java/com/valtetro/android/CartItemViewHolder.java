/*
 * Holds the five row views, looked up once per inflated cart row, so CartItemAdapter reads them
 * from the row tag instead of searching the layout on each bind.
 */
package com.valtetro.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CartItemViewHolder {

    final CartItemAdapter adapter;
    public TextView nameView;
    public TextView costView;
    public TextView countView;
    public TextView additionalView;
    public ImageView imageView;

    /**
     * The row layout must contain all five ids.
     */
    public CartItemViewHolder(CartItemAdapter cartItemAdapter, View view) {
        adapter = cartItemAdapter;
        nameView = (TextView) view.findViewById(R.id.item_name);
        costView = (TextView) view.findViewById(R.id.item_cost);
        countView = (TextView) view.findViewById(R.id.item_count);
        additionalView = (TextView) view.findViewById(R.id.additional_items);
        imageView = (ImageView) view.findViewById(R.id.item_image);
    }

}
