/*
 * Takes the text typed into the promo code dialog, stores it as the account activity's promoCode,
 * then has that activity submit it, passing the dialog along.
 */
package com.valtetro.android;

import android.app.Dialog;

import com.valtetro.android.dialogs.DialogTextCallback;

class AccountInfoPromoCallback implements DialogTextCallback {
    final AccountPromoCodeClickListener owner;

    AccountInfoPromoCallback(AccountPromoCodeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogTextEntered(Dialog dialog, String resultText) {
        // The code is set first so it is already on the activity when submitPromoCode runs with
        // only the dialog.
        owner.activity.promoCode = resultText;

        //Trigger get-user
        owner.activity.submitPromoCode(dialog);
    }
}
