// Stand-in for an offline map-tile library the app calls only under ProGuard names (not served,
// no public name known; see README "stubs"): a plain stand-in that keeps the settings it is given.
package org.b.a;

import android.content.Context;

/**
 * Static setup of the offline map tiles: flags, the tile source with its zoom levels, and turning
 * it off.
 */
public final class a_2 {

    private static boolean firstFlag;
    private static boolean secondFlag;
    private static boolean started;
    private static String mapUrl;
    private static int[] zooms;

    private a_2() {
    }

    public static synchronized void a(boolean flag) {
        firstFlag = flag;
    }

    public static synchronized void b(boolean flag) {
        secondFlag = flag;
    }

    public static synchronized void e(Context context) {
        started = true;
    }

    public static synchronized void a() {
        mapUrl = null;
        zooms = null;
    }

    /**
     * The tile source: its URL, the maximum, minimum and default zoom, and three more numbers.
     */
    public static synchronized void a(Context context, String url, int maxZoom, int minZoom,
            int defaultZoom, int p1, int p2, int p3) {
        mapUrl = url;
        zooms = new int[] {maxZoom, minZoom, defaultZoom, p1, p2, p3};
    }

    public static synchronized void c(Context context) {
        started = false;
    }

    public static synchronized void d(Context context) {
        mapUrl = null;
        zooms = null;
    }
}
