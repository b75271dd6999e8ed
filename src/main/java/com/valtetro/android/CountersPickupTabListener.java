/*
 * Switches the counters screen to the pickup tab. It sets the order type, selects the second
 * button and separator, and clears the first ones.
 */
package com.valtetro.android;

import android.view.View;

class CountersPickupTabListener implements View.OnClickListener {

    final CountersActivity activity;

    CountersPickupTabListener(CountersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.orderType = "PICKUP";
        activity.findViewById(R.id.btn_first).setSelected(false);
        activity.findViewById(R.id.btn_second).setSelected(true);
        activity.findViewById(R.id.sep01).setSelected(false);
        activity.findViewById(R.id.sep02).setSelected(true);
        // A fresh adapter over the pickup counters replaces the old one, and 0 is passed for the
        // row resource.
        CounterListAdapter adapter = new CounterListAdapter(activity, activity, 0,
                activity.getPickupCounters());
        activity.counterList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
