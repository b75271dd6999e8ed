/*
 * Leaves cart edit mode without saving, in contrast to CancelEditClickListener. It clears editing
 * and restores the edit button, rule and pre-edit section. It lets the fragment decide the promo
 * row, hides the editing section and sets the dividers back to height 1 before redrawing.
 */
package com.valtetro.android.fragments;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.valtetro.android.R;

class StartEditClickListener implements android.view.View.OnClickListener {
    final CartFragment cartFragment;

    StartEditClickListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onClick(View v) {
        this.cartFragment.editing = false;
        this.cartFragment.rootView.findViewById(R.id.edit_cart_layout).setVisibility(View.VISIBLE);
        this.cartFragment.rootView.findViewById(R.id.rule).setVisibility(View.VISIBLE);
        // The promo section is handed to the fragment instead of being made visible directly as
        // the other views are.
        this.cartFragment.updatePromoSection();
        this.cartFragment.rootView.findViewById(R.id.before_editing_cart).setVisibility(View.VISIBLE);
        this.cartFragment.rootView.findViewById(R.id.on_editing_cart).setVisibility(View.GONE);

        this.cartFragment.cartList.setDivider(new ColorDrawable(this.cartFragment.context.getResources().getColor(R.color.light_gray)));
        this.cartFragment.cartList.setDividerHeight(1);
        this.cartFragment.cartAdapter.notifyDataSetChanged();
    }
}
