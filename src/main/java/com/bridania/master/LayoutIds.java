package com.bridania.master;

/**
 * Layout resource ids under the names the code uses, each set from the generated R.
 */
public final class LayoutIds {
    public static final int landing = R.layout.landing;
    public static final int splash_activity = R.layout.splash_activity;
    public static final int wristband_splash = R.layout.wristband_splash;
}
