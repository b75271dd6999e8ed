/*
 * Handles a tap on a counter row. Outside checkout, an active counter opens the items screen with
 * the counter, venue and seat info. During checkout, an active counter is returned to the caller
 * as the result. A counter whose status is not ACTIVE only shows a closed message naming it.
 */
package com.valtetro.android;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valtetro.android.data.Counter;

class CountersItemClickListener implements AdapterView.OnItemClickListener {

    final CountersActivity activity;

    CountersItemClickListener(CountersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from whichever adapter the tab listeners last set on the list, so the
        // position indexes the delivery or pickup list being shown.
        Counter counter = ((CounterListAdapter) activity.counterList.getAdapter())
                .getItem(position);
        Log.d("CounterActivity", "Selected Counter:\n " + counter.toString());

        if (!activity.isCheckout) {
            // Comparing on the constant means a null status counts as not active.
            if ("ACTIVE".equals(counter.getStatusDescription())) {
                Intent intent = new Intent(activity, DummyGetItemsActivity.class);
                intent.putExtra("counter", counter);
                intent.putExtra("stadium", activity.venue);
                intent.putExtra("seat_info", activity.seatInfo);
                intent.putExtra("selected", false);
                activity.startActivity(intent);
                // When the activity holds at most one counter, it finishes right after starting
                // the items screen, so back does not return here.
                if (activity.counters.size() <= 1) {
                    activity.finish();
                }
                activity.overridePendingTransition(0, 0);
            } else {
                Toast.makeText(activity.getApplicationContext(),
                        activity.getString(R.string.closed, counter.getName()),
                        Toast.LENGTH_LONG).show();
            }
        } else {
            // In checkout, the counter and seat info go back with RESULT_OK and the screen closes;
            // the venue is not included.
            if ("ACTIVE".equals(counter.getStatusDescription())) {
                Intent data = new Intent();
                data.putExtra("counter", counter);
                data.putExtra("seat_info", activity.seatInfo);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            } else {
                Toast.makeText(activity.getApplicationContext(),
                        activity.getString(R.string.closed, counter.getName()),
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
