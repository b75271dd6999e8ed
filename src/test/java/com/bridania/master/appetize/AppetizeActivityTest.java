/*
 * Drives the ordering account screens end to end against a local ordering server: login, signup,
 * card entry and logout. Each test opens the activity from its intent, waits for the module's
 * config, then types and clicks through the views and polls until the expected fragment is resumed
 * in the container. setUp fakes Bluetooth LE support and an enabled adapter, starts a new server
 * and gives its URL to the module through a system property, and tearDown stops that server.
 * Account state is checked both through the module's User and by reading from or posting to the
 * server directly.
 */
package com.bridania.master.appetize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.bridania.master.R;
import com.bridania.master.appetize.login.AppetizeLoggedInFragment;
import com.bridania.master.appetize.login.AppetizeLoginFragment;
import com.bridania.master.appetize.signup.AppetizeCardDetailFragment;
import com.valtetro.android.AppetizeManager;
import com.valtetro.android.BeaconManager;
import com.valtetro.android.OrderingTestSupport;
import com.valtetro.android.data.User;
import com.valtetro.android.data.UserCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import orderingserver.OrderingServer;

/**
 * The festival's ordering account screens, started through their intent against the ordering
 * replacement server on a device with Bluetooth LE.
 */
@RunWith(RobolectricTestRunner.class)
public class AppetizeActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private OrderingServer server;
    private AppetizeActivity activity;

    @Before
    public void setUp() throws Exception {
        // The LE feature and an enabled adapter are faked because these tests assert on beacon
        // advertising, which the saved-card screens turn on.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Each test gets its own server, and the module learns its URL through this system
        // property.
        server = new OrderingServer(0);
        System.setProperty("valtetro.api.url", server.url());
        OrderingTestSupport.freshModule();
    }

    @After
    public void tearDown() {
        // Stopping the server after each test keeps it from answering a later test's requests.
        server.stop();
    }

    @Test
    public void loginLeadsToCardDetail() throws Exception {
        open();
        click(R.id.appetize_onboarding_login);
        type(R.id.appetize_login_email, "fan@example.com");
        type(R.id.appetize_login_password, "abcd");
        click(R.id.appetize_login_button);
        // a password under 5 characters is refused before any request
        assertEquals(context.getString(R.string.appetize_short_pswd),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The retry types a password long enough to pass the length check, so the request reaches
        // the server.
        type(R.id.appetize_login_password, "secret123");
        click(R.id.appetize_login_button);
        awaitScreen(AppetizeCardDetailFragment.class);
        assertTrue(User.isLoggedIn(context));
    }

    @Test
    public void signupCreatesAccount() throws Exception {
        open();
        click(R.id.appetize_onboarding_signup);
        type(R.id.appetize_signup_email, "new@example.com");
        type(R.id.appetize_signup_name, "New Fan");
        type(R.id.appetize_signup_password, "secret123");
        type(R.id.appetize_signup_confirm, "secret123");
        click(R.id.appetize_create_account);
        awaitScreen(AppetizeCardDetailFragment.class);
        assertEquals("New Fan", new User(context).getUserName());
        // Logging in again with the new credentials shows that the server stored the account, not
        // only the local user; logIn returns the email on success.
        assertEquals("new@example.com", logIn("new@example.com", "secret123"));
    }

    @Test
    public void savedCardOpensLoggedInScreenWhichAdvertises() throws Exception {
        // The user is logged in before the screens open, so they start authenticated and go to
        // card detail because the server holds no card for this user yet.
        logIn("fan@example.com", "secret123");
        open();
        awaitScreen(AppetizeCardDetailFragment.class);
        // deleting back over a group's space removes it, rather than adding it again
        type(R.id.appetize_card_detail_number, "41111");
        EditText number = (EditText) activity.findViewById(R.id.appetize_card_detail_number);
        // Typing 41111 shows as "4111 1". Deleting indices 4 to 6 removes " 1", the space together
        // with the digit after it, which leaves 4111.
        number.getText().delete(4, 6);
        assertEquals("4111", text(R.id.appetize_card_detail_number));
        type(R.id.appetize_card_detail_number, "4111111111111111");
        // the number is grouped as it is typed, and a number alone does not enable saving
        assertEquals("4111 1111 1111 1111", text(R.id.appetize_card_detail_number));
        assertFalse(activity.findViewById(R.id.appetize_card_detail_save_btn).isEnabled());
        // Typed one digit at a time, 1230 is formatted into month and year as 12/30.
        type(R.id.appetize_card_detail_expiration, "1230");
        assertEquals("12/30", text(R.id.appetize_card_detail_expiration));
        click(R.id.appetize_card_detail_save_btn);
        awaitScreen(AppetizeLoggedInFragment.class);

        // The server keeps the card masked down to its last four digits in user 1's payment
        // record.
        assertEquals("XXXX1111", OrderingTestSupport.fetch(server, "/user/1/payment", Map.class).get("card_number"));
        assertTrue(BeaconManager.getInstance(activity).isAdvertising());
    }

    @Test
    public void logoutStopsAdvertisingAndShowsLogin() throws Exception {
        // a user whose card the server already holds goes straight to the logged-in screen
        post("/user/payment", "user_id=1&card_number=5555555555554444&expiration_date=12/30");
        logIn("fan@example.com", "secret123");
        open();
        awaitScreen(AppetizeLoggedInFragment.class);
        assertTrue(BeaconManager.getInstance(activity).isAdvertising());

        // The logout click must both clear the stored user and stop advertising before the login
        // screen appears.
        click(R.id.appetize_logged_in_logout);
        awaitScreen(AppetizeLoginFragment.class);
        assertFalse(User.isLoggedIn(context));
        assertFalse(BeaconManager.getInstance(activity).isAdvertising());
    }

    /** Starts the screens by their intent and waits until the festival's key has fetched the module's config. */
    private void open() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so its first fragment is
        // already attached when the config wait begins.
        activity = Robolectric.buildActivity(AppetizeActivity.class, new Intent(context, AppetizeActivity.class)).setup().get();
        awaitConfig();
    }

    /**
     * Polls through OrderingTestSupport.await until the module reports a config that is not null.
     */
    private void awaitConfig() throws InterruptedException {
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                return AppetizeManager.getInstance(context).getConfig() != null;
            }
        });
    }

    /**
     * Logs in through the ordering module, as the login screen does: configured with the festival's
     * key first (a config left by an earlier test's late reply does not point the module at this
     * test's server); the user's email or the error.
     */
    private String logIn(String email, String password) throws Exception {
        AppetizeManager.configure(context, context.getString(R.string.APPETIZE_API_KEY), false);
        awaitConfig();
        // Both callbacks write into the one slot, so success and failure each end the wait, and
        // only the returned string tells them apart.
        final String[] outcome = new String[1];
        AppetizeManager.login(null, email, password, false, context, new UserCallback() {
            @Override
            public void onUserLoaded(User user) {
                outcome[0] = user.getEmail();
            }

            @Override
            public void onError(Throwable throwable, String errorMessage) {
                outcome[0] = errorMessage;
            }
        });
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                return outcome[0] != null;
            }
        });
        return outcome[0];
    }

    /**
     * The wait succeeds only when the container holds a fragment of exactly this class and that
     * fragment is resumed, so a subclass or a fragment that is still starting does not count.
     */
    private void awaitScreen(final Class<? extends Fragment> screen) throws InterruptedException {
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.appetize_act);
                return shown != null && shown.getClass() == screen && shown.isResumed();
            }
        });
    }

    /**
     * Idling the main looper after the click runs the work the click posted, such as fragment
     * transactions and the alert dialog.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Enters the value one key at a time, as the text watchers and filters see typing. */
    private void type(int id, String value) {
        EditText field = (EditText) activity.findViewById(id);
        // Clearing the field first lets it be typed again, as the password retry and the card
        // number do.
        field.setText("");
        for (char c : value.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    /**
     * Sets up server state with a form POST that bypasses the app, and any status other than 200
     * fails the test.
     */
    private void post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes("UTF-8"));
        assertEquals(200, connection.getResponseCode());
    }

    private String text(int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
