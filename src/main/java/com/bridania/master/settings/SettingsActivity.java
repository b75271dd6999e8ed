package com.bridania.master.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bridania.master.ActivityRouter;
import com.bridania.master.StringIds;
import com.bridania.master.base.BaseActivity;
import com.facebook.Session;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

/**
 * Host of SettingsFragment. The extra AUTO_LOGIN_TYPE is handed to the fragment as its argument:
 * 1 logs in to Facebook and closes, 2 logs in to Twitter and closes, 3 opens the Facebook
 * logout while logged in; without it the screen stays open.
 */
public class SettingsActivity extends BaseActivity implements SettingsActions {

    public static final String AUTO_LOGIN_TYPE = "AUTO_LOGIN_TYPE";

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    public static Intent createFacebookIntent(Context context) {
        return createIntent(context).putExtra(AUTO_LOGIN_TYPE, 1);
    }

    public static Intent createFacebookLoginIntent(Context context) {
        return createFacebookIntent(context);
    }

    public static Intent createFacebookSettingsIntent(Context context) {
        return createIntent(context).putExtra(AUTO_LOGIN_TYPE, 3);
    }

    public static Intent createTwitterIntent(Context context) {
        return createIntent(context).putExtra(AUTO_LOGIN_TYPE, 2);
    }

    public static Intent createTwitterLoginIntent(Context context) {
        return createTwitterIntent(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            if (getIntent().hasExtra(AUTO_LOGIN_TYPE)) {
                arguments.putInt(AUTO_LOGIN_TYPE, getIntent().getIntExtra(AUTO_LOGIN_TYPE, -1));
            }
            SettingsFragment fragment = new SettingsFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    /**
     * The Facebook login button starts its login from this activity, so the result goes to the
     * session here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Session session = Session.getActiveSession();
        if (session != null) {
            session.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * After a reset the app starts over from its splash, which loads the data again.
     */
    @Override
    public void resetData() {
        Intent intent = new Intent(this, ActivityRouter.getHomeActivity());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void loginTwitter() {
        new TwitterAuthClient().authorize(this, new TwitterLoginCallback(this));
    }

    @Override
    public void showEmergencyContact() {
        new AlertDialog.Builder(this)
                .setTitle(StringIds.settings_emergency_contact)
                .setMessage(StringIds.settings_emergency_contact_message)
                .setPositiveButton(StringIds.general_ok, null)
                .show();
    }
}
