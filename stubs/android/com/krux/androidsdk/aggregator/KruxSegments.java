// Stand-in for Krux's segment callback (not served; see README "stubs").
package com.krux.androidsdk.aggregator;

/**
 * Receives the user's audience segments.
 */
public interface KruxSegments {

    void getSegments(String segments);
}
