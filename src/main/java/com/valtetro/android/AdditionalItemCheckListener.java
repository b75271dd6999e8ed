/*
 * Keeps an item's additional modifiers in step with their checkboxes. When a box is checked and
 * the parent item has getRestrictSingleModifier() equal to 1, every modifier of the item is first
 * deselected before this one is marked selected, and the activity's openSupport is called in
 * between. Unchecking only clears this modifier. Both branches end by calling the activity's
 * onUserLoggedOut.
 */
package com.valtetro.android;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.valtetro.android.data.AdditionalItem;

class AdditionalItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ItemDetailsActivity activity;
    final CheckBox checkBox;
    final AdditionalItem item;

    AdditionalItemCheckListener(ItemDetailsActivity activity, AdditionalItem item, CheckBox checkBox)
    {
        this.activity = activity;
        this.item = item;
        this.checkBox = checkBox;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Reads the state from the button itself; it equals the passed flag.
        if (compoundButton.isChecked()) {
            if (activity.item.getRestrictSingleModifier() == 1) {
                // Only one modifier may be selected: clear all before selecting this one
                for (AdditionalItem item : activity.item.getAdditionalItems()) {
                    item.setSelected(false);
                }

                // The listener is detached so the setChecked(true) below does not call back into
                // this method; it is reattached right after.
                this.checkBox.setOnCheckedChangeListener(null);
                activity.openSupport();
                this.checkBox.setChecked(true);
                this.checkBox.setOnCheckedChangeListener(this);
            }

            // Runs in both modes, after the single-modifier clearing, so in that mode exactly this
            // modifier ends up selected.
            this.item.setSelected(true);

            activity.onUserLoggedOut();
        } else {
            this.item.setSelected(false);
            activity.onUserLoggedOut();
        }
    }
}
