package com.valtetro.android;

import android.view.View;
import android.widget.CheckBox;

/**
 * A tap anywhere on an option row toggles that row's checkbox, whose own listener then updates the
 * selection and the total.
 */
class AdditionalItemRowClickListener implements View.OnClickListener {
    final ItemDetailsActivity activity;
    final CheckBox checkBox;

    AdditionalItemRowClickListener(ItemDetailsActivity activity, CheckBox checkBox)
    {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        checkBox.setChecked(!checkBox.isChecked());
    }
}
