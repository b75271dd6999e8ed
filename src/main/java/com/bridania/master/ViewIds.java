package com.bridania.master;

/**
 * View resource ids under the names the code uses, each set from the generated R.
 */
public final class ViewIds {
    public static final int txtView_splashText = R.id.txtView_splashText;
    public static final int wristband_register_btn = R.id.wristband_register_btn;
    public static final int artist_detail_description = R.id.artist_detail_description;
    public static final int artist_detail_events = R.id.artist_detail_events;
    public static final int artist_detail_image = R.id.artist_detail_image;
    public static final int artist_detail_name = R.id.artist_detail_name;
    public static final int content_frame = R.id.content_frame;
    public static final int discover_container = R.id.discover_container;
    public static final int discover_gradient = R.id.discover_gradient;
    public static final int discover_grid = R.id.discover_grid;
    public static final int discover_header_sponsor = R.id.discover_header_sponsor;
    public static final int discover_image = R.id.discover_image;
    public static final int discover_image_header = R.id.discover_image_header;
    public static final int discover_item_FestTextView = R.id.discover_item_FestTextView;
    public static final int discover_item_ImageView = R.id.discover_item_ImageView;
    public static final int discover_item_btn = R.id.discover_item_btn;
    public static final int discover_item_image = R.id.discover_item_image;
    public static final int discover_item_likes_count = R.id.discover_item_likes_count;
    public static final int discover_item_likes_holder = R.id.discover_item_likes_holder;
    public static final int discover_item_title = R.id.discover_item_title;
    public static final int discover_logos = R.id.discover_logos;
    public static final int discover_play_button = R.id.discover_play_button;
    public static final int discover_section_title = R.id.discover_section_title;
    public static final int discover_section_view_all = R.id.discover_section_view_all;
    public static final int discover_tab_layout = R.id.discover_tab_layout;
    public static final int discover_toolbar = R.id.discover_toolbar;
    public static final int discover_viewPager = R.id.discover_viewPager;
    public static final int discover_view_pager = R.id.discover_view_pager;
    public static final int featured_event_item_stage = R.id.featured_event_item_stage;
    public static final int featured_event_item_time = R.id.featured_event_item_time;
    public static final int featured_event_item_title = R.id.featured_event_item_title;
    public static final int featured_events_list = R.id.featured_events_list;
    public static final int featured_footer_fragment_view_pager = R.id.featured_footer_fragment_view_pager;
    public static final int listContainer = R.id.listContainer;
    public static final int map_pin_item_sep_rating = R.id.map_pin_item_sep_rating;
    public static final int poi_detail_description = R.id.poi_detail_description;
    public static final int poi_detail_image = R.id.poi_detail_image;
    public static final int poi_detail_name = R.id.poi_detail_name;
    public static final int poi_detail_rating = R.id.poi_detail_rating;
    public static final int progress_spinner = R.id.progress_spinner;
    public static final int radio_toolbar_icon = R.id.radio_toolbar_icon;
    public static final int scrollable_tab_image = R.id.scrollable_tab_image;
    public static final int soundcloud_title = R.id.soundcloud_title;
    public static final int soundcloud_toggle = R.id.soundcloud_toggle;
    public static final int tab_background_scroll = R.id.tab_background_scroll;
    public static final int poi_explore_item_name = R.id.poi_explore_item_name;
    public static final int poi_explore_item_scan = R.id.poi_explore_item_scan;
}
