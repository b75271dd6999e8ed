/*
 * Unchecked exception whose message constructor also logs the reason under CLIENT_SDK_LOG; the
 * no-argument form logs nothing.
 */
package com.valtetro.android.deserializers;

import android.util.Log;

public class SdkException extends RuntimeException {

    public SdkException(String reason) {
        super(reason);
        Log.e("CLIENT_SDK_LOG", reason);
    }

    public SdkException() {
        super();
    }
}
