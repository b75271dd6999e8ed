package com.valtetro.android;

import android.view.View;
import android.widget.CheckBox;

class AdditionalItemRowClickListener implements View.OnClickListener {
    final ItemDetailsActivity activity;
    final CheckBox checkBox;

    AdditionalItemRowClickListener(ItemDetailsActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    /**
     * A tap anywhere on the option row toggles its check box; the box's own listener handles the
     * change.
     */
    @Override
    public void onClick(View v) {
        checkBox.toggle();
    }
}
