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
    public static final int add_geofences_result_failure = R.string.add_geofences_result_failure;
    public static final int add_geofences_result_success = R.string.add_geofences_result_success;
    public static final int analytics_action_proximity_action = R.string.analytics_action_proximity_action;
    public static final int analytics_action_proximity_rule = R.string.analytics_action_proximity_rule;
    public static final int analytics_action_register_tag = R.string.analytics_action_register_tag;
    public static final int analytics_category_proximity = R.string.analytics_category_proximity;
    public static final int analytics_category_push_notifications = R.string.analytics_category_push_notifications;
    public static final int connected = R.string.connected;
    public static final int connection_error_disabled = R.string.connection_error_disabled;
    public static final int connection_error_internal = R.string.connection_error_internal;
    public static final int connection_error_invalid = R.string.connection_error_invalid;
    public static final int connection_error_invalid_account = R.string.connection_error_invalid_account;
    public static final int connection_error_license_check_failed = R.string.connection_error_license_check_failed;
    public static final int connection_error_misconfigured = R.string.connection_error_misconfigured;
    public static final int connection_error_missing = R.string.connection_error_missing;
    public static final int connection_error_needs_resolution = R.string.connection_error_needs_resolution;
    public static final int connection_error_network = R.string.connection_error_network;
    public static final int connection_error_outdated = R.string.connection_error_outdated;
    public static final int connection_error_sign_in_required = R.string.connection_error_sign_in_required;
    public static final int connection_error_unknown = R.string.connection_error_unknown;
    public static final int disconnected = R.string.disconnected;
    public static final int geofence_transition_entered = R.string.geofence_transition_entered;
    public static final int geofence_transition_error_detail = R.string.geofence_transition_error_detail;
    public static final int geofence_transition_exited = R.string.geofence_transition_exited;
    public static final int geofence_transition_invalid_type = R.string.geofence_transition_invalid_type;
    public static final int geofence_transition_notification_text = R.string.geofence_transition_notification_text;
    public static final int geofence_transition_notification_title = R.string.geofence_transition_notification_title;
    public static final int geofence_transition_unknown = R.string.geofence_transition_unknown;
    public static final int media_likes = R.string.media_likes;
    public static final int media_view_comments = R.string.media_view_comments;
    public static final int news_detail_title = R.string.news_detail_title;
    public static final int onboarding_save = R.string.onboarding_save;
    public static final int onboarding_settings_save = R.string.onboarding_settings_save;
    public static final int onsite_bluetooth_enable = R.string.onsite_bluetooth_enable;
    public static final int onsite_bluetooth_enable_cancel = R.string.onsite_bluetooth_enable_cancel;
    public static final int onsite_bluetooth_enable_positive = R.string.onsite_bluetooth_enable_positive;
    public static final int onsite_bluetooth_enabled = R.string.onsite_bluetooth_enabled;
    public static final int onsite_bluetooth_message = R.string.onsite_bluetooth_message;
    public static final int remove_geofences_id_failure = R.string.remove_geofences_id_failure;
    public static final int remove_geofences_id_success = R.string.remove_geofences_id_success;
    public static final int remove_geofences_intent_failure = R.string.remove_geofences_intent_failure;
    public static final int remove_geofences_intent_success = R.string.remove_geofences_intent_success;
}
