/*
 * Retrofit callback for applying a promo code. When the PromoCode reports it applied, the raw body
 * replaces cart.cartJson and the call succeeds; otherwise the server's message, or a localized
 * fallback, goes to onError. Transport errors first reset promo and cart state through
 * clearPromoAndCart; a rejected code leaves the cart untouched.
 */
package com.valtetro.android.data;

import android.content.Context;

import com.valtetro.android.AppHelper;
import com.valtetro.android.R;
import com.valtetro.android.rest.ErrorCallback;

import retrofit.client.Response;

class PromoCodeCallback extends ErrorCallback<PromoCode> {
    final CartInfo cart;
    final CartCallback callback;
    final Context context;
    PromoCodeCallback(CartInfo cart, CartCallback callback, Context context) {
        this.cart = cart;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void success(PromoCode promoCode, Response response) {
        handlePromoCode(promoCode, response);
    }

    @Override
    public void handleError(String errorMessage, boolean clearAll) {
        cart.clearPromoAndCart();
        callback.onError(null, errorMessage);
    }

    public void handlePromoCode(PromoCode promoCode, Response response) {
        if (promoCode.isPromoCodeApplied()) {
            // The cart summary is replaced by the whole response body, not by fields read from
            // promoCode.
            cart.cartJson = AppHelper.readResponseBody(response);
            callback.onSuccess();
        } else {
            String errorMessage = promoCode.getPromoCodeMessage();
            // Both null and empty messages fall back, so the callback never receives a blank error
            // text.
            if (errorMessage == null || errorMessage.length() == 0) {
                errorMessage = context.getString(R.string.promo_code_applying_unknown_error);
            }
            callback.onError(null, errorMessage);
        }
    }
}
