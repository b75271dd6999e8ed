/*
 * Handles the result of a registration request in the same way as login: a returned user is
 * normalized and saved, credentials are cleared, the listener is notified and a local login
 * broadcast is sent. A request error, or a null or unsaved user, reaches the listener's onError;
 * the user case uses a string resource message.
 */
package com.valtetro.android;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.valtetro.android.data.User;
import com.valtetro.android.data.UserCallback;
import com.valtetro.android.rest.ErrorCallback;

import retrofit.client.Response;

final class RegistrationCallback extends ErrorCallback {

    final Context context;
    final UserCallback listener;

    RegistrationCallback(Context context, UserCallback useCallback) {
        this.context = context;
        listener = useCallback;
    }

    @Override
    public void success(Object obj, Response response) {
        handleRegistrationResponse((User) obj, response);
    }

    @Override
    public void handleError(String errorMessage, boolean flag) {
        // Logged only when the config's login-on-checkout flag is set.
        if (AppetizeManager.getInstance(context).getConfig().getShouldUseAppetizeLoginOnCheckout()) {
            Log.d("APPETIZE_SDK_LOG", "Registration unsuccessful");
        }
        // Network errors pass their own text through.
        listener.onError(null, errorMessage);
    }

    public void handleRegistrationResponse(User user, Response response) {
        if (user != null) {
            if (AppetizeManager.getInstance(context).getConfig().getShouldUseAppetizeLoginOnCheckout()) {
                Log.d("APPETIZE_SDK_LOG", (new StringBuilder()).append("Registration successful with email ").append(user.getEmail()).toString());
            }
            // A "false" credit card value, in any case, becomes null before saving.
            if (user.getCreditCard() != null && user.getCreditCard().equalsIgnoreCase("false")) {
                user.setCreditCard(null);
            }
            // If saving fails, the user counts as absent and the failure is reported below.
            if (!user.saveToPreferences(context)) {
                user = null;
            }
        } else if (AppetizeManager.getInstance(context).getConfig().getShouldUseAppetizeLoginOnCheckout()) {
            Log.d("APPETIZE_SDK_LOG", "Registration unsuccessful");
        }
        // A null or unsaved user is reported to the listener as an error.
        if (user != null) {
            User.clearCredentials(context);
            if (listener != null) {
                listener.onUserLoaded(user);
            }
            // Uses the same action as a successful login, so receivers handle both alike.
            Intent intent = new Intent("com.appetizeapp.android.login");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } else if (listener != null) {
            // A null or unsaved user gets the localized registration error instead of server text.
            listener.onError(null, context.getString(R.string.user_registration_error));
        }
    }
}
