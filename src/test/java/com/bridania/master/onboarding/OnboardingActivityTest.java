/*
 * Walks the onboarding flow that the router picks for this app. setUp sets the Facebook domain to
 * an invalid value, commits server settings and grants fine location. The test builds the routed
 * activity and presses one control per step through the click helper. That helper drains the main
 * looper after each click and then checks the page index. The share page's save button ends the
 * flow. It should leave onboarding done and proximity off, start LandingActivity and finish the
 * activity.
 */
package com.bridania.master.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bridania.master.FestivalTestSetup;
import com.bridania.master.ActivityRouter;
import com.bridania.master.LandingActivity;
import com.bridania.master.ViewIds;
import com.bridania.master.settings.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Onboarding as the router opens it: each page's button moves on, and the last one records that
 * onboarding is done and opens the first screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        com.facebook.Settings.setFacebookDomain("invalid");
        FestivalTestSetup.serverSettings().commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Work posted by the click runs in the idle call, so the page check sees the activity's state
     * after the click has been handled.
     */
    private void click(BaseOnboardingActivity activity, int id, int expectedPage) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(expectedPage, activity.getCurrentPage());
    }

    @Test
    public void pagesLeadToTheFirstScreen() {
        assertTrue(AppSettings.getUserSettings().needsOnboarding());
        // asSubclass throws ClassCastException if the router returns a class outside
        // BaseOnboardingActivity, so the test fails before building anything.
        Class<? extends BaseOnboardingActivity> route = ActivityRouter.getOnboardingActivity(context)
                .asSubclass(BaseOnboardingActivity.class);
        BaseOnboardingActivity activity = Robolectric.buildActivity(route, new Intent(context, route)).setup().get();

        click(activity, ViewIds.location_continue_btn, 1);
        click(activity, ViewIds.bluetooth_skip_btn, 2);
        // Toggling the notification switch changes a setting but keeps the flow on page 2.
        click(activity, ViewIds.onboarding_onsite_notification_toggle, 2);
        click(activity, ViewIds.onboarding_onsite_notification_next_btn, 3);
        click(activity, ViewIds.social_save_btn, 4);
        click(activity, ViewIds.onboarding_share_setup_continue_btn, 5);
        // The last click skips the helper because no page follows. The assertions below check
        // settings, the next started activity and finishing instead.
        activity.findViewById(ViewIds.share_save_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(AppSettings.getUserSettings().needsOnboarding());
        // After the bluetooth page was skipped, proximity is expected to be off.
        assertFalse(AppSettings.getConfig().isProximityEnabled());
        assertEquals(LandingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
