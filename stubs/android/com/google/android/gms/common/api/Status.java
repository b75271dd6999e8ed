// Stand-in for Google Play services' Status (not served; see README "stubs"): the status code of a finished call.
package com.google.android.gms.common.api;

/**
 * The result of a Google Play services call; 0 is success.
 */
public final class Status {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
