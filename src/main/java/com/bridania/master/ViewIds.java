package com.bridania.master;

/**
 * View resource ids under the names the code uses, each set from the generated R.
 */
public final class ViewIds {
    public static final int txtView_splashText = R.id.txtView_splashText;
    public static final int wristband_register_btn = R.id.wristband_register_btn;
    public static final int appetize_act = R.id.appetize_act;
    public static final int appetize_amex_img = R.id.appetize_amex_img;
    public static final int appetize_card_detail_expiration = R.id.appetize_card_detail_expiration;
    public static final int appetize_card_detail_number = R.id.appetize_card_detail_number;
    public static final int appetize_card_detail_save_btn = R.id.appetize_card_detail_save_btn;
    public static final int appetize_create_account = R.id.appetize_create_account;
    public static final int appetize_discover_img = R.id.appetize_discover_img;
    public static final int appetize_logged_in_logout = R.id.appetize_logged_in_logout;
    public static final int appetize_login_already = R.id.appetize_login_already;
    public static final int appetize_login_button = R.id.appetize_login_button;
    public static final int appetize_login_email = R.id.appetize_login_email;
    public static final int appetize_login_password = R.id.appetize_login_password;
    public static final int appetize_login_signup = R.id.appetize_login_signup;
    public static final int appetize_login_support = R.id.appetize_login_support;
    public static final int appetize_mastercard_img = R.id.appetize_mastercard_img;
    public static final int appetize_onboarding_button_container = R.id.appetize_onboarding_button_container;
    public static final int appetize_onboarding_login = R.id.appetize_onboarding_login;
    public static final int appetize_onboarding_signup = R.id.appetize_onboarding_signup;
    public static final int appetize_onboarding_skip = R.id.appetize_onboarding_skip;
    public static final int appetize_onboarding_success_text = R.id.appetize_onboarding_success_text;
    public static final int appetize_signup_confirm = R.id.appetize_signup_confirm;
    public static final int appetize_signup_email = R.id.appetize_signup_email;
    public static final int appetize_signup_name = R.id.appetize_signup_name;
    public static final int appetize_signup_password = R.id.appetize_signup_password;
    public static final int appetize_visa_img = R.id.appetize_visa_img;
    public static final int root_frame = R.id.root_frame;
}
