// Stand-in for Google Play services' LocationServices (not served; see README "stubs").
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

/**
 * The location APIs: the fused last location and geofencing.
 */
public final class LocationServices {

    public static final Api API = new Api("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    public static final GeofencingApi GeofencingApi = new GeofencingApi();

    private LocationServices() {
    }
}
