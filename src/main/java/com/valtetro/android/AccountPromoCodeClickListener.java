/*
 * When the bound view is clicked, opens a single-line text entry dialog for a promo code. The
 * entered text goes to AccountInfoPromoCallback, which stores it on the same activity and submits
 * it.
 */
package com.valtetro.android;

import android.text.InputType;
import android.view.View;

import com.valtetro.android.dialogs.DialogHelper;

class AccountPromoCodeClickListener implements View.OnClickListener {
    final AccountInfoActivity activity;

    AccountPromoCodeClickListener(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.showEditDialog(activity,
                activity.getString(R.string.add_promo_code), "Add Promo Code",
                activity.getString(R.string.confirm_code), InputType.TYPE_CLASS_TEXT,
                null, new AccountInfoPromoCallback(this));
    }
}
