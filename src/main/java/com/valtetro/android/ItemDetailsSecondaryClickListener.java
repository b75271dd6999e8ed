package com.valtetro.android;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

class ItemDetailsSecondaryClickListener implements View.OnClickListener {
    final ItemDetailsActivity activity;

    ItemDetailsSecondaryClickListener(ItemDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The cast throws ClassCastException unless ItemDetailsActivity is an AppCompatActivity
        // subclass.
        activity.settingsStore.attach((AppCompatActivity) activity);
    }
}
