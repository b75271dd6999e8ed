/*
 * Turns an integer connection error code into a localized message read from the app's string
 * resources, so a numeric failure can be shown as readable text.
 */
package com.bridania.master.proximity.manager.geofence;

import android.content.Context;
import android.content.res.Resources;

import com.bridania.master.StringIds;

class ConnectionErrorMessages {
    /**
     * Resources come from the given context on every call, so the text follows the context's
     * current configuration. Codes 1 through 11 each select their own string. Any other value,
     * such as 0, 12 or a negative number, reaches the default branch and gets the unknown-error
     * string.
     */
    public static String getErrorString(Context context,int errorCode){
        Resources resources = context.getResources();
        switch(errorCode)
        {
            case 1:
                return resources.getString(StringIds.connection_error_missing);
            case 2:
                return resources.getString(StringIds.connection_error_outdated);
            case 3:
                return resources.getString(StringIds.connection_error_disabled);
            case 4:
                return resources.getString(StringIds.connection_error_sign_in_required);
            case 5:
                return resources.getString(StringIds.connection_error_invalid_account);
            case 6:
                return resources.getString(StringIds.connection_error_needs_resolution);
            case 7:
                return resources.getString(StringIds.connection_error_network);
            case 8:
                return resources.getString(StringIds.connection_error_internal);
            case 9:
                return resources.getString(StringIds.connection_error_invalid);
            case 10:
                return resources.getString(StringIds.connection_error_misconfigured);
            case 11:
                return resources.getString(StringIds.connection_error_license_check_failed);
            default:
                return  resources.getString(StringIds.connection_error_unknown);
        }
    }
}
