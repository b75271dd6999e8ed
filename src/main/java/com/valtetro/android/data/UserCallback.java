/*
 * Reports a user load: onUserLoaded with the loaded User, or onError with an optional Throwable
 * and a message.
 */
package com.valtetro.android.data;

public interface UserCallback {
    void onUserLoaded(User user);
    void onError(Throwable throwable, String errorMessage);
}
