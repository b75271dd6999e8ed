package com.valtetro.android;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

class RecentOrdersPickerClickListener implements View.OnClickListener {

    final RecentOrdersActivity activity;

    RecentOrdersPickerClickListener(RecentOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Shows the settings picker. The cast requires the activity to be an AppCompatActivity.
        activity.settingsStore.attach((AppCompatActivity) activity);
    }
}
