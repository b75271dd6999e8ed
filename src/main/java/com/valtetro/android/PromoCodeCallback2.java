/*
 * Handles the reply to applying a promo code, and the activity's loading dialog is closed first. A
 * valid reply closes the given dialog, stores the activity's promoCode under the "promo_code"
 * preference and shows it in the promo_code view. An invalid reply shows its getCardNumber text in
 * a message dialog, and a request error shows its message the same way.
 */
package com.valtetro.android;

import android.app.Dialog;
import android.widget.TextView;

import com.valtetro.android.data.ReceiptInfo;
import com.valtetro.android.rest.ErrorCallback;

import retrofit.client.Response;

class PromoCodeCallback2 extends ErrorCallback {
    final AccountInfoActivity activity;
    final Dialog dialog;
    PromoCodeCallback2(AccountInfoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    public void handlePromoResponse(ReceiptInfo receiptInfo, Response response) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
        if (receiptInfo.isValid()) {
            if (dialog != null)
                dialog.dismiss();
            // The stored code comes from the activity's promoCode field, not from the reply.
            PreferenceHelper.putString(activity, "promo_code", activity.promoCode);
            ((TextView) activity.findViewById(R.id.promo_code)).setText(activity.promoCode);
        } else {
            AppHelper.showMessageDialog(receiptInfo.getCardNumber(), activity);
        }
    }

    @Override
    public void handleError(String errorMessage, boolean isException) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
        AppHelper.showMessageDialog(errorMessage, activity);
    }

    @Override
    public void success(Object object, Response response) {
        handlePromoResponse((ReceiptInfo) object, response);
    }
}
