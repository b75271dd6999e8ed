/*
 * Click handler on the terms footer that calls the adapter's openLink.
 */
package com.valtetro.android.adapters;

import android.view.View;

class MealLinkListener implements View.OnClickListener {
    final MealListAdapter adapter;
    MealLinkListener(MealListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.openLink();
    }
}
