/*
 * Any click finishes the payment profile activity. This listener sets no result before finishing.
 */
package com.valtetro.android;

import android.view.View;

class PaymentProfileCloseClickListener implements View.OnClickListener {

    final PaymentProfileActivity activity;

    PaymentProfileCloseClickListener(PaymentProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
