/*
 * Holds one row's child views, found once when the row is inflated and kept in the view's tag so
 * later binds skip the lookups.
 */
package com.valtetro.android;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CartItemViewHolder2 {
    /**
     * Kept with the row so its adapter can be reached from the holder.
     */
    final CartItemAdapter2 adapter;
    ImageButton addButton;
    TextView countView;
    View divider;
    ImageView itemImage;
    TextView priceView;
    ImageButton removeButton;
    /**
     * Shown and hidden by ItemImageLoadListener while this row's image loads.
     */
    ProgressBar spinner;

    public CartItemViewHolder2(CartItemAdapter2 adapter, View view)
    {
        this.adapter = adapter;
        this.addButton = (ImageButton)view.findViewById(R.id.btn_add);
        this.removeButton = (ImageButton)view.findViewById(R.id.btn_remove);
        this.countView = (TextView)view.findViewById(R.id.item_count);
        this.itemImage = (ImageView)view.findViewById(R.id.item_image);
        this.priceView = (TextView)view.findViewById(R.id.item_price);
        this.divider = view.findViewById(R.id.divider);
        this.spinner = (ProgressBar)view.findViewById(R.id.spinner);
    }
}
