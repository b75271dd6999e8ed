/*
 * Handles the result of a login request. A returned user has a "false" credit card value turned
 * into null and is saved to preferences. Then stored credentials are cleared, the listener gets
 * the user and a local login broadcast is sent. A failed request either falls back to sign-up with
 * the same credentials or reports the error.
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

final class LoginCallback extends ErrorCallback {

    /**
     * When true, a failed login is retried as a sign-up with these fields instead of being
     * reported.
     */
    final boolean retryLogin;
    final String username;
    final String password;
    final String appKey;
    final Context context;
    final UserCallback listener;
    final String email;

    LoginCallback(boolean retryLogin, String username, String password, String appKey, Context context, UserCallback useCallback, String email) {
        this.retryLogin = retryLogin;
        this.username = username;
        this.password = password;
        this.appKey = appKey;
        this.context = context;
        listener = useCallback;
        this.email = email;
    }

    @Override
    public void success(Object obj, Response response) {
        // The response body is cast to User; any other type throws ClassCastException.
        handleLoginResponse((User) obj, response);
    }

    @Override
    public void handleError(String errorMessage, boolean flag) {
        if (retryLogin) {
            AppetizeManager.signUp(username, password, appKey, context, listener);
        } else {
            if (AppetizeManager.getInstance(context).getConfig().getShouldUseAppetizeLoginOnCheckout()) {
                Log.d("APPETIZE_SDK_LOG", (new StringBuilder()).append("Login unsuccessful with email ").append(email).toString());
            }
            // Passes the network error text through unchanged.
            listener.onError(null, errorMessage);
        }
    }

    public void handleLoginResponse(User user, Response response) {
        if (user != null) {
            // Logging happens only when the config flag is set; reading it needs the manager's
            // config to be loaded.
            if (AppetizeManager.getInstance(context).getConfig().getShouldUseAppetizeLoginOnCheckout()) {
                Log.d("APPETIZE_SDK_LOG", (new StringBuilder()).append("Login successful with email ").append(user.getEmail()).toString());
            }
            // Compared without regard to case, so "FALSE" is cleared too.
            if (user.getCreditCard() != null && user.getCreditCard().equalsIgnoreCase("false")) {
                user.setCreditCard(null);
            }
            // An unsaved user counts as no user, so only the error callback follows and no broadcast.
            if (!user.saveToPreferences(context)) {
                user = null;
            }
        } else if (AppetizeManager.getInstance(context).getConfig().getShouldUseAppetizeLoginOnCheckout()) {
            Log.d("APPETIZE_SDK_LOG", (new StringBuilder()).append("Login unsuccessful with email ").append(email).toString());
        }
        // A null or unsaved user ends here with an error sent to the listener.
        if (user != null) {
            // Runs only after a successful save.
            User.clearCredentials(context);
            if (listener != null) {
                listener.onUserLoaded(user);
            }
            // The local broadcast lets other screens in the app react to the login.
            Intent intent = new Intent("com.appetizeapp.android.login");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } else if (listener != null) {
            listener.onError(null, "Login unsuccessful");
        }
    }
}
