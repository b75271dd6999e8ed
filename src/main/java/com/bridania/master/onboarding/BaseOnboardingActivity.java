/*
 * Hosts a paged onboarding flow: subclasses supply the fragment pages, the ViewPager shows them in
 * list order, and a header row of TextView circles tracks the position. Page fragments call back
 * through the implemented listener interfaces, and most callbacks funnel into goToNextPage. That
 * method either moves one page forward or, on the last page, marks onboarding complete and routes
 * onward. Back steps one page back until the first page. Launch and push intents are handed to
 * BluetoothUtils both on creation and whenever a new intent arrives.
 */
package com.bridania.master.onboarding;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridania.master.ColorIds;
import com.bridania.master.DrawableIds;
import com.bridania.master.LayoutIds;
import com.bridania.master.SplashAppActivity;
import com.bridania.master.StringIds;
import com.bridania.master.ViewIds;
import com.bridania.master.analytics.AnalyticsTracker;
import com.bridania.master.base.BaseActivity;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.push.PushTagCloseListener;
import com.bridania.master.settings.SettingsActivity;
import com.bridania.master.util.BluetoothUtils;

import java.util.List;

public abstract class BaseOnboardingActivity extends BaseActivity
        implements SharingSetupMarker,
        OnboardingActionListener,
        OnboardingFinishListener,
        SocialSetupListener,
        SharingStepListener,
        OnboardingStepCallback,
        PushTagCloseListener {

    protected ViewPager viewPager;
    private FragmentListPagerAdapter pagerAdapter;
    protected LinearLayout headerLayout;
    /**
     * Index of the page being left; it is set just before each page change so updateIndicators can
     * restyle the old and new header circles.
     */
    protected int currentPosition = 0;
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.base_onboarding_activity);
        setToolbarVisible(false);

        headerLayout = (LinearLayout) findViewById(ViewIds.onboarding_position_header);

        viewPager = (ViewPager) findViewById(ViewIds.onboarding_view_pager);
        // Keeps up to four pages on either side of the current page in memory, so with five or
        // fewer pages none of them has its view destroyed while paging.
        viewPager.setOffscreenPageLimit(4);

        // Page order comes from the subclass; the list is read once here and handed to the
        // adapter, whose count decides which page is last.
        fragments = getPages();

        pagerAdapter = new FragmentListPagerAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // The same intent is offered to both handlers; onNewIntent repeats this for intents
        // delivered to an already running instance.
        BluetoothUtils.handleLaunchIntent(getIntent(), this);
        BluetoothUtils.handlePushIntent(getIntent(), this);

        // At start both indices are 0, so updateIndicators applies the active style and then the
        // inactive style to the same first circle, which ends up with the filled drawable.
        updateIndicators(currentPosition, viewPager.getCurrentItem());
    }

    @Override
    protected void onNewIntent(Intent newIntent){
        super.onNewIntent(newIntent);
        BluetoothUtils.handleLaunchIntent(newIntent, this);
        BluetoothUtils.handlePushIntent(newIntent, this);
    }

    @Override
    public void onBackPressed(){

        // On the first page the default back handling runs; otherwise back only moves one page.
        // Example: on page 2, currentPosition becomes 2, the pager moves to 1, and
        // updateIndicators(1, 2) restyles both circles.
        if(viewPager.getCurrentItem()==0){

            super.onBackPressed();

        } else {

            currentPosition = getCurrentPage();
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            updateIndicators(viewPager.getCurrentItem(), currentPosition);
        }
    }

	public int getCurrentPage(){

		return viewPager.getCurrentItem();

	}

	/**
	 * Advances one page or, when the pager already shows the adapter's last page, finishes
	 * onboarding. With four pages, a call on item 3 completes, while a call on item 1 moves to
	 * item 2 and runs updateIndicators(2, 1).
	 */
	public void goToNextPage(){

        if(viewPager.getCurrentItem()==(pagerAdapter.getCount() - 1)){

            completeOnboarding();

        } else {

            currentPosition = getCurrentPage();
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            updateIndicators(viewPager.getCurrentItem(), currentPosition);
        }
	}

	/**
	 * Saves the completed flag first, logs the event, then starts the activity SplashAppActivity
	 * routes an empty Intent to. It finishes this activity so Back cannot return to the flow.
	 */
	protected void completeOnboarding(){

        AppSettings.getUserPreferences().setOnboardingComplete(true);

        AnalyticsTracker.trackEvent(this,
                getString(StringIds.analytics_category_onboarding),
                getString(StringIds.analytics_action_complete),
                getString(StringIds.analytics_label_onboarding_completed));

        Intent newIntent = SplashAppActivity.routeLaunchIntent(this, new Intent());
        startActivity(newIntent);
        finish();
    }

    /**
     * Styles the circle at fromIndex with the outline drawable and the onboarding_circle_text_u
     * colour, and the circle at toIndex with the filled drawable and the onboarding_circle_text_s
     * colour. Any exception is printed and stops the restyling instead of crashing. Examples are a
     * null child when an index has no circle, or a child that is not a TextView.
     */
    protected void updateIndicators(int toIndex, int fromIndex) {

        try {
            TextView fromTextView = (TextView) headerLayout.getChildAt(fromIndex);
            TextView toTextView = (TextView) headerLayout.getChildAt(toIndex);
            setActiveIndicator(fromTextView);
            setInactiveIndicator(toTextView);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void setActiveIndicator(TextView circleTextView) {
        circleTextView.setTextColor(getActiveTextColor());
        circleTextView.setBackgroundDrawable(getActiveIndicatorDrawable());
    }

    private void setInactiveIndicator(TextView circleTextView) {
        circleTextView.setTextColor(getInactiveTextColor());
        circleTextView.setBackgroundDrawable(getInactiveIndicatorDrawable());
    }

    private int getActiveTextColor() {
        return getResources().getColor(ColorIds.onboarding_circle_text_u);
    }

    private int getInactiveTextColor() {
        return getResources().getColor(ColorIds.onboarding_circle_text_s);
    }

    private Drawable getActiveIndicatorDrawable() {
        return getResources().getDrawable(DrawableIds.onboarding_header_circle_outline);
    }

    private Drawable getInactiveIndicatorDrawable() {
        return getResources().getDrawable(DrawableIds.onboarding_header_circle_filled);
    }

    /**
     * Pages in display order; called once from onCreate.
     */
    public abstract List<Fragment> getPages();

    @Override
    public void onStepAdvanced() {
        goToNextPage();
    }

    @Override
    public void onFacebookToggled() {
        AnalyticsTracker.trackEvent(this,
                getString(StringIds.analytics_category_onboarding),
                getString(StringIds.analytics_action_onboarding_login),
                getString(StringIds.analytics_label_facebook));

        Intent facebookIntent;
        // Logged-in users are sent to the Facebook settings screen and others to the login screen;
        // either is started as a new activity on top of the flow.
        if(AppSettings.getSocialPreferences().isFacebookLoggedIn()){
            facebookIntent = SettingsActivity.createFacebookSettingsIntent(this);
        }else{
            facebookIntent = SettingsActivity.createFacebookLoginIntent(this);
        }
        startActivity(facebookIntent);
    }

    @Override
    public void onTwitterClicked() {
        AnalyticsTracker.trackEvent(this,
                getString(StringIds.analytics_category_onboarding),
                getString(StringIds.analytics_action_onboarding_login),
                getString(StringIds.analytics_label_twitter));

        // Unlike Facebook, a logged-in Twitter account is logged out right here without opening
        // any screen, so the button acts as a toggle.
        if (AppSettings.getSocialPreferences().isTwitterLoggedIn()){
            AppSettings.getSocialPreferences().logOutTwitter();
        } else {
            startActivity(SettingsActivity.createTwitterLoginIntent(this));
        }
    }

    /**
     * close, onSaveClicked, onSetupComplete, onContinue and onSettingsChanged all just advance one
     * page.
     */
    @Override
    public void close() {
        goToNextPage();
    }

    @Override
    public void onSaveClicked() {
        goToNextPage();
    }

    @Override
    public void onSetupComplete() {
        goToNextPage();
    }

    @Override
    public void onContinue() {
        goToNextPage();
    }

    @Override
    public void onSettingsChanged(boolean showedNotifs, boolean nonAgeRestrictedFacebookLoggedIn) {
        goToNextPage();
    }

    /**
     * The Facebook button of the login and share page.
     */
    @Override
    public void onFinished() {
        onFacebookToggled();
    }
}
