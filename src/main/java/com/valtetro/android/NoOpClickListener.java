/*
 * Click listener whose onClick does nothing. It holds a menu activity that the method never uses.
 */
package com.valtetro.android;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final MenuBaseActivity activity;

    NoOpClickListener(MenuBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // no op
    }
}
