/*
 * Retrofit callback for the checkout submission. On success it drops the cart's card fields, reads
 * the body and extracts confirmation code, order id and wait notes through CartInfo helpers. It
 * then either reports an error, or stores the results, applies the server summary, optionally
 * refreshes the drink limit and clears the stored cart before calling onSuccess. Transport errors
 * go straight to the callback.
 */
package com.valtetro.android.data;

import android.content.Context;

import com.valtetro.android.AppHelper;
import com.valtetro.android.R;
import com.valtetro.android.rest.ErrorCallback;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.client.Response;

class CartUpdateCallback extends ErrorCallback<Object> {
    final CartInfo cart;
    final Context context;
    final CartCallback callback;

    CartUpdateCallback(CartInfo cart, Context context, CartCallback callback) {
        this.cart = cart;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void success(Object o, Response response) {
        // Card fields are cleared on every successful HTTP response, even when the body turns out
        // to describe an error below.
        cart.paymentToken = null;
        cart.paymentNonce = null;

        String json = AppHelper.readResponseBody(response);

        String confirmationCode = cart.parseConfirmationCode(json);
        String orderId = cart.parseOrderId(json);
        cart.notes = cart.getWaitTime(json);
        // When the reply has no wait time, the counter's own description is used, so cart.counter
        // must be non-null in that case.
        if (cart.notes == null) {
            cart.notes = cart.counter.describeWait(context);
        }

        // A reply missing either value counts as failure and its "error" text is passed on; if
        // that key is absent, the generic payment error is.
        if (confirmationCode == null || orderId == null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String errorMessage = jsonObject.getString("error");
                callback.onError(null, errorMessage);
            } catch (JSONException ignored) {
                ignored.printStackTrace();
                callback.onError(null, context.getString(R.string.error_payment));
            }
        } else {
            // The confirmation code goes into cart.orderId and the parsed order id into
            // cart.checkoutToken.
            cart.orderId = confirmationCode;
            cart.checkoutToken = orderId;
            cart.applyServerSummary(json);
            // Runs only when the counter has alcohol info whose status is exactly 1; a null
            // counter or null alcohol skips the refresh.
            if (cart.counter != null && cart.counter.getAlcohol() != null &&
                    cart.counter.getAlcohol().getStatus() == 1) {
                cart.updateDrinkLimit(context);
            }
            cart.clearStoredCartIfSame(context);
            callback.onSuccess();
        }
    }

    @Override
    public void handleError(String errorMessage, boolean clearAll) {
        callback.onError(null, errorMessage);
    }
}
