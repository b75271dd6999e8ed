/*
 * Routes a promo-list reply for AccountInfoActivity to its next step. The success path does not
 * close the loading dialog. Only handleError closes it, and handleError shows no message.
 */
package com.valtetro.android;

import android.app.Dialog;

import com.valtetro.android.data.PromoItem;
import com.valtetro.android.rest.ErrorCallback;

import java.util.ArrayList;

import retrofit.client.Response;

class PromoListCallback extends ErrorCallback {
    final AccountInfoActivity activity;
    final Dialog dialog;
    PromoListCallback(AccountInfoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    /**
     * A non-empty list goes to redeemPromo. A null or empty list falls back to addPromoCode with
     * the stored dialog.
     */
    public void handlePromoList(ArrayList<PromoItem> promoList, Response response) {
        if (promoList != null && promoList.size() > 0) {
            activity.redeemPromo(promoList);
        } else {
            activity.addPromoCode(dialog);
        }
    }

    @Override
    public void handleError(String errorMessage, boolean isException) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
    }

    @Override
    public void success(Object object, Response response) {
        // The raw ArrayList cast is unchecked, so a list of another element type passes here and
        // fails only when an element is read as a PromoItem.
        handlePromoList((ArrayList) object, response);
    }
}
