/*
 * Translates a Google Play services connection error code into a localized message.
 * getConnectionErrorMessage gets the context's Resources, matches the code against the statically
 * imported ConnectionResult constants, and loads the matching StringIds string. Codes with no
 * matching case fall back to a generic unknown-error string. The class keeps no state.
 */
package com.bridania.master.geofence;

import static com.google.android.gms.common.ConnectionResult.DEVELOPER_ERROR;
import static com.google.android.gms.common.ConnectionResult.INTERNAL_ERROR;
import static com.google.android.gms.common.ConnectionResult.INVALID_ACCOUNT;
import static com.google.android.gms.common.ConnectionResult.LICENSE_CHECK_FAILED;
import static com.google.android.gms.common.ConnectionResult.NETWORK_ERROR;
import static com.google.android.gms.common.ConnectionResult.RESOLUTION_REQUIRED;
import static com.google.android.gms.common.ConnectionResult.SERVICE_DISABLED;
import static com.google.android.gms.common.ConnectionResult.SERVICE_INVALID;
import static com.google.android.gms.common.ConnectionResult.SERVICE_MISSING;
import static com.google.android.gms.common.ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
import static com.google.android.gms.common.ConnectionResult.SIGN_IN_REQUIRED;

import android.content.Context;
import android.content.res.Resources;

import com.bridania.master.StringIds;

/**
 * Maps Google Play services connection error codes to readable messages.
 */
class ConnectionErrorMessages {

    /**
     * The context must be non-null, because getResources is called on it before the code is
     * examined.
     */
    public static String getConnectionErrorMessage(Context context, int code) {

        Resources res = context.getResources();
        String msg;

        // The case labels are ConnectionResult constants imported statically, so each label
        // compares the code against a library-defined int value.
        switch (code) {
            case SERVICE_MISSING:
                msg = res.getString(StringIds.connection_error_missing);
                break;
            case SERVICE_VERSION_UPDATE_REQUIRED:
                msg = res.getString(StringIds.connection_error_outdated);
                break;
            case SERVICE_DISABLED:
                msg = res.getString(StringIds.connection_error_disabled);
                break;
            case SIGN_IN_REQUIRED:
                msg = res.getString(StringIds.connection_error_sign_in_required);
                break;
            case INVALID_ACCOUNT:
                msg = res.getString(StringIds.connection_error_invalid_account);
                break;
            case RESOLUTION_REQUIRED:
                msg = res.getString(StringIds.connection_error_needs_resolution);
                break;
            case NETWORK_ERROR:
                msg = res.getString(StringIds.connection_error_network);
                break;
            case INTERNAL_ERROR:
                msg = res.getString(StringIds.connection_error_internal);
                break;
            case SERVICE_INVALID:
                msg = res.getString(StringIds.connection_error_invalid);
                break;
            case DEVELOPER_ERROR:
                msg = res.getString(StringIds.connection_error_misconfigured);
                break;
            case LICENSE_CHECK_FAILED:
                msg = res.getString(StringIds.connection_error_license_check_failed);
                break;
            // The default branch covers every code without its own case, including
            // ConnectionResult.SUCCESS and any code not imported above. Those codes get the
            // unknown-error text, so the method never returns without a message.
            default:
                msg = res.getString(StringIds.connection_error_unknown);
                break;
        }

        // msg is assigned on every path, because each case and the default set it before break.
        return msg;
    }
}
