/*
 * Runs an email and password sign-in form themed from the shared style settings. Button listeners
 * call back into attemptLogin, openSignup and openResetPassword. attemptLogin checks the fields
 * before login shows a progress dialog and calls the shared login routine with a result callback.
 * A successful sign-up started here closes this screen with RESULT_OK as well.
 * broadcastLoginIntent lets local receivers know a login happened.
 */
package com.valtetro.android;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valtetro.android.adapters.ImageLoader2;
import com.valtetro.android.adapters.ProgressDialogs;
import com.valtetro.android.dialogs.DialogHelper;

public class LoginActivity extends BaseActivity {

    /**
     * Passed to the login call; when the launching Intent has none, login fills it from the config
     * timestamp.
     */
    private String venueId;
    private boolean checkout = false;

    Dialog progressDialog;
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        checkout = getIntent().getBooleanExtra("checkout", false);
        venueId = getIntent().getStringExtra("venue_id");
        lockOrientationIfNeeded();
        setupActionBar();
        setupViews();
    }

    /**
     * Applies the form and button theme colors.
     */
    private void lockOrientationIfNeeded() {
        ((EditText) findViewById(R.id.edit_email)).setTextColor(AppetizeManager.getInstance(this).getStyles().getFormTheme().getTextColor());
        ((EditText) findViewById(R.id.edit_password)).setTextColor(AppetizeManager.getInstance(this).getStyles().getFormTheme().getTextColor());

        // Both buttons get the same themed background and button text color.
        AppHelper.setThemedBackground((Button) findViewById(R.id.btn_login), this);
        ((Button) findViewById(R.id.btn_login)).setTextColor(AppetizeManager.getInstance(this).getStyles().getButtons().getButtonTextColor());
        AppHelper.setThemedBackground((Button) findViewById(R.id.btn_register), this);
        ((Button) findViewById(R.id.btn_register)).setTextColor(AppetizeManager.getInstance(this).getStyles().getButtons().getButtonTextColor());

        findViewById(R.id.edit_email).setBackgroundColor(AppetizeManager.getInstance(this).getStyles().getFormTheme().getBackgroundColor());
        findViewById(R.id.edit_password).setBackgroundColor(AppetizeManager.getInstance(this).getStyles().getFormTheme().getBackgroundColor());
    }

    private void setupViews() {
        EditText typefaceEditText = (EditText) findViewById(R.id.edit_password);
        // The default typeface keeps the password field in the same font as the email field, while
        // the transformation method masks the typed characters.
        typefaceEditText.setTypeface(Typeface.DEFAULT);
        typefaceEditText.setTransformationMethod(new PasswordTransformationMethod());

        Button loginButton = (Button) findViewById(R.id.btn_login);

        // The config's login label is used when non-empty; null or empty falls back to the string
        // resource.
        String loginTxt = AppetizeManager.getInstance(this).getConfig().getLoginLabel();
        if (loginTxt != null && loginTxt.length() > 0) {
            loginButton.setText(AppetizeManager.getInstance(this).getConfig().getLoginLabel());
        } else {
            loginButton.setText(R.string.login);
        }

        findViewById(R.id.btn_login).setOnClickListener(new LoginSubmitClickListener(this));

        findViewById(R.id.btn_register).setOnClickListener(new LoginForgotClickListener(this));

        findViewById(R.id.btn_forgot).setOnClickListener(new LoginSignUpClickListener(this));


        // The config flag alone decides whether the logo shows.
        if (AppetizeManager.getInstance(this).getConfig().getLoginScreenLogoVisible()) {
            findViewById(R.id.logo).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.logo).setVisibility(View.GONE);
        }
    }

    final void openResetPassword(){
        // The config's staging flag selects the staging reset page instead of the production one;
        // either one opens in an external app through ACTION_VIEW.
        String url = AppetizeManager.getInstance(this).getConfig().getUseStagingServer() ? "https://connect.stg.vendor.example/login/reset_password"
                : "https://connect.vendor.example/login/reset_password";
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    final void openSignup(){
        // Request code 3432 must match the check in onActivityResult.
        startActivityForResult(new Intent(this, SignupActivity.class), 3432);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful sign-up counts as a login, so this screen ends with OK too; a cancelled
        // sign-up leaves the form open.
        if (requestCode == 3432 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    final void attemptLogin(){
        EditText email = (EditText) findViewById(R.id.edit_email);
        EditText password = (EditText) findViewById(R.id.edit_password);
        String loginEmail = email.getText().toString();
        String loginPass = password.getText().toString();
        // Email is checked first, so with both fields empty only the email message appears;
        // neither field's format is checked, only that it is non-empty.
        if (loginEmail != null && loginEmail.length() > 0) {
            if (loginPass.length() > 0) {
                login(loginEmail, loginPass);
            } else {
                DialogHelper.showInfoDialog(this, getResources().getString(R.string.valid_password));
            }
        } else {
            DialogHelper.showInfoDialog(this, getResources().getString(R.string.valid_email));
        }
    }


    private void login(String loginEmail, String loginPass) {
        // The progress dialog is stored in a field so the callback can reach it after the login
        // call returns.
        progressDialog = ProgressDialogs.showProgressDialog(this, getString(R.string.please_wait));
        // A missing or empty venue id is replaced with the config timestamp as a string; the
        // replacement stays in the field for later attempts.
        if(venueId == null || venueId.length() == 0){
            venueId = String.valueOf(AppetizeManager.getInstance(this).getConfig().getTimestamp());
        }
        AppetizeManager.loginWithCustomName(venueId, loginEmail, loginPass, null, false, this, new LoginResultCallback(this));
    }

    /**
     * Sets up the custom action bar. Obtains Action bar as
     * {@link BaseActivity} is a Base Activity.
     */
    private void setupActionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.actionBar));
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().show();

        findViewById(R.id.main_root).setBackgroundColor(AppetizeManager.getInstance(this).getStyles().getButtons().getPageBackground());


        findViewById(R.id.btn_actionbar_login).setVisibility(View.GONE);
        findViewById(R.id.btn_back_action_bar).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_back_action_bar).setOnClickListener(new LoginCloseClickListener(this));
        findViewById(R.id.blacklogo).setVisibility(View.VISIBLE);
        String logoUrl = AppetizeManager.getInstance(this).getStyles().getButtons().getLogoUrl();
        // The logo follows the same three cases as the item screen: built-in black or white
        // drawable, an image loaded from the logo URL, or plain text in the logo text color.
        if(AppetizeManager.getInstance(this).getStyles().getButtons().hasLogo()){
            if(AppetizeManager.getInstance(this).getStyles().getButtons().isLogoBlack()){
                findViewById(R.id.blacklogo).setBackgroundResource(com.valtetro.android.R.drawable.appetize_logo_black_small);
            }else{
                findViewById(R.id.blacklogo).setBackgroundResource(com.valtetro.android.R.drawable.appetize_logo_white_small);
            }
        }else if(!AppetizeManager.getInstance(this).getStyles().getButtons().hasLogo() && logoUrl != null && logoUrl.length() > 0){
            ImageLoader2.preloadImageWithListener(this, logoUrl, 0, new LoginImageLoadingListener(this));
        }else{
            findViewById(R.id.blacklogo).setBackgroundResource(android.R.color.transparent);
            ((Button) findViewById(R.id.blacklogo)).setText("Eat/Shop");
            ((Button) findViewById(R.id.blacklogo)).setTextColor(AppetizeManager.getInstance(this).getStyles().getButtons().getLogoTextColor());
        }

        applyActionBarTextColors();
    }

    final void broadcastLoginIntent(){
        // Sent through LocalBroadcastManager, so only receivers registered with it in this app's
        // process get the action.
        Intent intent = new Intent("com.appetizeapp.android.login");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

}
