/*
 * Hosts the whole sign-in flow in one container view and swaps full-screen fragments into it in
 * response to callbacks from those fragments. onCreate configures AppetizeManager from the app's
 * config reader and then picks the first screen. After that, each callback maps a user action or
 * result to the next screen: for example, signup success leads to card detail and a saved card
 * leads to logged in. Every show method replaces the fragment in ViewIds.appetize_act without
 * adding to the back stack, so the container holds one screen at a time.
 */
package com.bridania.master.appetize;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.bridania.master.LayoutIds;
import com.bridania.master.ResourceIds;
import com.bridania.master.StringIds;
import com.bridania.master.ViewIds;
import com.bridania.master.appetize.login.AppetizeLoggedInFragment;
import com.bridania.master.appetize.login.AppetizeLoginFragment;
import com.bridania.master.appetize.login.LogoutCallback;
import com.bridania.master.appetize.login.LoginFragmentCallback;
import com.bridania.master.appetize.signup.AppetizeCardDetailFragment;
import com.bridania.master.appetize.signup.AppetizeSignupFragment;
import com.bridania.master.appetize.signup.CardDetailCallback;
import com.bridania.master.appetize.signup.SignupListener;
import com.bridania.master.base.BaseActivity;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.settings.ConfigReader;
import com.valtetro.android.AppetizeManager;
import com.valtetro.android.deserializers.AppConfig;
import com.valtetro.android.data.User;

/**
 * Implements five callback interfaces so that fragments attached here can reach the activity
 * through getHost or a cast; the callbacks switch screens, start an email intent, or, for onSkip,
 * do nothing.
 */
public class AppetizeActivity extends BaseActivity implements OnboardingCallback, LogoutCallback, LoginFragmentCallback, CardDetailCallback, SignupListener{

    /**
     * Picks the first screen. Without Bluetooth LE, only not-supported is shown. When User.isLoggedIn(this)
     * is true, a stored user goes to logged-in and no stored user goes to card detail. Otherwise
     * onboarding is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.appetize_activity);
        setTitle(getString(StringIds.appetize_title));

        // This runs before the restored-screen check below, so AppetizeManager is configured on
        // every creation, including after rotation; the staging flag passed to configure is the
        // one read back from AppConfig.
        ConfigReader rdr = AppSettings.getConfigReader();
        String apiKey = rdr.getString(StringIds.APPETIZE_API_KEY);
        AppConfig config = new AppConfig();
        config.setApiToken(apiKey);
        config.setUseStagingServer(rdr.getBoolean(ResourceIds.APPETIZE_IS_USING_STAGE_API));
        AppetizeManager.configure(this, apiKey, config.getUseStagingServer());

        // After a rotation the restored screen stays.
        if (getSupportFragmentManager().findFragmentById(ViewIds.appetize_act) != null) {
            return;
        }
        // Beacons need Bluetooth LE; without it only the "not supported" screen is shown
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            showNotSupported();
        } else if (User.isLoggedIn(this)) {
            if (hasStoredUser()) {
                showLoggedIn();
            } else {
                showCardDetail();
            }
        } else {
            showOnboarding();
        }
}

    /**
     * Like every show method, this commits a replace without addToBackStack, so the screen it
     * replaces cannot be returned to by popping.
     */
    public void showOnboarding() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(ViewIds.appetize_act, AppetizeOnboardingFragment.newInstance());
        transaction.commit();
    }

    public void showLoggedIn() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(ViewIds.appetize_act, AppetizeLoggedInFragment.newInstance());
        transaction.commit();
    }

    public void showLogin() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(ViewIds.appetize_act, AppetizeLoginFragment.newInstance());
        transaction.commit();
    }

    public void showSignup() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(ViewIds.appetize_act, AppetizeSignupFragment.newInstance());
        transaction.commit();

    }

    public void showNotSupported() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(ViewIds.appetize_act, AppetizeNotSupportedFragment.newInstance());
        transaction.commit();
    }

    public void showCardDetail() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(ViewIds.appetize_act, AppetizeCardDetailFragment.newInstance());
        transaction.commit();
    }

    /**
     * A null and an empty value from User.getCreditCard() both count as no stored user, so both lead to card
     * detail.
     */
    private boolean hasStoredUser() {
        String stored = new User(this).getCreditCard();
        return stored != null && !stored.isEmpty();
    }

    @Override
    public void onSupport() {
        // Sends to the support address from string resources with FLAG_ACTIVITY_NEW_TASK, so the
        // mail app starts in a separate task; if no installed app handles the intent,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {getString(StringIds.appetize_support_email) });
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Skip from onboarding changes nothing here, so the onboarding screen stays in place.
     */
    @Override
    public void onSkip() {}

    /**
     * The signup link on the login screen leads to the same signup screen as onSignupRequested
     * from onboarding.
     */
    @Override
    public void onSignup() {
        showSignup();
    }

    @Override
    public void onLoginRequested() {
        showLogin();
    }

    @Override
    public void onSignupRequested() {
        showSignup();
    }

    /**
     * After login, the stored card decides the next screen by the same rule as onCreate: a
     * non-empty card goes to logged in, and anything else goes to card detail.
     */
    @Override
    public void onLoginSuccess() {
        getSupportFragmentManager().popBackStack();
        if (hasStoredUser()) {
            showLoggedIn();
        } else {
            showCardDetail();
        }
    }

    /**
     * Signup success goes straight to card detail without checking for a stored card, unlike
     * onLoginSuccess.
     */
    @Override
    public void onSignupSuccess() {
        getSupportFragmentManager().popBackStack();
        showCardDetail();
    }

    /**
     * Saving a card ends the flow on the logged-in screen.
     */
    @Override
    public void onCardSaved() {
        getSupportFragmentManager().popBackStack();
        showLoggedIn();
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Logout returns to login, not onboarding. By the time this runs,
     * AppetizeLoggedInFragment.logout has already called User.logout and stopped advertising.
     */
    @Override
    public void onLogout() {
        showLogin();
    }
}
