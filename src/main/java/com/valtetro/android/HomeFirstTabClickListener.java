/*
 * Selects the first tab and its separator, deselects the second pair, and then calls the
 * activity's onDoubleTapped.
 */
package com.valtetro.android;

import android.view.View;

class HomeFirstTabClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeFirstTabClickListener(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.findViewById(R.id.btn_first).setSelected(true);
        this.activity.findViewById(R.id.btn_second).setSelected(false);
        this.activity.findViewById(R.id.sep01).setSelected(true);
        this.activity.findViewById(R.id.sep02).setSelected(false);
        this.activity.onDoubleTapped();
    }
}
