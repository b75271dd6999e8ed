/*
 * Holds only int constants copied from R.drawable, with no logic or state, so a drawable that is
 * renamed or deleted breaks the build here rather than at each caller.
 */
package com.bridania.master;

/**
 * Drawable resource ids under the names the code uses, each set from the generated R.
 */
public final class DrawableIds {
    public static final int onboarding_header_circle_filled = R.drawable.onboarding_header_circle_filled;
    public static final int onboarding_header_circle_outline = R.drawable.onboarding_header_circle_outline;
    /**
     * The facebook and twitter ids come as off/on pairs sharing a base name, so a pair's two
     * resources are added or removed together.
     */
    public static final int post_status_facebook_off = R.drawable.post_status_facebook_off;
    public static final int post_status_facebook_on = R.drawable.post_status_facebook_on;
    public static final int twitter_social_off = R.drawable.twitter_social_off;
    public static final int twitter_social_on = R.drawable.twitter_social_on;
    public static final int status_bar_ic = R.drawable.status_bar_ic;
    public static final int news_bg = R.drawable.news_bg;
    public static final int pause_btn = R.drawable.pause_btn;
    public static final int play_btn = R.drawable.play_btn;
}
