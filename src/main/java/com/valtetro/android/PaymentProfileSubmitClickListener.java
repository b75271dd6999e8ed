/*
 * Handles the submit button on the payment profile screen. The activity's onUserUpdated decides
 * whether input is complete; if not, a fill-fields dialog appears. Outside checkout a valid submit
 * only broadcasts stop-advertise. From checkout it returns the card number and expiry as the OK
 * result and finishes.
 */
package com.valtetro.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.valtetro.android.dialogs.DialogHelper;

class PaymentProfileSubmitClickListener implements View.OnClickListener {

    final PaymentProfileActivity activity;

    PaymentProfileSubmitClickListener(PaymentProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.onUserUpdated()) {
            if (!activity.isFromCheckout) {
                activity.broadcastStopAdvertise();
            } else {
                // Removes the spaces that the number formatter inserted, so 1234 5678 9012 3456
                // becomes 1234567890123456.
                String cardNumber = ((EditText) activity.findViewById(R.id.edit_card_number)).getText().toString().replaceAll(" ", "");
                // Expiry is month and year joined by a slash, so 09 and 27 give 09/27.
                String exp = ((EditText) activity.findViewById(R.id.edit_exp_month)).getText().toString()
                        + "/"
                        + ((EditText) activity.findViewById(R.id.edit_exp_year))
                        .getText().toString();

                Intent intent = new Intent();
                intent.putExtra("creditCard", cardNumber);
                intent.putExtra("expiration_date", exp);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        } else {
            DialogHelper.showInfoDialog(activity, "Please fill empty fields to proceed.");
        }
    }
}
