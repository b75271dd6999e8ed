// Stand-in for Google Play services' Api (not served; see README "stubs"): names an API added to a GoogleApiClient.
package com.google.android.gms.common.api;

/**
 * An API a GoogleApiClient can be built with, e.g. LocationServices.API.
 */
public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
