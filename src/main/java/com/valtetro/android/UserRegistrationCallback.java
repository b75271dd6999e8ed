/*
 * Handles the result of a user request by saving the returned user and passing it to the listener,
 * or by reporting an error.
 */
package com.valtetro.android;

import android.content.Context;

import com.valtetro.android.data.User;
import com.valtetro.android.data.UserCallback;
import com.valtetro.android.rest.ErrorCallback;

import retrofit.client.Response;

final class UserRegistrationCallback extends ErrorCallback {

    final UserCallback listener;
    final Context context;

    UserRegistrationCallback(UserCallback useCallback, Context context) {
        listener = useCallback;
        this.context = context;
    }

    @Override
    public void success(Object obj, Response response) {
        handleUserResponse((User) obj, response);
    }

    @Override
    public void handleError(String errorMessage, boolean flag) {
        listener.onError(null, errorMessage);
    }

    public void handleUserResponse(User user, Response response) {
        if (user != null) {
            // A "false" credit card string, in any case, is turned into null.
            if (user.getCreditCard() != null && user.getCreditCard().equalsIgnoreCase("false")) {
                user.setCreditCard(null);
            }
            // The listener gets the user whatever this returns; unlike the login path, no
            // credentials are cleared and no broadcast is sent.
            user.saveToPreferences(context);
            listener.onUserLoaded(user);
        } else {
            listener.onError(null, context.getString(R.string.user_registration_error));
        }
    }
}
