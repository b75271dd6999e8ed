package com.valtetro.android;

import android.content.DialogInterface;

import com.valtetro.android.data.Item;

/**
 * Confirm dialog button. It changes the item quantity with the captured flag only when
 * AppHelper.markAlcoholWarningAccepted allows it.
 */
class FastOrderConfirmListener implements DialogInterface.OnClickListener {

    final FastOrderActivity activity;
    final boolean flag;
    final Item item;

    FastOrderConfirmListener(FastOrderActivity activity, boolean flag, Item item) {
        this.activity = activity;
        this.flag = flag;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AppHelper.markAlcoholWarningAccepted(activity)) {
            activity.changeItemQuantity(flag, item);
        }
    }
}
