package com.bridania.master.settings;

/**
 * The first screen after the splash, by the integer resource GP_LAUNCH_MODE (0..5 in this order;
 * a stored LaunchMode setting wins).
 */
public enum LaunchMode {
    HOME, LINEUP, DISCOVER, STARTUP_HANDLER, WRISTBAND_WEBVIEW, TIMELINE
}
