/*
 * Caches the views of one counter row, so CounterListAdapter can rebind a recycled row without
 * searching the view tree again. The lookups run once, when the adapter inflates a new row. A
 * field stays null if the layout has no view with that id, and the casts assume each id refers to
 * the matching widget type.
 */
package com.valtetro.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CounterRowHolder {

    final CounterListAdapter adapter;

    public TextView nameView;
    public ImageView imageView;
    public TextView deliveryTypeView;
    public RelativeLayout overlayLayout;
    public TextView waitTimeView;
    public TextView availableLabelView;
    public View featuredDividerView;

    public CounterRowHolder(CounterListAdapter adapter, View rowView) {
        this.adapter = adapter;
        nameView = (TextView) rowView.findViewById(R.id.name);
        imageView = (ImageView) rowView.findViewById(R.id.img_counter);
        deliveryTypeView = (TextView) rowView.findViewById(R.id.delivery_type);
        overlayLayout = (RelativeLayout) rowView.findViewById(R.id.overlay_image);
        waitTimeView = (TextView) rowView.findViewById(R.id.wait_time);
        availableLabelView = (TextView) rowView.findViewById(R.id.item_available_label);
        featuredDividerView = rowView.findViewById(R.id.featured_vendor_divider);
    }
}
