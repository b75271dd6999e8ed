/*
 * Enters cart edit mode. It sets the fragment's editing flag and hides the edit button, rule,
 * promo row and pre-edit section. It then shows the editing section with the total, widens the
 * list dividers and sets each item's sequence from its quantity before redrawing the list.
 */
package com.valtetro.android.fragments;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.valtetro.android.R;

class EditCartClickListener implements android.view.View.OnClickListener {
    final CartFragment cartFragment;

    EditCartClickListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onClick(View v) {
        this.cartFragment.editing = true;
        this.cartFragment.rootView.findViewById(R.id.edit_cart_layout).setVisibility(View.GONE);
        this.cartFragment.rootView.findViewById(R.id.rule).setVisibility(View.GONE);
        this.cartFragment.rootView.findViewById(R.id.promo_layout).setVisibility(View.GONE);
        this.cartFragment.rootView.findViewById(R.id.before_editing_cart).setVisibility(View.GONE);
        this.cartFragment.rootView.findViewById(R.id.on_editing_cart).setVisibility(View.VISIBLE);

        // The edit-mode total label is filled once here from formatTotal(false); this listener
        // does not update it again.
        String totalText = this.cartFragment.formatTotal(false);
        ((TextView) this.cartFragment.rootView.findViewById(R.id.total_on_edit)).setText(totalText);

        this.cartFragment.cartList.setDivider(new ColorDrawable(this.cartFragment.context.getResources().getColor(R.color.light_gray)));
        // The divider height of 6 marks edit mode, and StartEditClickListener sets it back to 1.
        this.cartFragment.cartList.setDividerHeight(6);

        // Each sequence starts from the current quantity, so quantity itself stays unchanged
        // while editing.
        for (int i = 0; i < this.cartFragment.cartInfo.getItems().size(); i++) {
            this.cartFragment.cartInfo.getItems().get(i).sequence = this.cartFragment.cartInfo.getItems().get(i).quantity;
        }
        // The adapter is notified after the sequences are set, so rows redraw with the new edit
        // state.
        this.cartFragment.cartAdapter.notifyDataSetChanged();
    }
}
