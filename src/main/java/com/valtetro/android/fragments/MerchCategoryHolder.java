/*
 * Recycler view holder that looks up a category row's container layout and name text once, when it
 * is constructed, and keeps a reference to the owning merch fragment.
 */
package com.valtetro.android.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtetro.android.R;

public class MerchCategoryHolder extends RecyclerView.ViewHolder {
    public TextView categoryName = null;
    public LinearLayout categoryView = null;


    final MerchFragment merchFragment;

    public MerchCategoryHolder(MerchFragment fragment,View itemView) {

        // In Java the super call must come first; the lookups below then search the passed
        // itemView.
        super(itemView);

        this.merchFragment = fragment;
        categoryView = (LinearLayout) itemView.findViewById(R.id.category_view);
        categoryName = (TextView) itemView.findViewById(R.id.category_name);
    }
}
