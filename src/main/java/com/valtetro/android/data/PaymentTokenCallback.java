/*
 * First step of card payment: receives the client token response and, when getSuccess is true,
 * passes the client token to cart.authorizeBraintree with the same context and callback.
 * Otherwise, and on transport errors, it reports to the callback, tolerating a null callback on
 * both failure paths.
 */
package com.valtetro.android.data;

import android.content.Context;

import com.valtetro.android.rest.ErrorCallback;

import retrofit.client.Response;

class PaymentTokenCallback extends ErrorCallback<ClientTokenResponse> {
    final CartInfo cart;
    final CartCallback callback;
    final Context context;

    PaymentTokenCallback(CartInfo cart, CartCallback callback, Context context) {
        this.cart = cart;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void success(ClientTokenResponse clientTokenResponse, Response response) {
        handleToken(clientTokenResponse, response);
    }

    @Override
    public void handleError(String errorMessage, boolean clearAll) {
        if (callback != null) {
            callback.onError(null, errorMessage);
        }
    }

    public void handleToken(ClientTokenResponse clientTokenResponse, Response response) {
        // clientTokenResponse is dereferenced without a null check, so a successful call must
        // deliver a parsed body.
        if (clientTokenResponse.getSuccess()) {
            cart.authorizeBraintree(context, clientTokenResponse.getClientToken(), callback);
        } else {
            if (callback != null) {
                callback.onError(null, "Error during retrieving payment token");
            }
        }
    }
}
