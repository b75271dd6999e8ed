package com.bridania.master;

/**
 * String resource ids under the names the code uses, each set from the generated R.
 */
public final class StringIds {
    public static final int analytics_screen_landing = R.string.analytics_screen_landing;
    public static final int analytics_tracking_id = R.string.analytics_tracking_id;
    public static final int krux_config_id = R.string.krux_config_id;
    public static final int landing_title = R.string.landing_title;
    public static final int launch_app_list_activity = R.string.launch_app_list_activity;
    public static final int launch_landing_activity = R.string.launch_landing_activity;
    public static final int launch_startup_handler = R.string.launch_startup_handler;
    public static final int route_alternate_discover_activity = R.string.route_alternate_discover_activity;
    public static final int route_discover_activity = R.string.route_discover_activity;
    public static final int route_home_activity = R.string.route_home_activity;
    public static final int route_lineup_activity = R.string.route_lineup_activity;
    public static final int route_onboarding_activity = R.string.route_onboarding_activity;
    public static final int route_push_settings_activity = R.string.route_push_settings_activity;
    public static final int toggle_off = R.string.toggle_off;
    public static final int toggle_on = R.string.toggle_on;
    public static final int updating_info_complete = R.string.updating_info_complete;
    public static final int pull_to_refresh_refreshing_label = R.string.pull_to_refresh_refreshing_label;
}
