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
    public static final int analytics_action_click = R.string.analytics_action_click;
    public static final int analytics_action_view = R.string.analytics_action_view;
    public static final int analytics_category_discover = R.string.analytics_category_discover;
    public static final int analytics_category_discover_artist = R.string.analytics_category_discover_artist;
    public static final int analytics_category_discover_event = R.string.analytics_category_discover_event;
    public static final int analytics_category_discover_poi = R.string.analytics_category_discover_poi;
    public static final int analytics_label_discover_item = R.string.analytics_label_discover_item;
    public static final int analytics_label_discover_view = R.string.analytics_label_discover_view;
    public static final int analytics_screen_discover = R.string.analytics_screen_discover;
    public static final int discover_featured = R.string.discover_featured;
    public static final int discover_featured_artist_pois = R.string.discover_featured_artist_pois;
    public static final int discover_featured_artists = R.string.discover_featured_artists;
    public static final int discover_featured_vendors = R.string.discover_featured_vendors;
    public static final int discover_highest_rated_vendors = R.string.discover_highest_rated_vendors;
    public static final int discover_lineup = R.string.discover_lineup;
    public static final int discover_most_liked = R.string.discover_most_liked;
    public static final int discover_most_scheduled = R.string.discover_most_scheduled;
    public static final int discover_poi_categories = R.string.discover_poi_categories;
    public static final int discover_title = R.string.discover_title;
    public static final int featured_events_title = R.string.featured_events_title;
    public static final int soundcloud_play = R.string.soundcloud_play;
    public static final int soundcloud_stop = R.string.soundcloud_stop;
    public static final int soundcloud_stopped = R.string.soundcloud_stopped;
    public static final int poi_explore_scan = R.string.poi_explore_scan;
    public static final int poi_explore_found = R.string.poi_explore_found;
    public static final int APPETIZE_API_KEY = R.string.APPETIZE_API_KEY;
    public static final int APPETIZE_VENUE_ID = R.string.APPETIZE_VENUE_ID;
    public static final int appetize_general_ok = R.string.appetize_general_ok;
    public static final int appetize_passwords_match = R.string.appetize_passwords_match;
    public static final int appetize_short_pswd = R.string.appetize_short_pswd;
    public static final int appetize_signup_empty_password_error = R.string.appetize_signup_empty_password_error;
    public static final int appetize_support_email = R.string.appetize_support_email;
    public static final int appetize_title = R.string.appetize_title;
    public static final int appetize_valid_email = R.string.appetize_valid_email;
    public static final int appetize_valid_name = R.string.appetize_valid_name;
}
