/*
 * Finishes the items activity when its back view is clicked; the clicked view is ignored.
 */
package com.valtetro.android;

import android.view.View;

class DummyItemsBackListener implements View.OnClickListener {

    final DummyGetItemsActivity activity;

    DummyItemsBackListener(DummyGetItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
