/*
 * Sign-up screen that collects a name, email and password, checks them locally, and passes them to
 * AppetizeManager.signUp with a SignupCallback. onCreate reads the checkout flag, themes the
 * inputs and button, sets up the action bar and its logo, and then wires the inputs.
 * validateAndSubmit runs the checks before any network call and stops at the first one that fails,
 * showing its message. sendLoginBroadcast posts a local login broadcast for receivers inside this
 * app process.
 */
package com.valtetro.android;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valtetro.android.adapters.ImageLoader2;
import com.valtetro.android.adapters.ProgressDialogs;

public class SignupActivity
        extends BaseActivity
{

    // Variables
    Dialog progressDialog;
    private boolean checkout = false;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup);

        checkout = getIntent().getBooleanExtra("checkout", false);

        lockOrientationIfNeeded();
        setupActionBar();
        setupInputs();

    }

    /**
     * Only applies theme colours: text and background colours for the three inputs, plus the
     * sign-up button's background and text colour.
     */
    private void lockOrientationIfNeeded()
    {

        // Setting text colors.
        EditText edit = (EditText) findViewById(R.id.edit_name);
        edit.setTextColor(AppetizeManager.getInstance(this).getStyles().getInputTheme().getTextColor());
        edit = (EditText) findViewById(R.id.edit_email);
        edit.setTextColor(AppetizeManager.getInstance(this).getStyles().getInputTheme().getTextColor());
        edit = (EditText) findViewById(R.id.edit_password);
        edit.setTextColor(AppetizeManager.getInstance(this).getStyles().getInputTheme().getTextColor());
        Button btn = (Button)  findViewById(R.id.btn_signup);
        AppHelper.setThemedBackground(btn,this);
        btn = (Button)  findViewById(R.id.btn_signup);
        btn.setTextColor(AppetizeManager.getInstance(this).getStyles().getAppTheme().getButtonTextColor());

        edit  = (EditText) findViewById(R.id.edit_email);
        edit.setBackgroundColor(  AppetizeManager.getInstance(this).getStyles().getInputTheme().getBackgroundColor());
        edit  = (EditText) findViewById(R.id.edit_password);
        edit.setBackgroundColor(  AppetizeManager.getInstance(this).getStyles().getInputTheme().getBackgroundColor());
        edit  = (EditText) findViewById(R.id.edit_name);
        edit.setBackgroundColor(  AppetizeManager.getInstance(this).getStyles().getInputTheme().getBackgroundColor());

    }


    private void setupInputs()
    {
        EditText pswdEdit = (EditText) findViewById(R.id.edit_password);
        // Typeface.DEFAULT keeps the password field in the same font as the other inputs, and the
        // PasswordTransformationMethod then masks the typed characters.
        pswdEdit.setTypeface(Typeface.DEFAULT);
        pswdEdit.setTransformationMethod(new PasswordTransformationMethod());
        ((EditText) findViewById(R.id.edit_name)).addTextChangedListener(new SignupNameWatcher(this));
        ((EditText) findViewById(R.id.edit_email)).addTextChangedListener(new SignupEmailWatcher(this));

        // The submit button is wired here; the text watchers above hold this activity as well.
        findViewById(R.id.btn_signup).setOnClickListener(new SignupSubmitClickListener(this));

        // The logo shows only when the config enables it for the login screen; otherwise it is
        // removed from the layout with GONE.
        if (AppetizeManager.getInstance(this).getConfig().getLoginScreenLogoVisible())
        {
            findViewById(R.id.logo).setVisibility(View.VISIBLE);
        }
        else
        {
            findViewById(R.id.logo).setVisibility(View.GONE);
        }
    }

    /**
     * Package-visible entry point for submitting; checks run in a fixed order so that only the
     * first failure's message is shown.
     */
    final void validateAndSubmit()
    {
        EditText setupName = (EditText) findViewById(R.id.edit_name);
        EditText setupEmail = (EditText) findViewById(R.id.edit_email);
        EditText setupPassword = (EditText) findViewById(R.id.edit_password);

        String name = setupName.getText().toString();
        String email = setupEmail.getText().toString();
        String password = setupPassword.getText().toString();

        // Checking fields are not empty
        if (name == null || name.length() == 0)
        {
            AppHelper.showMessageDialog(getString(R.string.msg_fields_not_empty), this);
            return;
        }

        // Checking fields are not empty
        if (email == null || email.length() == 0)
        {
            AppHelper.showMessageDialog(getString(R.string.email_not_empty), this);
            return;
        }

        // Checking fields are not empty
        if (password == null || password.length() == 0)
        {
            AppHelper.showMessageDialog(getString(R.string.valid_password), this);
            return;
        }

        // checking length of password
        if (password.length() < 8)
        {
            // The limit of 8 is passed into the short_pswd format string. A 7-character password
            // such as abc1234 shows that message with 8 filled in, and signUp is not reached.
            AppHelper.showMessageDialog(String.format(getString(R.string.short_pswd), 8), this);
            return;
        }

        // Reached only when all four checks pass.
        signUp(name, email, password);
    }

    private void signUp(String name, String email, String password)
    {
        // The dialog is kept in progressDialog so it stays reachable after this method returns.
        // Note that AppetizeManager.signUp takes email, password, then name, an order different
        // from this method's parameters.
        progressDialog = ProgressDialogs.showProgressDialog(this, getString(R.string.please_wait));

        AppetizeManager.signUp(email, password, name, SignupActivity.this, new SignupCallback(SignupActivity.this));
    }

    /**
     * The action bar uses the primary colour and a visible back button with a
     * SignupCloseClickListener, and its logo is chosen from three cases below.
     */
    private void setupActionBar()
    {
        Toolbar actionBar = (Toolbar) findViewById(R.id.actionBar);
        setSupportActionBar(actionBar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().show();
        findViewById(R.id.btn_actionbar_login).setVisibility(View.GONE);
        findViewById(R.id.btn_back_action_bar).setVisibility(View.VISIBLE);
        findViewById(R.id.main_root).setBackgroundColor(AppetizeManager.getInstance(this).getStyles().getAppTheme().getPrimaryColor());
        findViewById(R.id.btn_back_action_bar).setOnClickListener(new SignupCloseClickListener(this));
        findViewById(R.id.blacklogo).setVisibility(View.VISIBLE);
        String logoUrl =  AppetizeManager.getInstance(this).getStyles().getAppTheme().getLogoUrl();
        // Default logo: a bundled black or white drawable, chosen by useBlackLogo.
        if(AppetizeManager.getInstance(this).getStyles().getAppTheme().useDefaultLogo()){
            if(AppetizeManager.getInstance(this).getStyles().getAppTheme().useBlackLogo()){

                findViewById(R.id.blacklogo).setBackgroundResource(R.drawable.appetize_logo_black_small);


            }else{
                findViewById(R.id.blacklogo).setBackgroundResource(R.drawable.appetize_logo_white_small);
            }

        }else if(!AppetizeManager.getInstance(this).getStyles().getAppTheme().useDefaultLogo() && logoUrl != null && logoUrl.length() > 0)  {
            // Custom logo with a non-empty URL: the image is preloaded and the
            // SignupImageLoadListener receives the outcome; the blacklogo background is not set in
            // this branch.
            ImageLoader2.preloadImageWithListener(SignupActivity.this, logoUrl, 0, new SignupImageLoadListener(SignupActivity.this));
        }else {
            // No usable logo: the view's background becomes transparent and it shows the text
            // Eat/Shop in the theme's logo text colour instead.
            findViewById(R.id.blacklogo).setBackgroundResource(android.R.color.transparent);
            ((Button) findViewById(R.id.blacklogo)).setText("Eat/Shop");
            ((Button) findViewById(R.id.blacklogo)).setTextColor( AppetizeManager.getInstance(this).getStyles().getAppTheme().getLogoTextColor());
        }


        applyActionBarTextColors();
    }

    final void sendLoginBroadcast()
    {
        // Receivers must register for this exact action string; LocalBroadcastManager delivers
        // only within this process, never to other apps.
        Intent intent = new Intent("com.appetizeapp.android.login");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
