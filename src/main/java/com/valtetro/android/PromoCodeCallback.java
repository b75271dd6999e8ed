/*
 * Receives the user's promo codes and stores the first one in preferences under promo_code. It
 * also logs that code in debug output. Errors are ignored.
 */
package com.valtetro.android;

import android.util.Log;

import com.valtetro.android.data.PromoItem;
import com.valtetro.android.rest.ErrorCallback;

import java.util.ArrayList;

import retrofit.client.Response;

class PromoCodeCallback extends ErrorCallback {

    final MenuBaseActivity activity;

    PromoCodeCallback(MenuBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object object, Response response) {
        ArrayList<PromoItem> promoCodeList = (ArrayList<com.valtetro.android.data.PromoItem>) object;
        showPromoCode(promoCodeList, response);
    }

    @Override
    public void handleError(String message, boolean showNoPromoCodeAlert) {
        //no action
    }

    public void showPromoCode(ArrayList<PromoItem> promoCodeList, Response response) {

        // A null or empty list leaves any previously stored code in place. Only index 0 is read,
        // so from three codes the other two are dropped.
        if (promoCodeList != null && promoCodeList.size() > 0) {
            Log.d("*********", "PromoCode for this user: " + promoCodeList.get(0).getPromoCode());
            PreferenceHelper.putString(this.activity, "promo_code", promoCodeList.get(0).getPromoCode());
        }
    }

}
