/*
 * Collects the guest payment form. It stores the card number and expiry date on the activity and
 * either shows a required-fields toast or starts the request with the email.
 */
package com.valtetro.android;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class GuestPaymentSubmitListener implements View.OnClickListener {
    final GuestPaymentActivity activity;

    GuestPaymentSubmitListener(GuestPaymentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String email = ((EditText) activity.findViewById(R.id.edit_email)).getText().toString();
        // Spaces inserted while typing are removed, so "4111 1111 1111 1111" is stored as
        // "4111111111111111".
        activity.cardNumber = ((EditText) activity.findViewById(R.id.edit_card_number)).getText().toString().replaceAll(" ", "");
        String expMonth = ((EditText) activity.findViewById(R.id.edit_exp_month)).getText().toString();
        String expYear = ((EditText) activity.findViewById(R.id.edit_exp_year)).getText().toString();
        // Stored even when validation fails; month "07" and year "26" give "07/26".
        activity.expirationDate = expMonth + "/" + expYear;

        // expirationDate always contains "/", so the month and year are checked separately.
        boolean hasField = !TextUtils.isEmpty(activity.cardNumber) && !TextUtils.isEmpty(expMonth) && !TextUtils.isEmpty(expYear);

        // hasError is just the negation of hasField.
        boolean hasError = !hasField ? true : false;

        // The message shows when the card number, expiry month, expiry year or the email is empty.
        if (hasError || email.length() == 0) {
            Toast.makeText(activity, activity.getString(R.string.msg_all_compulsory), Toast.LENGTH_SHORT).show();
        } else {
            // Only the email is passed; the card number and expiry date stay in the activity
            // fields set above.
            activity.sendRequest(email);
        }
    }
}
