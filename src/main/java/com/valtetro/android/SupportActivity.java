/*
 * Support screen. onCreate sets up a themed action bar with a back button, logo and version label.
 * It then wires five buttons (call, email, Facebook, Twitter, and legal/privacy) to click
 * listeners that each hold this activity.
 */
package com.valtetro.android;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public class SupportActivity
        extends BaseActivity
{
    private boolean setupDone = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support_screen);
        setupActionBar();
        lockOrientationIfNeeded();
    }

    /**
     * Only attaches click listeners, one per support button, and applies no theming.
     */
    private void lockOrientationIfNeeded()
    {
        findViewById(R.id.btn_call_now).setOnClickListener(new CallNowListener(SupportActivity.this));
        findViewById(R.id.btn_email_us).setOnClickListener(new EmailUsListener(SupportActivity.this));
        findViewById(R.id.btn_fb).setOnClickListener(new SupportFacebookClickListener(SupportActivity.this));
        findViewById(R.id.btn_twitter).setOnClickListener(new SupportTwitterClickListener(SupportActivity.this));
        findViewById(R.id.btn_legal_privacy).setOnClickListener(new SupportLegalClickListener(SupportActivity.this));
    }

    private void setupActionBar()
    {
        Toolbar actionBar = (Toolbar) findViewById(R.id.actionBar);
        setSupportActionBar(actionBar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().show();

        findViewById(R.id.btn_actionbar_login).setVisibility(View.GONE);
        findViewById(R.id.btn_back_action_bar).setVisibility(View.VISIBLE);
        // The action bar background uses the app theme's primary colour.
        findViewById(R.id.main_root).setBackgroundColor(AppetizeManager.getInstance(this).getStyles().getAppTheme().getPrimaryColor());
        findViewById(R.id.blacklogo).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_back_action_bar).setOnClickListener(new SupportCloseClickListener(SupportActivity.this));
        // The version is a literal; the label shows it with a leading v, so 2.3 becomes v2.3, and
        // it is made visible only when the value is non-empty.
        String mVerison = "2.3";
        if(mVerison != null && mVerison.length()>0){
            findViewById(R.id.label_version_info).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.label_version_info)).setText("v" + mVerison);
        }

        applyActionBarTextColors();
    }

}
