/*
 * When clicked, opens item details for the page currently shown in the revolving image view.
 */
package com.valtetro.android;

import android.view.View;

class MainPagerClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainPagerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openItemDetails(activity.revolvingImageView.getCurrentItem());
    }
}
