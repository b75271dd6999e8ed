/*
 * Toggles the fifteen tip option. A click when another option is active selects FIFTEEN with tip
 * 15.0. A click when FIFTEEN is already active resets to NOT_SELECTED with 0.0. The selection is
 * then redrawn and broadcast.
 */
package com.valtetro.android.fragments;

import android.view.View;

import com.valtetro.android.data.TipOption;

class TipFifteenClickListener implements View.OnClickListener {
    final CartFragment cartFragment;

    TipFifteenClickListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onClick(View v) {
        // getTipOption must be non-null here, since equals is called on it.
        if (!this.cartFragment.cartInfo.getTipOption().equals(TipOption.FIFTEEN)) {
            this.cartFragment.cartInfo.setTipOption(TipOption.FIFTEEN);
            this.cartFragment.cartInfo.setTip(15.0);
        } else {
            this.cartFragment.cartInfo.setTipOption(TipOption.NOT_SELECTED);
            this.cartFragment.cartInfo.setTip(0.0);
        }
        this.cartFragment.updateTipSelection();
        this.cartFragment.broadcastTipView();
    }
}
