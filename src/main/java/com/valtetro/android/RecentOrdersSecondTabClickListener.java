/*
 * Marks the second tab and its separator as selected, clears the first, then calls openSupport.
 * This is the reverse of the first-tab listener, so clicking either leaves one tab marked.
 */
package com.valtetro.android;

import android.view.View;

class RecentOrdersSecondTabClickListener implements View.OnClickListener {

    final RecentOrdersActivity activity;

    RecentOrdersSecondTabClickListener(RecentOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.findViewById(R.id.btn_first).setSelected(false);
        activity.findViewById(R.id.btn_second).setSelected(true);
        activity.findViewById(R.id.sep01).setSelected(false);
        activity.findViewById(R.id.sep02).setSelected(true);
        activity.openSupport();
    }
}
