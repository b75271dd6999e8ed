/*
 * Receives one location result, which is null after a timeout without cached fixes.
 */
package com.valtetro.android.dialogs;

import android.location.Location;

public interface LocationCallback {
    void onLocation(Location location);
}
