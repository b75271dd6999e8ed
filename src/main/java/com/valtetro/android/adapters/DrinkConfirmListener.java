package com.valtetro.android.adapters;

import android.content.DialogInterface;

import com.valtetro.android.AppHelper;
import com.valtetro.android.data.Item;

/**
 * Confirm listener for the warning dialog. The add is retried only when markAlcoholWarningAccepted returns true,
 * and the retry then finds the flag set.
 */
class DrinkConfirmListener implements DialogInterface.OnClickListener {
    final DrinkListAdapter adapter;
    final boolean isPlus;
    final Item item;
    DrinkConfirmListener(DrinkListAdapter adapter, boolean isPlus, Item item) {
        this.adapter = adapter;
        this.isPlus = isPlus;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AppHelper.markAlcoholWarningAccepted(adapter.context) == true) {
            adapter.addItem(isPlus, item);
        }
    }
}
