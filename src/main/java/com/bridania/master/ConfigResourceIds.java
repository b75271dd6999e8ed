/*
 * Holds int identifiers, one per named configuration value, that all share the high half 0x7f0b
 * and differ only in the low half, which runs from 0x0000 to 0x0060 with no value used twice. Some
 * fields get their value in the declaration, and the rest are blank finals that the static block
 * fills in when the class is first initialized. The split matters to callers. Only the
 * declaration-initialized fields are compile-time constants that javac copies into the code
 * reading them, while the others are read from this class at run time.
 */
package com.bridania.master;

/**
 * Final, so it cannot be subclassed, and every member is static, so nothing here depends on an
 * instance.
 */
public final class ConfigResourceIds {
  /**
   * Blank final that the static block sets to 0x7f0b0002. That makes it not a constant expression,
   * so it cannot serve as a switch case label, unlike AP_DISCOVER_STAGE_ID.
   */
  public static final int AP_DISCOVER_ITEMS_PER_CATEGORY;
  public static final int AP_DISCOVER_ITEM_MARGIN_BOTTOM;
  public static final int AP_DISCOVER_ITEM_MARGIN_LEFT;
  public static final int AP_DISCOVER_ITEM_MARGIN_RIGHT;
  public static final int AP_DISCOVER_ITEM_MARGIN_TOP;
  public static final int AP_DISCOVER_MIN_ITEMS_PER_CATEGORY;
  public static final int AP_DISCOVER_POI_CATEGORY_ID;
  /**
   * Initialized in place, so javac treats it as a constant and embeds 0x7f0b0009 in each class
   * compiled against it; changing the value means recompiling those classes too.
   */
  public static final int AP_DISCOVER_STAGE_ID = 0x7f0b0009;
  /**
   * Assigned 0x7f0b000a in the static block, which fills the gap between the inline values
   * 0x7f0b0009 above and 0x7f0b000b below.
   */
  public static final int AP_EAT_DRINK_INDEX;
  public static final int AP_FEST_FEED = 0x7f0b000b;
  /**
   * The six AP_LINEUP_SORT_ ids are assigned consecutively in the static block, 0x7f0b000c through
   * 0x7f0b0011, in the same order as declared here.
   */
  public static final int AP_LINEUP_SORT_LINEUP;
  public static final int AP_LINEUP_SORT_MY_SCHEDULE;
  public static final int AP_LINEUP_SORT_PARTNERS;
  public static final int AP_LINEUP_SORT_STAGES;
  public static final int AP_LINEUP_SORT_TIMES;
  public static final int AP_LINEUP_SORT_WHATS_HOT;
  public static final int AP_MY_MENU_SORT_ORDER;
  /**
   * The four AP_NEWS_SORT_ ids run 0x7f0b0013 to 0x7f0b0016, following the alphabetical order of
   * their suffixes.
   */
  public static final int AP_NEWS_SORT_FACEBOOK;
  public static final int AP_NEWS_SORT_INSTAGRAM;
  public static final int AP_NEWS_SORT_NEWS;
  public static final int AP_NEWS_SORT_TWITTER;
  public static final int AP_NOW_AND_NEXT_SPEED;
  public static final int AP_PHOTOBING_PRIZES_MODE;
  public static final int AP_PHOTO_BINGO_OFFICIAL_RULES_MODE;
  public static final int AP_PRESENCE_API_EXPOSITION_ID;
  public static final int AP_SCAVENGER_SCANS_TO_WIN;
  /**
   * The eleven AP_SOCIAL_SORT_ ids take 0x7f0b001c through 0x7f0b0026 with no gap: 0x26 minus 0x1c
   * is 10, plus one gives 11 fields.
   */
  public static final int AP_SOCIAL_SORT_FAQ;
  public static final int AP_SOCIAL_SORT_FORUM;
  public static final int AP_SOCIAL_SORT_GROUPME;
  public static final int AP_SOCIAL_SORT_NEWS;
  public static final int AP_SOCIAL_SORT_NEWSLETTER;
  public static final int AP_SOCIAL_SORT_NOTIFICATIONS;
  public static final int AP_SOCIAL_SORT_PHOTO;
  public static final int AP_SOCIAL_SORT_SETTINGS;
  public static final int AP_SOCIAL_SORT_SOCIAL;
  public static final int AP_SOCIAL_SORT_STORE;
  public static final int AP_SOCIAL_SORT_WEBVIEW;
  public static final int AP_SPLASH_DISPLAY_LENGTH;
  /**
   * Inline and static-block values interleave here. 0x7f0b0028 and 0x7f0b0029 are inline,
   * 0x7f0b002a and 0x7f0b002b are in the static block, and 0x7f0b002c is inline again, so check a
   * new id against both places to avoid a repeat.
   */
  public static final int AP_STAGE_ID = 0x7f0b0028;
  public static final int AP_TYPE_ID_NEWS_FEED = 0x7f0b0029;
  public static final int AP_TYPE_ID_ONSITE_FEED;
  public static final int AP_TYPE_ID_PUSH_FEED;
  public static final int AP_TYPE_ID_WHATS_HOT_PIN = 0x7f0b002c;
  public static final int AP_VIDEO_CLIENT_MODE;
  public static final int AP_WATCH_LISTEN_MODE;
  public static final int GP_APP_DEVICE_TYPE_ID;
  public static final int GP_APP_ID;
  public static final int GP_APP_MODE;
  /**
   * The ten GP_APP_RATING_ ids run 0x7f0b0032 through 0x7f0b003b. Refer to the news one by its
   * exact spelling, GP_APP_RATING_VIEW_NEWS_EVENT_WEIGHTT.
   */
  public static final int GP_APP_RATING_ADD_EVENT_EVENT_WEIGHT;
  public static final int GP_APP_RATING_DAYS_UNTIL_PROMPT;
  public static final int GP_APP_RATING_EVENTS_UNTIL_PROMPT;
  public static final int GP_APP_RATING_LIKE_ARTIST_EVENT_WEIGHT;
  public static final int GP_APP_RATING_USES_UNTIL_PROMPT;
  public static final int GP_APP_RATING_VIEW_LINEUP_EVENT_WEIGHT;
  public static final int GP_APP_RATING_VIEW_MAP_EVENT_WEIGHT;
  public static final int GP_APP_RATING_VIEW_MY_SCHEDULE_EVENT_WEIGHT;
  public static final int GP_APP_RATING_VIEW_NEWS_EVENT_WEIGHTT;
  public static final int GP_APP_RATING_VIEW_POI_EVENT_WEIGHT;
  /**
   * Inline at 0x7f0b003c, between the last GP_APP_RATING_ id at 0x7f0b003b and GP_LAUNCH_MODE at
   * 0x7f0b003d.
   */
  public static final int GP_FEST_FEED = 0x7f0b003c;
  public static final int GP_LAUNCH_MODE;
  public static final int GP_LINEUP_SYNC_MODE;
  public static final int GP_MENU_MODE;
  public static final int GP_RADIO_CLIENT_MODE;
  public static final int GP_RADIO_PARSE_MODE;
  public static final int GP_REVIEW_IMAGE_MODE = 0x7f0b0042;
  public static final int GP_SERVER_MODE;
  public static final int GP_STORE_DISPLAY_MODE;
  public static final int SP_INITIAL_SOCIAL_MODE = 0x7f0b0045;
  /**
   * Lower-case names are declared after the upper-case ones, but abc_max_action_buttons and
   * design_snackbar_text_max_lines hold the two lowest values, 0x7f0b0000 and 0x7f0b0001. Value
   * order therefore does not follow declaration order.
   */
  public static final int abc_config_activityDefaultDur = 0x7f0b0046;
  public static final int abc_config_activityShortDur = 0x7f0b0047;
  public static final int abc_max_action_buttons = 0x7f0b0000;
  public static final int bottom_sheet_slide_duration = 0x7f0b0048;
  public static final int cancel_button_image_alpha = 0x7f0b0049;
  public static final int design_snackbar_text_max_lines = 0x7f0b0001;
  /**
   * The nine discover_items_per_page_ ids run 0x7f0b004a through 0x7f0b0052, in declaration order.
   */
  public static final int discover_items_per_page_featured_artist_poi;
  public static final int discover_items_per_page_featured_artists;
  public static final int discover_items_per_page_featured_events;
  public static final int discover_items_per_page_featured_pois;
  public static final int discover_items_per_page_highest_rated_vendors;
  public static final int discover_items_per_page_lineup;
  public static final int discover_items_per_page_most_liked;
  public static final int discover_items_per_page_most_scheduled;
  public static final int discover_items_per_page_poi_categories;
  /**
   * The nine discover_sort_order_ ids use the same suffixes in the same order, so each one equals
   * its items-per-page partner plus 9. For lineup, 0x7f0b004f plus 9 gives 0x7f0b0058.
   */
  public static final int discover_sort_order_featured_artist_poi;
  public static final int discover_sort_order_featured_artists;
  public static final int discover_sort_order_featured_events;
  public static final int discover_sort_order_featured_pois;
  public static final int discover_sort_order_highest_rated_vendors;
  public static final int discover_sort_order_lineup;
  public static final int discover_sort_order_most_liked;
  public static final int discover_sort_order_most_scheduled;
  public static final int discover_sort_order_poi_categories;
  public static final int discover_tab_text_padding;
  public static final int discover_tab_text_size;
  public static final int google_play_services_version = 0x7f0b005e;
  public static final int grid_view_minute_scale;
  /**
   * 0x7f0b0060 is the highest value in the class, so a new id placed after it would start at
   * 0x7f0b0061.
   */
  public static final int status_bar_notification_info_maxnum = 0x7f0b0060;
  static {
    // Runs once, when the class is initialized, and must assign every blank final exactly once;
    // javac rejects the class if one is missed or set twice. Reading any field that is not a
    // constant expression triggers this block first.
    AP_DISCOVER_ITEMS_PER_CATEGORY = 0x7f0b0002;
    AP_DISCOVER_ITEM_MARGIN_BOTTOM = 0x7f0b0003;
    AP_DISCOVER_ITEM_MARGIN_LEFT = 0x7f0b0004;
    AP_DISCOVER_ITEM_MARGIN_RIGHT = 0x7f0b0005;
    AP_DISCOVER_ITEM_MARGIN_TOP = 0x7f0b0006;
    AP_DISCOVER_MIN_ITEMS_PER_CATEGORY = 0x7f0b0007;
    AP_DISCOVER_POI_CATEGORY_ID = 0x7f0b0008;
    AP_EAT_DRINK_INDEX = 0x7f0b000a;
    AP_LINEUP_SORT_LINEUP = 0x7f0b000c;
    AP_LINEUP_SORT_MY_SCHEDULE = 0x7f0b000d;
    AP_LINEUP_SORT_PARTNERS = 0x7f0b000e;
    AP_LINEUP_SORT_STAGES = 0x7f0b000f;
    AP_LINEUP_SORT_TIMES = 0x7f0b0010;
    AP_LINEUP_SORT_WHATS_HOT = 0x7f0b0011;
    AP_MY_MENU_SORT_ORDER = 0x7f0b0012;
    AP_NEWS_SORT_FACEBOOK = 0x7f0b0013;
    AP_NEWS_SORT_INSTAGRAM = 0x7f0b0014;
    AP_NEWS_SORT_NEWS = 0x7f0b0015;
    AP_NEWS_SORT_TWITTER = 0x7f0b0016;
    AP_NOW_AND_NEXT_SPEED = 0x7f0b0017;
    AP_PHOTOBING_PRIZES_MODE = 0x7f0b0018;
    AP_PHOTO_BINGO_OFFICIAL_RULES_MODE = 0x7f0b0019;
    AP_PRESENCE_API_EXPOSITION_ID = 0x7f0b001a;
    AP_SCAVENGER_SCANS_TO_WIN = 0x7f0b001b;
    AP_SOCIAL_SORT_FAQ = 0x7f0b001c;
    AP_SOCIAL_SORT_FORUM = 0x7f0b001d;
    AP_SOCIAL_SORT_GROUPME = 0x7f0b001e;
    AP_SOCIAL_SORT_NEWS = 0x7f0b001f;
    AP_SOCIAL_SORT_NEWSLETTER = 0x7f0b0020;
    AP_SOCIAL_SORT_NOTIFICATIONS = 0x7f0b0021;
    AP_SOCIAL_SORT_PHOTO = 0x7f0b0022;
    AP_SOCIAL_SORT_SETTINGS = 0x7f0b0023;
    AP_SOCIAL_SORT_SOCIAL = 0x7f0b0024;
    AP_SOCIAL_SORT_STORE = 0x7f0b0025;
    AP_SOCIAL_SORT_WEBVIEW = 0x7f0b0026;
    AP_SPLASH_DISPLAY_LENGTH = 0x7f0b0027;
    AP_TYPE_ID_ONSITE_FEED = 0x7f0b002a;
    AP_TYPE_ID_PUSH_FEED = 0x7f0b002b;
    AP_VIDEO_CLIENT_MODE = 0x7f0b002d;
    AP_WATCH_LISTEN_MODE = 0x7f0b002e;
    GP_APP_DEVICE_TYPE_ID = 0x7f0b002f;
    GP_APP_ID = 0x7f0b0030;
    GP_APP_MODE = 0x7f0b0031;
    GP_APP_RATING_ADD_EVENT_EVENT_WEIGHT = 0x7f0b0032;
    GP_APP_RATING_DAYS_UNTIL_PROMPT = 0x7f0b0033;
    GP_APP_RATING_EVENTS_UNTIL_PROMPT = 0x7f0b0034;
    GP_APP_RATING_LIKE_ARTIST_EVENT_WEIGHT = 0x7f0b0035;
    GP_APP_RATING_USES_UNTIL_PROMPT = 0x7f0b0036;
    GP_APP_RATING_VIEW_LINEUP_EVENT_WEIGHT = 0x7f0b0037;
    GP_APP_RATING_VIEW_MAP_EVENT_WEIGHT = 0x7f0b0038;
    GP_APP_RATING_VIEW_MY_SCHEDULE_EVENT_WEIGHT = 0x7f0b0039;
    GP_APP_RATING_VIEW_NEWS_EVENT_WEIGHTT = 0x7f0b003a;
    GP_APP_RATING_VIEW_POI_EVENT_WEIGHT = 0x7f0b003b;
    GP_LAUNCH_MODE = 0x7f0b003d;
    GP_LINEUP_SYNC_MODE = 0x7f0b003e;
    GP_MENU_MODE = 0x7f0b003f;
    GP_RADIO_CLIENT_MODE = 0x7f0b0040;
    GP_RADIO_PARSE_MODE = 0x7f0b0041;
    GP_SERVER_MODE = 0x7f0b0043;
    GP_STORE_DISPLAY_MODE = 0x7f0b0044;
    discover_items_per_page_featured_artist_poi = 0x7f0b004a;
    discover_items_per_page_featured_artists = 0x7f0b004b;
    discover_items_per_page_featured_events = 0x7f0b004c;
    discover_items_per_page_featured_pois = 0x7f0b004d;
    discover_items_per_page_highest_rated_vendors = 0x7f0b004e;
    discover_items_per_page_lineup = 0x7f0b004f;
    discover_items_per_page_most_liked = 0x7f0b0050;
    discover_items_per_page_most_scheduled = 0x7f0b0051;
    discover_items_per_page_poi_categories = 0x7f0b0052;
    discover_sort_order_featured_artist_poi = 0x7f0b0053;
    discover_sort_order_featured_artists = 0x7f0b0054;
    discover_sort_order_featured_events = 0x7f0b0055;
    discover_sort_order_featured_pois = 0x7f0b0056;
    discover_sort_order_highest_rated_vendors = 0x7f0b0057;
    discover_sort_order_lineup = 0x7f0b0058;
    discover_sort_order_most_liked = 0x7f0b0059;
    discover_sort_order_most_scheduled = 0x7f0b005a;
    discover_sort_order_poi_categories = 0x7f0b005b;
    discover_tab_text_padding = 0x7f0b005c;
    discover_tab_text_size = 0x7f0b005d;
    grid_view_minute_scale = 0x7f0b005f;
  }
}
