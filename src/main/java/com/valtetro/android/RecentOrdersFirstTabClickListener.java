/*
 * Marks the first tab and its separator as selected, clears the second, then calls openSignup.
 * RecentOrdersSecondTabClickListener does the reverse, so clicking either leaves one tab marked.
 */
package com.valtetro.android;

import android.view.View;

class RecentOrdersFirstTabClickListener implements View.OnClickListener {

    final RecentOrdersActivity activity;

    RecentOrdersFirstTabClickListener(RecentOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.findViewById(R.id.btn_first).setSelected(true);
        activity.findViewById(R.id.btn_second).setSelected(false);
        activity.findViewById(R.id.sep01).setSelected(true);
        activity.findViewById(R.id.sep02).setSelected(false);
        activity.openSignup();
    }
}
