// Stand-in for Google Play services' Geofence (not served; see README "stubs"): a circular region
// with the transitions it reports.
package com.google.android.gms.location;

import android.os.SystemClock;

/**
 * A circular geographic region watched for entering and leaving.
 */
public interface Geofence {

    int GEOFENCE_TRANSITION_ENTER = 1;
    int GEOFENCE_TRANSITION_EXIT = 2;
    int GEOFENCE_TRANSITION_DWELL = 4;
    long NEVER_EXPIRE = -1L;

    String getRequestId();

    /**
     * Builds a Geofence.
     */
    final class Builder {

        private String requestId;
        private int transitionTypes;
        private double latitude;
        private double longitude;
        private float radius;
        private long expirationDuration = NEVER_EXPIRE;

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setTransitionTypes(int transitionTypes) {
            this.transitionTypes = transitionTypes;
            return this;
        }

        public Builder setCircularRegion(double latitude, double longitude, float radius) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            return this;
        }

        public Builder setExpirationDuration(long durationMillis) {
            this.expirationDuration = durationMillis;
            return this;
        }

        /**
         * Unlike the real builder, which throws IllegalArgumentException when the request id,
         * transition types, region or expiration duration is not set, this one builds with
         * whatever was set, and an unset expiration counts as NEVER_EXPIRE.
         */
        public Geofence build() {
            long expiresAt = expirationDuration < 0 ? Long.MAX_VALUE
                    : SystemClock.elapsedRealtime() + expirationDuration;
            return new CircularGeofence(requestId, transitionTypes, latitude, longitude, radius, expiresAt);
        }
    }
}

/**
 * The Geofence a Builder makes; GeofencingApi reads its region.
 */
final class CircularGeofence implements Geofence {

    final String requestId;
    final int transitionTypes;
    final double latitude;
    final double longitude;
    final float radius;
    final long expiresAt;

    CircularGeofence(String requestId, int transitionTypes, double latitude, double longitude,
            float radius, long expiresAt) {
        this.requestId = requestId;
        this.transitionTypes = transitionTypes;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.expiresAt = expiresAt;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }
}
