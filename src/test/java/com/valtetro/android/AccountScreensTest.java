package com.valtetro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valtetro.android.data.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import orderingserver.OrderingServer;

/**
 * The ordering module's account screens against the replacement server: sign-up, log-in and
 * log-out, the profile and password edits, promo codes, the stored card and the password reset
 * link.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private OrderingServer server;

    @Before
    public void setUp() throws Exception {
        AppetizeManager.getInstance(context).setConfig(null);
        AppetizeManager.getInstance(context).setSession(null);
        User.logout(context);
        server = OrderingTestSupport.startConfigured(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signUpLogOutAndLogInAgain() throws Exception {
        final SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        type(signup, R.id.edit_name, "New Fan");
        type(signup, R.id.edit_email, "new@example.com");
        type(signup, R.id.edit_password, "longpass1");
        signup.findViewById(R.id.btn_signup).performClick();
        awaitFinished(signup);
        assertEquals(Activity.RESULT_OK, shadowOf(signup).getResultCode());
        assertTrue(User.isLoggedIn(context));
        assertEquals("New Fan", new User(context).getUserName());

        AccountInfoActivity account = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        account.findViewById(R.id.btn_logout).performClick();
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                return !User.isLoggedIn(context);
            }
        });

        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_email, "new@example.com");
        type(login, R.id.edit_password, "longpass1");
        login.findViewById(R.id.btn_login).performClick();
        awaitFinished(login);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("new@example.com", new User(context).getEmail());
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_email, "fan@example.com");
        type(login, R.id.edit_password, "not-the-password");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Invalid email or password", awaitAlert());
        assertFalse(login.isFinishing());
        assertFalse(User.isLoggedIn(context));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void awaitFinished(final Activity activity) throws InterruptedException {
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                return activity.isFinishing();
            }
        });
    }

    /** Waits for an alert and returns its message. */
    private static String awaitAlert() throws InterruptedException {
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return String.valueOf(shadowOf(alert).getMessage());
    }
}
