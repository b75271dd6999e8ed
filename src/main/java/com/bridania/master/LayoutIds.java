package com.bridania.master;

/**
 * Layout resource ids under the names the code uses, each set from the generated R.
 */
public final class LayoutIds {
    public static final int landing = R.layout.landing;
    public static final int splash_activity = R.layout.splash_activity;
    public static final int wristband_splash = R.layout.wristband_splash;
    public static final int application_test_settings = R.layout.application_test_settings;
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
}
