/*
 * Defines a fixed table of named int constants, grouped by name prefix, so other code can refer to
 * them by name instead of writing the raw numbers. Every member is a static final int set from a
 * literal, and there are no methods or mutable state, so callers read the fields directly and no
 * call order matters. The values count upward from the first field but skip a few numbers. The
 * last field also breaks source order by taking a number that lies inside the lowercase block's
 * range.
 */
package com.bridania.master;

/**
 * Declared final so it cannot be subclassed. Because every member is static, callers write
 * ResourceIds.NAME and never need an instance, though the implicit public constructor still
 * permits one.
 */
public final class ResourceIds {
    // integer values
    public static final int abc_allow_stacked_button_bar = 2131230720;
    public static final int abc_action_bar_embed_tabs_pre_jb = 2131230721;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 2131230722;
    public static final int abc_action_bar_embed_tabs = 2131230723;
    public static final int abc_action_bar_expanded_action_views_exclusive = 2131230724;

    /**
     * The uppercase block continues the count straight on from the abc_ field above. Adding a
     * field means picking an unused number rather than shifting those below, because compiled
     * callers hold the existing numbers inlined.
     */
    public static final int APPETIZE_IS_USING_STAGE_API = 2131230725;
    public static final int AP_ALWAYS_SHOW_PARTICIPANT_NAMES = 2131230726;
    public static final int AP_APP_RATE_ENABLED = 2131230727;
    public static final int AP_BEACON_FRAMEWORK_ENABLED = 2131230728;
    public static final int AP_BUY_TICKETS_LANDING_BTN = 2131230729;
    public static final int AP_CUSTOM_SUB_TYPE_SORTING_ENABLED = 2131230730;
    public static final int AP_DETAIL_LOCATION_TO_MAP = 2131230731;
    public static final int AP_DISCOVER_AUTO_SCROLL = 2131230732;
    public static final int AP_DISCOVER_FEATURED_ARTISTS_AND_POIS_ENABLED = 2131230733;
    public static final int AP_DISCOVER_FEATURED_ARTIST_ENABLED = 2131230734;
    public static final int AP_DISCOVER_FEATURED_ENABLED = 2131230735;
    public static final int AP_DISCOVER_FEATURED_POIS_ENABLED = 2131230736;
    /**
     * One number is skipped here: the previous field is 2131230736 and this one is 2131230738, so
     * 2131230737 has no name. Code that walks the numeric range from the first id to the last must
     * cope with values that match no field.
     */
    public static final int AP_DISCOVER_HIGHEST_RATED_VENDORS_ENABLED = 2131230738;
    public static final int AP_DISCOVER_LINEUP_ENABLED = 2131230739;
    public static final int AP_DISCOVER_MOST_LIKED_ENABLED = 2131230740;
    public static final int AP_DISCOVER_MOST_SCHEDULED_ENABLED = 2131230741;
    public static final int AP_DISCOVER_POI_CATEGORIES_ENABLED = 2131230742;
    public static final int AP_DISCOVER_RANDOM_FEATURED_ARTIST = 2131230743;
    public static final int AP_DISCOVER_SHUFFLE_ORDER = 2131230744;
    public static final int AP_DISCOVER_SINGLE_MODE_ENABLED = 2131230745;
    public static final int AP_DISCOVER_SPLASH_IMG_ENABLED = 2131230746;
    /**
     * Another gap: 2131230746 above and 2131230748 here, which leaves 2131230747 unnamed.
     */
    public static final int AP_EVENT_REVIEWS_ENABLED = 2131230748;
    public static final int AP_EXCLUDE_MY_SCHEDULE_FROM_LINEUP = 2131230749;
    public static final int AP_FAQ_DISABLED_IN_SOCIAL = 2131230750;
    public static final int AP_FAQ_WEBVIEW_IN_SOCIAL = 2131230751;
    public static final int AP_FORUM_ENABLED = 2131230752;
    public static final int AP_GEOFENCE_FRAMEWORK_ENABLED = 2131230753;
    public static final int AP_GEOFENCE_TEST_MODE = 2131230754;
    public static final int AP_GRID_VIEW_ENABLED = 2131230755;
    public static final int AP_HAS_BACKGROUND_AUDIO = 2131230756;
    public static final int AP_HAS_TICKET_DEEPLINK = 2131230757;
    public static final int AP_HIDE_EVENT_TYPE_COLORING = 2131230758;
    public static final int AP_HIDE_LINEUP_FILTER = 2131230759;
    /**
     * 2131230760 is skipped between the previous field (2131230759) and this one (2131230761).
     */
    public static final int AP_HIDE_TICKETS_IN_COUNTDOWN = 2131230761;
    public static final int AP_INCLUDE_OFFICIAL_NEWS = 2131230762;
    public static final int AP_LIKES_ENABLED = 2131230763;
    public static final int AP_LIMIT_TRIVIA = 2131230764;
    public static final int AP_LOCALIZED_PACKAGE = 2131230765;
    public static final int AP_MAP_PRO_FEST_LOAD_PINS = 2131230766;
    public static final int AP_MENU_WEATHER_ENABLED = 2131230767;
    public static final int AP_MY_MENU_ENABLED = 2131230768;
    public static final int AP_MY_MENU_SHOW_DOLLAR_SIGN = 2131230769;
    public static final int AP_MY_MENU_VENDORS_ENABLED = 2131230770;
    public static final int AP_MY_SCHEDULE_GRID_DEFAULT_ON = 2131230771;
    public static final int AP_NEWSLETTER_ENABLED = 2131230772;
    public static final int AP_OVERRIDE_DISPATCH_ACTIONBAR_COLOR = 2131230773;
    public static final int AP_PARTICIPANTS_SHOW_SPONSORS = 2131230774;
    public static final int AP_PHOTOBINGO_TWITTER_SHARE_ONLY = 2131230775;
    public static final int AP_PHOTOBING_HAS_PRIZES_CALLBACK = 2131230776;
    public static final int AP_PHOTO_SPINNER_MODE_ENABLED = 2131230777;
    public static final int AP_POI_DETAIL_ABOUT_SHOW_SUBTYPES = 2131230778;
    public static final int AP_POI_HIDE_INSTAGRAM = 2131230779;
    public static final int AP_POI_REVIEWS_ENABLED = 2131230780;
    public static final int AP_PROFILE_SHARE_ENABLED = 2131230781;
    public static final int AP_PROFILE_SHOW_GRADIENT = 2131230782;
    public static final int AP_PROXIMITY_FRAMEWORK_ENABLED = 2131230783;
    public static final int AP_PUSH_BACK_BUTTON_SPLASH = 2131230784;
    public static final int AP_PUSH_TAGS_ENABLED = 2131230785;
    public static final int AP_RADIO_HISTORY_ENABLED = 2131230786;
    public static final int AP_RADIO_HISTORY_PLAY_SEARCH = 2131230787;
    public static final int AP_RADIO_SHARING_ENABLED = 2131230788;
    public static final int AP_REMOVE_LINEUP = 2131230789;
    public static final int AP_REMOVE_MY_SCHEDULE = 2131230790;
    public static final int AP_REMOVE_REMINDER_STAGE_TEXT = 2131230791;
    public static final int AP_REMOVE_WHATS_HOT = 2131230792;
    public static final int AP_REMOVE_WHERE = 2131230793;
    public static final int AP_RETAIL_INCLUDE_EXCLUDED_CATEGORIES = 2131230794;
    public static final int AP_SCHEDULES_ENABLED = 2131230795;
    public static final int AP_SEPARATE_NEWS_AND_SOCIAL = 2131230796;
    public static final int AP_SHOW_SELECTED_DAY_EVENTS = 2131230797;
    public static final int AP_SHOW_SOUNDCLOUD_DISCOVER = 2131230798;
    public static final int AP_SHOW_SPLASH_VIEW = 2131230799;
    public static final int AP_SHOW_SPONSOR_ACTIONBAR_MENU = 2131230800;
    public static final int AP_SHOW_TWITTER_HASH_IN_COUNTDOWN = 2131230801;
    public static final int AP_SHOW_VENUE_MAP_PIN = 2131230802;
    public static final int AP_SOCIAL_ACTIONBAR_IMAGE_ENABLED = 2131230803;
    public static final int AP_SOCIAL_DISABLED_IN_SOCIAL = 2131230804;
    public static final int AP_SOCIAL_LIST_HEADER_ENABLED = 2131230805;
    public static final int AP_SOUNDCLOUD_SHOW_ARTIST_NAME = 2131230806;
    public static final int AP_SPONSORS_ENABLED = 2131230807;
    public static final int AP_TICKET_LIST_VIEW_ENABLED = 2131230808;
    public static final int AP_TIMES_GRID_DEFAULT_ON = 2131230809;
    public static final int AP_TIMES_SHOW_TODAY = 2131230810;
    public static final int AP_USE_MULTI_ARTIST_DEFAULT_TXT = 2131230811;
    /**
     * The GP_ group follows the AP_ group with no break, since the last AP_ value is 2131230811
     * and this one is 2131230812. Only the names show where one prefix ends; the numbers carry no
     * marker.
     */
    public static final int GP_24_HOUR_TIME_ENABLED = 2131230812;
    public static final int GP_ACTION_BAR_LOGO_ENABLED = 2131230813;
    public static final int GP_ADD_TO_SCHEDULE_IN_ARTIST = 2131230814;
    public static final int GP_APP_RATING_ENABLED = 2131230815;
    public static final int GP_ENABLE_V3_USER_ACCOUNT = 2131230816;
    public static final int GP_ENCRYPTED_SHARED_PREF = 2131230817;
    public static final int GP_EVENTS_TICKETS_REMAINING = 2131230818;
    public static final int GP_EXCLUDE_UNTYPED_EVENTS = 2131230819;
    public static final int GP_FOREIGN_DATE_ORDER = 2131230820;
    public static final int GP_GRID_VIEW_DEFAULT = 2131230821;
    public static final int GP_GRID_VIEW_ENABLED = 2131230822;
    public static final int GP_HAS_CUSTOM_RATING_GRAPHICS = 2131230823;
    public static final int GP_HAS_MAP_TUTORIALS_ENABLED = 2131230824;
    public static final int GP_HAS_SYNC_BANNER = 2131230825;
    public static final int GP_HOME_COUNTDOWN_ENABLED = 2131230826;
    public static final int GP_IMMEDIATE_UPDATE = 2131230827;
    public static final int GP_IS_IN_TEST = 2131230828;
    public static final int GP_KRUX_ENABLED = 2131230829;
    public static final int GP_LINEUP_CLICKABLE_PARTNERS = 2131230830;
    public static final int GP_LINEUP_KEEP_TABS_ENABLED = 2131230831;
    public static final int GP_LINEUP_LIST_TICKET_BTN_ENABLED = 2131230832;
    public static final int GP_LINEUP_SYNC_PROMPT_ENABLED = 2131230833;
    public static final int GP_MAIN_MENU_NOW_PLAYING_ENABLED = 2131230834;
    public static final int GP_MY_SCHEDULE_SEPARATE = 2131230835;
    public static final int GP_ONBOARDING_COMPLETE = 2131230836;
    public static final int GP_ONBOARDING_ENABLED = 2131230837;
    public static final int GP_PROFILE_ACTIONBAR_FADE_ENABLED = 2131230838;
    public static final int GP_PROFILE_BIO_EXPANDED_ENABLED = 2131230839;
    public static final int GP_REQUIRES_LOGIN_FOR_SCHEDULE = 2131230840;
    public static final int GP_RETAIL_CLICKABLE_HEADER = 2131230841;
    public static final int GP_RETAIL_HEADER_REVIEWS_ENABLED = 2131230842;
    public static final int GP_RETAIL_MY_MENU_ENABLED = 2131230843;
    public static final int GP_RETAIL_WHATS_HOT_ENABLED = 2131230844;
    public static final int GP_SCHEDULE_SHARE_ENABLED = 2131230845;
    public static final int GP_SHARING_LOCATION_ENABLED = 2131230846;
    public static final int GP_SHARING_SCHEDULE_ENABLED = 2131230847;
    public static final int GP_SHOW_CELSIUS = 2131230848;
    public static final int GP_SLACKER_RADIO_SERVICE = 2131230849;
    public static final int GP_SPLASH_BASIC_MAP_UPDATE = 2131230850;
    public static final int GP_SPLASH_SHOW_ENABLED = 2131230851;
    public static final int GP_SPLASH_SPINNER_ENABLED = 2131230852;
    public static final int GP_SYNC_MY_SCHEDULE_ENABLED = 2131230853;
    public static final int GP_USE_LOCALIZED_PACKAGE = 2131230854;
    public static final int GP_V3_DISCOVER_ENABLED = 2131230855;
    /**
     * MP_ fields continue the same count from 2131230856 through 2131230867, with no gaps inside
     * the group.
     */
    public static final int MP_DIRECTIONS_ENABLED = 2131230856;
    public static final int MP_HYBRID_MAP_ENABLED = 2131230857;
    public static final int MP_MAP_BASIC_ENABLED = 2131230858;
    public static final int MP_MAP_EMPLOYEE_ENABLED = 2131230859;
    public static final int MP_MAP_PRO_ENABLED = 2131230860;
    public static final int MP_MAP_ROADTRIP_ENABLED = 2131230861;
    public static final int MP_PINS_ENABLED_BY_DEFAULT = 2131230862;
    public static final int MP_PIN_CADDY_SPONSER_ENABLED = 2131230863;
    public static final int MP_REMOVE_EXCLUDED_POI_PINS = 2131230864;
    public static final int MP_ROTATE_GESTURE_ENABLED = 2131230865;
    public static final int MP_SHOW_UNCATEGORIZED_TYPES = 2131230866;
    public static final int MP_TILT_GESTURE_ENABLED = 2131230867;
    /**
     * SP_ fields take the four numbers 2131230868 to 2131230871, and the single UP_ field after
     * them takes 2131230872.
     */
    public static final int SP_FACEBOOK_CUSTOM_BTN_ENABLED = 2131230868;
    public static final int SP_GROUP_ME_ENABLED = 2131230869;
    public static final int SP_MASS_RELEVANCE_ENABLED = 2131230870;
    public static final int SP_SOCIAL_TWITTER_SHOW_AT_NAME = 2131230871;
    public static final int UP_IN_PRODUCTION = 2131230872;

    /**
     * The lowercase block resumes right after UP_IN_PRODUCTION at 2131230873. These abc_config_
     * fields are numbered apart from the abc_ fields at the top, so a shared prefix does not
     * guarantee neighbouring numbers.
     */
    public static final int abc_config_actionMenuItemAllCaps = 2131230873;
    public static final int abc_config_closeDialogWhenTouchOutside = 2131230874;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131230875;
    /**
     * The discover_ fields run without gaps from 2131230877 to 2131230897. The number between the
     * previous line and this one, 2131230876, belongs to custom_font_bold at the end of the class.
     */
    public static final int discover_auto_scroll_featured_artist_poi = 2131230877;
    public static final int discover_auto_scroll_featured_artists = 2131230878;
    public static final int discover_auto_scroll_featured_events = 2131230879;
    public static final int discover_auto_scroll_featured_pois = 2131230880;
    public static final int discover_auto_scroll_highest_rated_vendors = 2131230881;
    public static final int discover_auto_scroll_lineup = 2131230882;
    public static final int discover_auto_scroll_most_liked = 2131230883;
    public static final int discover_auto_scroll_most_scheduled = 2131230884;
    public static final int discover_auto_scroll_poi_categories = 2131230885;
    /**
     * These two fields sit between the auto_scroll and show_rank sets, and that placement is why
     * each show_rank number is exactly 11 above its auto_scroll partner. Inserting a field here
     * would change that offset, so one id should not be computed from another.
     */
    public static final int discover_disable_parallax_header = 2131230886;
    public static final int discover_disable_parallax_tab_background = 2131230887;
    /**
     * The show_rank fields repeat the auto_scroll names in the same order, each 11 higher than its
     * partner. For example, featured_artist_poi goes from 2131230877 to 2131230888, and lineup
     * goes from 2131230882 to 2131230893.
     */
    public static final int discover_show_rank_featured_artist_poi = 2131230888;
    public static final int discover_show_rank_featured_artists = 2131230889;
    public static final int discover_show_rank_featured_events = 2131230890;
    public static final int discover_show_rank_featured_pois = 2131230891;
    public static final int discover_show_rank_highest_rated_vendors = 2131230892;
    public static final int discover_show_rank_lineup = 2131230893;
    public static final int discover_show_rank_most_liked = 2131230894;
    public static final int discover_show_rank_most_scheduled = 2131230895;
    public static final int discover_show_rank_poi_categories = 2131230896;
    /**
     * At 2131230897, this is the highest value in the class.
     */
    public static final int discover_tab_text_all_caps = 2131230897;
    /**
     * Declared last but numbered out of order: 2131230876 fills the single gap between
     * abc_config_showMenuShortcutsWhenKeyboardPresent and the first discover_ field. Reading the
     * fields in source order therefore does not give ascending values, so sort by value wherever
     * order matters. Every number must also stay unique, because two equal constants used as case
     * labels in one switch would fail to compile.
     */
    public static final int custom_font_bold = 2131230876;
}
