/*
 * Checks a promo-validation reply and either moves on to entering a code or just closes the
 * loading dialog; a request error also only closes that dialog.
 */
package com.valtetro.android;

import com.valtetro.android.data.ReceiptInfo;
import com.valtetro.android.rest.ErrorCallback;

import retrofit.client.Response;

class PromoValidationCallback extends ErrorCallback {
    final AccountInfoActivity activity;
    PromoValidationCallback(AccountInfoActivity activity) {
        this.activity = activity;
    }
    public void handlePromoValidation(ReceiptInfo info, Response response) {
        // An invalid reply only closes the loading dialog. A valid one opens addPromoCode with no dialog.
        if (info.isValid()) {
                // The loading dialog is not dismissed on this path, so it stays open while
                // addPromoCode runs.
                activity.addPromoCode(null);
        } else if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void handleError(String errorMessage, boolean isException) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
    }

    @Override
    public void success(Object object, Response response) {
        // A null reply body makes info.isValid() throw a NullPointerException.
        handlePromoValidation((ReceiptInfo) object, response);
    }
}
