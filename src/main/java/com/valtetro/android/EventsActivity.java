/*
 * Shows the home screen with an events title chosen by which store is present, then calls
 * onDoubleTapped once after that setup.
 */
package com.valtetro.android;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class EventsActivity extends HomeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitle();
        onDoubleTapped();
    }

    /**
     * With a sessionStore the title is hidden. With only a settingsStore it shows the events
     * string in the header theme's title color. With neither, the title stays as the layout
     * defines it.
     */
    private void setupTitle() {
        if (sessionStore != null) {
            findViewById(R.id.label_title).setVisibility(View.GONE);
        } else if (settingsStore != null) {
            findViewById(R.id.label_title).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.label_title)).setText(getString(R.string.events));
            TextView tv = (TextView) findViewById(R.id.label_title);
            tv.setTextColor(AppetizeManager.getInstance(this).getStyles().getHeaderTheme().getTitleColor());
        }

    }
}
