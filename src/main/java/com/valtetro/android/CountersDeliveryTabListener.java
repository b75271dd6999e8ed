/*
 * Switches the counters screen to the delivery tab. It sets the order type, selects the first
 * button and separator, and clears the second ones.
 */
package com.valtetro.android;

import android.view.View;

class CountersDeliveryTabListener implements View.OnClickListener {

    final CountersActivity activity;

    CountersDeliveryTabListener(CountersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.orderType = "DELIVERY";
        activity.findViewById(R.id.btn_first).setSelected(true);
        activity.findViewById(R.id.btn_second).setSelected(false);
        activity.findViewById(R.id.sep01).setSelected(true);
        activity.findViewById(R.id.sep02).setSelected(false);
        // A fresh adapter over the delivery counters replaces the old one, and 0 is passed for the
        // row resource.
        CounterListAdapter adapter = new CounterListAdapter(activity, activity, 0,
                activity.getDeliveryCounters());
        activity.counterList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
