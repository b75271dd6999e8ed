package com.bridania.master.util;

import android.util.Base64;

/**
 * Base64 text of binary data, as the image upload sends it.
 */
public final class EncodingUtils {

    private EncodingUtils() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
