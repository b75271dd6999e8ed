/*
 * Retrofit callback for fetching the cart before checkout. On success it stores the raw body in
 * cart.cartJson and passes it to cart.submitCheckout; on error it clears the cart's payment method
 * and forwards the message. Neither path checks callback for null, so it must be supplied.
 */
package com.valtetro.android.data;

import android.content.Context;
import android.util.Log;

import com.valtetro.android.AppHelper;
import com.valtetro.android.rest.ErrorCallback;

import retrofit.client.Response;

class CartFetchCallback extends ErrorCallback<Object> {
    final CartInfo cart;
    final CartCallback callback;
    final Context context;

    CartFetchCallback(CartInfo cart, CartCallback callback, Context context) {
        this.cart = cart;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void success(Object o, Response response) {
        // The raw body is logged at info level, kept as the cart summary and checked out with the
        // same callback.
        String cartJson = AppHelper.readResponseBody(response);
        Log.i("CartInfo", "JSON cart from server: " + cartJson);
        cart.cartJson = cartJson;
        cart.submitCheckout(context, cartJson, callback);
    }

    @Override
    public void handleError(String errorMessage, boolean clearAll) {
        // The callback runs after clearPaymentMethod, so anything it reads from the cart already
        // reflects the cleared state.
        cart.clearPaymentMethod();
        callback.onError(null, errorMessage);
    }
}
