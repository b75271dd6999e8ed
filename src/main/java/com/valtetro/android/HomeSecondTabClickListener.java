/*
 * Selects the second tab and its separator, deselects the first pair, and then adds the cart
 * fragment.
 */
package com.valtetro.android;

import android.view.View;

class HomeSecondTabClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeSecondTabClickListener(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.findViewById(R.id.btn_first).setSelected(false);
        this.activity.findViewById(R.id.btn_second).setSelected(true);
        this.activity.findViewById(R.id.sep01).setSelected(false);
        this.activity.findViewById(R.id.sep02).setSelected(true);
        this.activity.addCartFragment();
    }
}
