package com.bridania.master;

/**
 * Color resource ids under the names the code uses, each set from the generated R.
 */
public final class ColorIds {
    public static final int toggle_disabled = R.color.toggle_disabled;
    public static final int toggle_off = R.color.toggle_off;
    public static final int toggle_on = R.color.toggle_on;
    public static final int divider_bg = R.color.divider_bg;
    public static final int onboarding_circle_text_s = R.color.onboarding_circle_text_s;
    public static final int onboarding_circle_text_u = R.color.onboarding_circle_text_u;
    public static final int onboarding_info_text_color = R.color.onboarding_info_text_color;
    public static final int social_main_color = R.color.social_main_color;
    public static final int white = R.color.white;
}
