/*
 * Applies the adapter's itemWidth to a category row's name view. The cast requires the name view's
 * layout params to be LinearLayout.LayoutParams. itemWidth is read when the runnable runs, not
 * when it was posted.
 */
package com.valtetro.android.fragments;

import android.widget.LinearLayout;

class SetWidthRunnable implements Runnable {
    final CategoryAdapter adapter;

    final MerchCategoryHolder holder;

    SetWidthRunnable(CategoryAdapter adapter, MerchCategoryHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    public void run() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.categoryName.getLayoutParams();
        layoutParams.width = adapter.itemWidth;
        holder.categoryName.setLayoutParams(layoutParams);
    }
}
