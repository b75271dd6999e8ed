package com.bridania.master;

/**
 * Layout resource ids under the names the code uses, each set from the generated R.
 */
public final class LayoutIds {
    public static final int landing = R.layout.landing;
    public static final int splash_activity = R.layout.splash_activity;
    public static final int wristband_splash = R.layout.wristband_splash;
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
    public static final int base_activity = R.layout.base_activity;
}
