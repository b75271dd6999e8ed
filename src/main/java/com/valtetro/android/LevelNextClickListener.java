/*
 * Saves the level at the wheel's selected position to preferences as level and level_id. It then
 * opens SectionSeatRowActivity with the venue, level, counter and checkout extras.
 */
package com.valtetro.android;

import android.content.Intent;
import android.view.View;

import com.valtetro.android.data.Level;

class LevelNextClickListener implements View.OnClickListener {
    final LevelActivity activity;

    LevelNextClickListener(LevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Level level = activity.levelAdapter.getLevel(activity.selectedPosition);

        PreferenceHelper.putString(activity, "level",
                level.getName());

        PreferenceHelper.putLong(activity, "level_id",
                level.getId());

        intent = new Intent(activity, SectionSeatRowActivity.class);

        intent.putExtra("stadium", activity.venue);
        intent.putExtra("level", level);

        intent.putExtra("counter", activity.counter);
        intent.putExtra("checkout", activity.checkout);

        // In the checkout flow, the next screen is started for a result with request code 0, so
        // its outcome returns to the level activity. Otherwise it is started plainly.
        if(!activity.checkout)
            activity.startActivity(intent);
        else
            activity.startActivityForResult(intent, 0);
    }
}
