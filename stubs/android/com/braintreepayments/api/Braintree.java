package com.braintreepayments.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.braintreepayments.api.models.CardBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Braintree payments client (not served on Maven Central): a billing stand-in
 * that answers unpaid. Setup with a client token succeeds, but tokenizing a card fails with an
 * error and hands no payment method nonce on, unless a test's own call to
 * {@link #setTestNonce(String)} has set one. Listeners are called on the main thread, after the
 * call returns, as the real client does.
 */
public class Braintree {

    private static String testNonce;

    private final List<Listener> listeners = new ArrayList<Listener>();

    private Braintree() {
    }

    /**
     * Tests only: the nonce that tokenizing hands to the listeners; null (the default) fails it.
     */
    public static void setTestNonce(String nonce) {
        testNonce = nonce;
    }

    /**
     * Sets a client up with the client token; an empty token fails the setup.
     */
    public static void setup(Context context, final String clientToken,
            final BraintreeSetupFinishedListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (clientToken == null || clientToken.length() == 0) {
                    listener.onBraintreeSetupFinished(false, null, "Client token is empty",
                            new IllegalArgumentException("Client token is empty"));
                } else {
                    listener.onBraintreeSetupFinished(true, new Braintree(), null, null);
                }
            }
        });
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * Turns the card into a payment method nonce: unpaid here, so it fails unless a test set one.
     */
    public void tokenize(final CardBuilder cardBuilder) {
        final String nonce = testNonce;
        post(new Runnable() {
            @Override
            public void run() {
                if (nonce == null) {
                    Log.e("Braintree", "Tokenizing failed",
                            new IllegalStateException("No payment method can be tokenized here"));
                    return;
                }
                for (Listener listener : new ArrayList<Listener>(listeners)) {
                    if (listener instanceof PaymentMethodNonceListener) {
                        ((PaymentMethodNonceListener) listener).onPaymentMethodNonce(nonce);
                    }
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Marker of the listeners a client hands its results to. */
    public interface Listener {
    }

    public interface BraintreeSetupFinishedListener {
        void onBraintreeSetupFinished(boolean setupSuccessful, Braintree braintree,
                String errorMessage, Exception exception);
    }

    public interface PaymentMethodNonceListener extends Listener {
        void onPaymentMethodNonce(String paymentMethodNonce);
    }
}
