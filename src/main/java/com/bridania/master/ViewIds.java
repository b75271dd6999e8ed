package com.bridania.master;

/**
 * View resource ids under the names the code uses, each set from the generated R.
 */
public final class ViewIds {
    public static final int txtView_splashText = R.id.txtView_splashText;
    public static final int wristband_register_btn = R.id.wristband_register_btn;
    public static final int connect_LinearLayout = R.id.connect_LinearLayout;
    public static final int feed_avatar = R.id.feed_avatar;
    public static final int feed_caption = R.id.feed_caption;
    public static final int feed_image = R.id.feed_image;
    public static final int feed_time = R.id.feed_time;
    public static final int feed_title = R.id.feed_title;
    public static final int gcm_push_status_text = R.id.gcm_push_status_text;
    public static final int gps_notification_status = R.id.gps_notification_status;
    public static final int header = R.id.header;
    public static final int media_comments = R.id.media_comments;
    public static final int media_likes = R.id.media_likes;
    public static final int news_detail_message = R.id.news_detail_message;
    public static final int news_detail_subject = R.id.news_detail_subject;
    public static final int ptrLayout = R.id.ptrLayout;
    public static final int push_tag_list_view = R.id.push_tag_list_view;
    public static final int push_tag_on_site_status_btn = R.id.push_tag_on_site_status_btn;
    public static final int push_tag_on_site_wrapper = R.id.push_tag_on_site_wrapper;
    public static final int push_tag_save_btn = R.id.push_tag_save_btn;
    public static final int push_tag_select_all_container = R.id.push_tag_select_all_container;
    public static final int push_tag_selection_header_onboarding_holder = R.id.push_tag_selection_header_onboarding_holder;
    public static final int push_tag_status_btn = R.id.push_tag_status_btn;
    public static final int push_tag_title_text = R.id.push_tag_title_text;
    public static final int webview = R.id.webview;
    public static final int content_frame = R.id.content_frame;
}
