package com.bridania.master;

/**
 * Layout resource ids under the names the code uses, each set from the generated R.
 */
public final class LayoutIds {
    public static final int landing = R.layout.landing;
    public static final int splash_activity = R.layout.splash_activity;
    public static final int wristband_splash = R.layout.wristband_splash;
    public static final int appetize_activity = R.layout.appetize_activity;
    public static final int appetize_card_detail = R.layout.appetize_card_detail;
    public static final int appetize_create_account = R.layout.appetize_create_account;
    public static final int appetize_logged_in = R.layout.appetize_logged_in;
    public static final int appetize_login = R.layout.appetize_login;
    public static final int appetize_not_supported = R.layout.appetize_not_supported;
    public static final int appetize_onboarding = R.layout.appetize_onboarding;
    public static final int appetize_onboarding_root_layout = R.layout.appetize_onboarding_root_layout;
}
