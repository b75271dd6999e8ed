// Stand-in for Krux's event aggregator (not served; see README "stubs"): a plain stand-in that
// keeps its configuration, sends nothing and so hands back no segments.
package com.krux.androidsdk.aggregator;

import android.content.Context;

/**
 * Collects audience events for a Krux configuration.
 */
public final class KruxEventAggregator {

    private static String configId;
    private static KruxSegments segmentsCallback;
    private static boolean debug;

    private KruxEventAggregator() {
    }

    public static synchronized void initialize(Context context, String configId,
            KruxSegments segmentsCallback, boolean debug) {
        KruxEventAggregator.configId = configId;
        KruxEventAggregator.segmentsCallback = segmentsCallback;
        KruxEventAggregator.debug = debug;
    }
}
