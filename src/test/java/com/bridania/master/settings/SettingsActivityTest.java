/*
 * Drives the settings screen through Robolectric. Each test builds the activity from its factory
 * intent, clicks one row by its view id, and drains the main looper so posted work and dialogs
 * appear. It then checks the started intent, the latest dialog or toast, or the stored settings.
 * setUp commits the server settings the rows read and points the Facebook SDK at an unusable
 * domain. tearDown clears the Twitter test session and any Facebook session, so a login never
 * carries into the next test. Dialog buttons are always pressed on the newest dialog, so each such
 * press must follow the click that opened it.
 */
package com.bridania.master.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bridania.master.FestivalTestSetup;
import com.bridania.master.ActivityRouter;
import com.bridania.master.ViewIds;
import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.sharing.LocationSharing;
import com.bridania.master.sharing.ScheduleSharing;
import com.bridania.master.userdata.ScheduledEvent;
import com.bridania.master.view.FestToggle;
import com.bridania.master.web.WebActivity;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.Session;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/**
 * Each row of the settings screen, clicked on the screen as SettingsActivity hosts it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * The Robolectric application, fetched again for each test in setUp.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // With the domain set to "invalid", requests the Facebook SDK builds cannot reach a real
        // Graph host while the screen runs.
        com.facebook.Settings.setFacebookDomain("invalid");
        // These keys must be committed before any screen is built, because the rows read them when
        // clicked: the feedback address, the Facebook key and the parking-map code checked by
        // parkingMapNeedsTheStaffCode.
        FestivalTestSetup.serverSettings()
                .putString("FacebookAPIKey", "1234567890")
                .putString("FeedbackEmail", "feedback@festival.example")
                .putString("ParkingMapPassword", "AB12")
                .commit();
    }

    @After
    public void tearDown() {
        // Null removes the session set in twitterLogsInAndOut, so a later Twitter login fails
        // again, as that test's first click expects.
        TwitterAuthClient.setTestSession(null);
        // Guarded because a session exists only if the test logged in;
        // closeAndClearTokenInformation also drops the cached token so it is not reopened later.
        if (Session.getActiveSession() != null) {
            Session.getActiveSession().closeAndClearTokenInformation();
        }
        Session.setActiveSession(null);
    }

    private Activity open() {
        // setup() runs create, start and resume, so every row and its click listener exist before
        // get() returns.
        return Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.createIntent(context)).setup().get();
    }

    private void click(Activity activity, int id) {
        // performClick runs the listener at once; the idle that follows runs what it posted to the
        // main looper, such as showing a dialog or a toast.
        activity.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        // Runs every task queued on the main looper up to now; work still running on other threads
        // is not waited for.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    private void logInToFacebook() {
        // Opens an active session from a made-up test-user token holding only public_profile, so
        // the screen treats the user as logged in to Facebook.
        Session.openActiveSessionWithAccessToken(context, AccessToken.createFromExistingAccessToken("token", null, null,
                AccessTokenSource.TEST_USER, Arrays.asList("public_profile")), null);
    }

    private Intent nextStarted(Activity activity) {
        // Takes the next intent started from this activity, or null when none was started, which
        // facebookLoginScreenClosesWhenLoggedIn relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void feedbackMailsTheFestival() {
        Activity activity = open();
        click(activity, ViewIds.settings_new_send_feedback);

        Intent mail = nextStarted(activity);
        // The feedback row must start an ACTION_SEND intent whose first recipient is the address
        // committed in setUp.
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@festival.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // the manifest's version
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("App Version: 1.0"));
    }

    @Test
    public void updateDataReloadsThePackage() throws Exception {
        Activity activity = open();
        click(activity, ViewIds.settings_new_update_data);
        // Right after the click, the newest dialog is the progress dialog, which stays up while
        // the package loads off the main thread.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // Polls up to 1000 times at 10 ms, about ten seconds, idling the looper each round so the
        // completion callback can dismiss the dialog; it stops early once the dialog is gone.
        for (int i = 0; i < 1000 && progress.isShowing(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertFalse(progress.isShowing());
        // The festival name comes from the reloaded package, showing the new data was applied and
        // not just that the dialog closed.
        assertEquals("Replacement Festival", AppSettings.general().getFestivalName());
    }

    @Test
    public void resetDataClearsUserDataAndLogins() {
        // One scheduled event (EventId 7) and a Twitter user id give the reset something to clear
        // in both the database and the social settings.
        ContentValues row = new ContentValues();
        row.put("EventId", 7);
        row.put("IsScheduled", 1);
        DatabaseHelper.getInstance().insert(ScheduledEvent.table.getTableName(), row, 0);
        AppSettings.social().setTwitterUserId(42);
        Activity activity = open();

        click(activity, ViewIds.settings_new_reset_update_data);
        // The reset first asks for confirmation, and only the positive button runs it.
        clickDialog(DialogInterface.BUTTON_POSITIVE);

        assertFalse(AppSettings.social().isTwitterLoggedIn());
        assertTrue(ScheduledEvent.getAllIds(DatabaseHelper.getInstance()).isEmpty());
        Intent restart = nextStarted(activity);
        // FLAG_ACTIVITY_CLEAR_TASK on the restart intent starts the app in a fresh task, while the
        // settings screen finishes itself.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resetMapDeletesTheMapData() throws Exception {
        // A maps directory holding one file, so the check proves a non-empty directory is removed
        // as a whole.
        File maps = new File(context.getFilesDir(), "maps");
        maps.mkdirs();
        new File(maps, "tiles.db").createNewFile();
        Activity activity = open();

        click(activity, ViewIds.settings_new_reset_map_data);
        clickDialog(DialogInterface.BUTTON_POSITIVE);

        assertFalse(maps.exists());
    }

    @Test
    public void twitterLogsInAndOut() {
        Activity activity = open();
        // Kept across the three clicks so its label can be read after each change of state.
        Button button = (Button) activity.findViewById(ViewIds.settings_new_twitter_login);

        // With no test session set, the login fails; the screen must report this by toast and stay
        // logged out.
        click(activity, ViewIds.settings_new_twitter_login);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Twitter login failed"));
        assertFalse(AppSettings.social().isTwitterLoggedIn());

        // A test session with user id 42 makes the next login attempt succeed.
        TwitterAuthClient.setTestSession(new TwitterSession(42, "fan"));
        click(activity, ViewIds.settings_new_twitter_login);
        assertTrue(AppSettings.social().isTwitterLoggedIn());
        assertEquals("Log out", button.getText().toString());

        // Once logged in, the same button asks to log out, and the positive button confirms it.
        click(activity, ViewIds.settings_new_twitter_login);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(AppSettings.social().isTwitterLoggedIn());
        assertEquals("Log in", button.getText().toString());
    }

    @Test
    public void facebookStartsTheLogin() {
        Activity activity = open();
        click(activity, ViewIds.settings_new_facebook_custom_login);

        // With no Facebook session, the row hands off to the SDK's login activity.
        assertEquals("com.facebook.LoginActivity", nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void facebookLoginScreenClosesWhenLoggedIn() {
        // The session must exist before the activity is built, so the login intent sees it at
        // creation.
        logInToFacebook();
        Activity activity = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.createFacebookLoginIntent(context)).setup().get();

        // With a session already open, the Facebook-login intent finishes at once, starting no
        // login activity and showing no dialog.
        assertTrue(activity.isFinishing());
        assertEquals(null, nextStarted(activity));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void parkingMapNeedsTheStaffCode() {
        Activity activity = open();
        FestToggle toggle = (FestToggle) activity.findViewById(ViewIds.settings_new_parking_map_toggle);

        // The toggle opens a dialog whose custom view is an EditText for the code; a wrong code
        // leaves the toggle off.
        click(activity, ViewIds.settings_new_parking_map_toggle);
        ((EditText) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView()).setText("wrong");
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(toggle.isOn());

        click(activity, ViewIds.settings_new_parking_map_toggle);
        ((EditText) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView()).setText("ab12");
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(toggle.isOn());
        assertFalse(AppSettings.vendor().requiresCode());
    }

    @Test
    public void emergencyContactIsShown() {
        Activity activity = open();
        click(activity, ViewIds.settings_faq_emergency_contact);

        // The text is read from the dialog's standard message view, android.R.id.message.
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("emergency"));
    }

    @Test
    public void pushOpensThePushSettings() {
        Activity activity = open();
        click(activity, ViewIds.settings_push_button);

        Intent push = nextStarted(activity);
        // The target class is resolved through ActivityRouter, and the intent must carry the
        // on_site_mode extra, whatever its value.
        assertEquals(ActivityRouter.getPushSettingsActivity(context).getName(), push.getComponent().getClassName());
        assertTrue(push.hasExtra("on_site_mode"));
    }

    @Test
    public void locationSharingNeedsFacebookAndTheLocationPermission() {
        Activity activity = open();
        // Without a Facebook session, the toggle first sends the user to the Facebook login and
        // does not turn on.
        click(activity, ViewIds.settings_new_location_share_toggle);
        assertEquals("com.facebook.LoginActivity", nextStarted(activity).getComponent().getClassName());

        logInToFacebook();
        // Once there is a session and the fine-location permission is granted, the same click
        // enables sharing and turns the toggle on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(activity, ViewIds.settings_new_location_share_toggle);

        assertTrue(LocationSharing.isEnabled());
        assertTrue(((FestToggle) activity.findViewById(ViewIds.settings_new_location_share_toggle)).isOn());
    }

    @Test
    public void scheduleSharingFollowsTheToggle() {
        // The login happens before the screen opens, so a single click enables schedule sharing
        // directly.
        logInToFacebook();
        Activity activity = open();
        click(activity, ViewIds.settings_new_schedule_share_toggle);

        assertTrue(ScheduleSharing.getInstance().isEnabled());
        assertTrue(((FestToggle) activity.findViewById(ViewIds.settings_new_schedule_share_toggle)).isOn());
    }

    @Test
    public void logoOpensTheFestivalPage() {
        Activity activity = open();
        click(activity, ViewIds.settings_new_bridania_logo);

        Intent web = nextStarted(activity);
        // The logo opens the in-app WebActivity and passes the page through the webview_url extra.
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://festival.example/home", web.getStringExtra("webview_url"));
    }
}
