/*
 * Gathers as int constants the layout ids the code sets or inflates, copied from R.layout with no
 * logic or state, so a layout file that is renamed or deleted breaks the build at this class
 * instead of at each caller. The field order only groups ids by prefix and has no effect, since
 * every caller reads a field by its name.
 */
package com.bridania.master;

/**
 * Layout resource ids under the names the code uses, each set from the generated R.
 */
public final class LayoutIds {
    /**
     * Each field keeps the exact name of its layout file, since the right-hand side is the R field
     * generated from that file name; renaming the file means renaming both sides here.
     */
    public static final int landing = R.layout.landing;
    public static final int splash_activity = R.layout.splash_activity;
    public static final int wristband_splash = R.layout.wristband_splash;
    public static final int application_test_settings = R.layout.application_test_settings;
    /**
     * The onboarding_* ids sit together with base_onboarding_activity; suffixes such as _fragment,
     * _item and _activity are part of the file names and are kept as they are.
     */
    public static final int base_onboarding_activity = R.layout.base_onboarding_activity;
    public static final int chart_course_header = R.layout.chart_course_header;
    public static final int onboarding_bluetooth_setup_fragment = R.layout.onboarding_bluetooth_setup_fragment;
    public static final int onboarding_facebook_login_and_share_fragment = R.layout.onboarding_facebook_login_and_share_fragment;
    public static final int onboarding_fragment = R.layout.onboarding_fragment;
    public static final int onboarding_location_setup_fragment = R.layout.onboarding_location_setup_fragment;
    public static final int onboarding_onsite_notification_setup_fragment = R.layout.onboarding_onsite_notification_setup_fragment;
    public static final int onboarding_share_friend_item = R.layout.onboarding_share_friend_item;
    public static final int onboarding_sharing_setup_fragment = R.layout.onboarding_sharing_setup_fragment;
    public static final int onboarding_social_setup_fragment = R.layout.onboarding_social_setup_fragment;
    public static final int poi_explore_activity = R.layout.poi_explore_activity;
    public static final int poi_explore_start_dialog = R.layout.poi_explore_start_dialog;
    public static final int scavenger_post_status_activity = R.layout.scavenger_post_status_activity;
    public static final int settings_fragment = R.layout.settings_fragment;
    public static final int gcm_demo_activity = R.layout.gcm_demo_activity;
    public static final int instagram_list_item = R.layout.instagram_list_item;
    public static final int listview_progress = R.layout.listview_progress;
    public static final int news_detail_activity = R.layout.news_detail_activity;
    public static final int push_notifications_header = R.layout.push_notifications_header;
    public static final int push_tag_item = R.layout.push_tag_item;
    public static final int push_tag_selection_fragment = R.layout.push_tag_selection_fragment;
    public static final int push_tag_selection_header = R.layout.push_tag_selection_header;
    public static final int social_feed_fragment = R.layout.social_feed_fragment;
    public static final int social_list_header = R.layout.social_list_header;
    /**
     * base_activity is the layout BaseActivity.onCreate passes to setContentView, so every screen
     * that extends BaseActivity starts with it until it sets a layout of its own; removing it
     * breaks all of those screens.
     */
    public static final int base_activity = R.layout.base_activity;
    public static final int app_list_activity = R.layout.app_list_activity;
    /**
     * app_list_header_view2 keeps the digit of its file name; there is no app_list_header_view
     * field in this class.
     */
    public static final int app_list_header_view2 = R.layout.app_list_header_view2;
    public static final int artist_detail_activity = R.layout.artist_detail_activity;
    public static final int discover_base_layout = R.layout.discover_base_layout;
    public static final int discover_content_frame = R.layout.discover_content_frame;
    public static final int discover_fragment_list_footer = R.layout.discover_fragment_list_footer;
    public static final int discover_fragment_list_header = R.layout.discover_fragment_list_header;
    public static final int discover_header_view = R.layout.discover_header_view;
    /**
     * discover_item_view_v3 likewise carries its suffix from the file name and is the only
     * discover item layout listed here.
     */
    public static final int discover_item_view_v3 = R.layout.discover_item_view_v3;
    public static final int discover_list = R.layout.discover_list;
    public static final int discover_section = R.layout.discover_section;
    public static final int discover_section_item = R.layout.discover_section_item;
    public static final int discover_tab_activity = R.layout.discover_tab_activity;
    public static final int featured_event_item = R.layout.featured_event_item;
    public static final int featured_events_activity = R.layout.featured_events_activity;
    public static final int featured_footer_fragment = R.layout.featured_footer_fragment;
    public static final int map_pin_item_ratings_separator = R.layout.map_pin_item_ratings_separator;
    public static final int poi_detail_activity = R.layout.poi_detail_activity;
    public static final int soundcloud_root_fragment = R.layout.soundcloud_root_fragment;
    /**
     * poi_explore_item and discover_activity sit apart from the other poi_ and discover_ ids;
     * moving them changes nothing, since each id is looked up by name.
     */
    public static final int poi_explore_item = R.layout.poi_explore_item;
    public static final int discover_activity = R.layout.discover_activity;
    /**
     * The appetize_* block holds the eight layouts with that prefix; a new layout with the prefix
     * belongs in this block so the group stays in one place.
     */
    public static final int appetize_activity = R.layout.appetize_activity;
    public static final int appetize_card_detail = R.layout.appetize_card_detail;
    public static final int appetize_create_account = R.layout.appetize_create_account;
    public static final int appetize_logged_in = R.layout.appetize_logged_in;
    public static final int appetize_login = R.layout.appetize_login;
    public static final int appetize_not_supported = R.layout.appetize_not_supported;
    public static final int appetize_onboarding = R.layout.appetize_onboarding;
    public static final int appetize_onboarding_root_layout = R.layout.appetize_onboarding_root_layout;
}
