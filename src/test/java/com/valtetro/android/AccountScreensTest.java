/*
 * Exercises the ordering module's account screens end to end against an OrderingServer started by
 * OrderingTestSupport. Each test starts activities with Robolectric, types into their fields and
 * clicks their buttons. It then waits with OrderingTestSupport.await until a screen finishes, a
 * dialog appears or a view shows the expected text, because requests complete off the main thread.
 * Each controller built by start is kept in screens and torn down after the test, before the
 * server stops. setUp clears the stored config, styles and user, so each test starts logged out.
 * Orders are posted straight to the server's checkout endpoint, and some tests then edit the
 * server's stored orders.
 */
package com.valtetro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.bridania.master.FestivalStartTest;
import com.kbeanie.imagechooser.api.ImageChooserActivity;
import com.valtetro.android.data.CreditCardDetail;
import com.valtetro.android.data.PromoItem;
import com.valtetro.android.data.User;
import com.valtetro.android.rest.JacksonConverter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import orderingserver.OrderingServer;
import retrofit.mime.TypedByteArray;

/**
 * The ordering module's account screens against the replacement server: sign-up, log-in and
 * log-out, the profile and password edits, promo codes, the stored card and the password reset
 * link.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * The application context, shared by the screens and by every User read from preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private OrderingServer server;
    /**
     * Every started screen in start order, so that tearDown can take each one through pause, stop
     * and destroy.
     */
    private final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        // Config, styles and the stored user are reset so that no state from an earlier test
        // reaches this one.
        AppetizeManager.getInstance(context).setConfig(null);
        AppetizeManager.getInstance(context).setStyles(null);
        new User(context).clearUser(context);
        // The running server that the tests query and that tearDown stops.
        server = OrderingTestSupport.startConfigured(context);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            // Each screen is taken through the rest of its lifecycle before the server stops, so
            // no screen is left running past the test.
            screen.pause().stop().destroy();
        }
        server.stop();
    }

    /** Starts a screen through its intent; it is closed after the test. */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() brings the screen to resumed, so its views and listeners exist when it is
        // returned.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private <T extends Activity> T start(Class<T> type) {
        // A plain explicit intent, for screens that need no extras or data.
        return start(type, new Intent(context, type));
    }

    @Test
    public void signUpLogOutAndLogInAgain() throws Exception {
        final SignupActivity signup = start(SignupActivity.class);
        type(signup, R.id.edit_name, "New Fan");
        type(signup, R.id.edit_email, "new@example.com");
        type(signup, R.id.edit_password, "longpass1");
        signup.findViewById(R.id.btn_signup).performClick();
        // The sign-up request completes off the main thread; on success the screen finishes itself
        // with RESULT_OK.
        awaitFinished(signup);
        assertEquals(Activity.RESULT_OK, shadowOf(signup).getResultCode());
        assertTrue(User.isLoggedIn(context));
        assertEquals("New Fan", new User(context).getUserName());

        // Logs out through the account screen, so the login below starts with no user stored.
        logOut();

        final LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edit_email, "new@example.com");
        type(login, R.id.edit_password, "longpass1");
        login.findViewById(R.id.btn_login).performClick();
        awaitFinished(login);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("new@example.com", new User(context).getEmail());
    }

    @Test
    public void logOutForgetsTheSecondaryEmailOfTheUserWhoLeft() throws Exception {
        // a user whose reply carries a secondary email is stored, as the login reply is
        String reply = "{\"id\":\"1\",\"name\":\"Test Fan\",\"email\":\"fan@example.com\",\"secondary_email\":\"a@x\"}";
        // Parsed through the app's JacksonConverter, so secondary_email is filled as from a server
        // reply, then saved as the current user.
        User previous = (User) new JacksonConverter().fromBody(new TypedByteArray("application/json", reply.getBytes("UTF-8")), User.class);
        previous.saveToPreferences(context);
        logOut();

        // the next user signs up on the same device
        SignupActivity signup = start(SignupActivity.class);
        type(signup, R.id.edit_name, "Next Fan");
        type(signup, R.id.edit_email, "next@example.com");
        type(signup, R.id.edit_password, "longpass1");
        signup.findViewById(R.id.btn_signup).performClick();
        awaitFinished(signup);
        assertEquals("Next Fan", new User(context).getUserName());
        // A secondary email left over from the earlier user would show here, so sign-up must start
        // from a cleared user.
        assertNull(new User(context).getSecondaryEmail());
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edit_email, "fan@example.com");
        type(login, R.id.edit_password, "not-the-password");
        login.findViewById(R.id.btn_login).performClick();
        // The alert shows the server's message as given, while the screen stays open and nobody is
        // logged in.
        assertEquals("Invalid email or password", awaitAlert());
        assertFalse(login.isFinishing());
        assertFalse(User.isLoggedIn(context));
    }

    @Test
    public void changePhotoThroughTheImageChooser() throws Exception {
        logIn("fan@example.com", "secret123");
        AccountInfoActivity account = start(AccountInfoActivity.class);
        // The account screen loads the profile behind a loading dialog; waiting for it to close
        // keeps the clicks below from reaching a half-filled screen.
        awaitIdle(account);
        account.findViewById(R.id.user_image).performClick();
        // The photo click starts the chooser for a result, taken from the shadow so the test can
        // answer it.
        Intent chooser = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(ImageChooserActivity.class.getName(), chooser.getComponent().getClassName());
        File photo = new File(context.getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(photo);
        // A 400 by 400 PNG in the cache directory is what the chooser returns, through the
        // thumbnail path extra.
        Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(account).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("intent_image_thumbnail_path", photo.getAbsolutePath()));
        // The upload asks for the password before it is sent.
        confirmPassword("secret123");
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                return new User(context).getProfilePhoto() != null;
            }
        });
        // the server keeps the scaled JPEG the screen uploaded
        assertTrue(new User(context).getProfilePhoto().startsWith("data:image/jpeg;base64,/9j/"));
    }

    @Test
    public void loginLinksOpenSignUpAndTheResetPage() {
        LoginActivity login = start(LoginActivity.class);
        // Register opens sign-up; forgot opens the reset page through an ACTION_VIEW intent with
        // its address as data.
        login.findViewById(R.id.btn_register).performClick();
        assertEquals(SignupActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        login.findViewById(R.id.btn_forgot).performClick();
        Intent reset = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, reset.getAction());
        assertEquals("https://connect.vendor.example/login/reset_password", reset.getDataString());
    }

    @Test
    public void changeNameAndPassword() throws Exception {
        logIn("fan@example.com", "secret123");
        final AccountInfoActivity account = start(AccountInfoActivity.class);
        awaitIdle(account);

        // Tapping the name opens an edit dialog, and saving it then asks for the password.
        account.findViewById(R.id.name).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit_value)).setText("Renamed Fan");
        edit.findViewById(R.id.btn_save).performClick();
        confirmPassword("secret123");
        awaitText(account, R.id.name, "Renamed Fan");
        // The edit dialog closes only after the update succeeds; this is checked once the new name
        // is shown.
        assertFalse(edit.isShowing());
        assertEquals("Renamed Fan", new User(context).getUserName());

        account.findViewById(R.id.btn_change_password).performClick();
        Dialog change = ShadowDialog.getLatestDialog();
        ((EditText) change.findViewById(R.id.edit_old_password)).setText("secret123");
        ((EditText) change.findViewById(R.id.edit_new_password)).setText("brandnew99");
        change.findViewById(R.id.btn_save).performClick();
        // The password change has its own dialog with old and new fields and no separate confirm
        // step.
        awaitDismissed(change);

        // Clearing the local user and logging in with the new password proves the server stored
        // it, and that the rename survived.
        new User(context).clearUser(context);
        logIn("fan@example.com", "brandnew99");
        assertEquals("Renamed Fan", new User(context).getUserName());
    }

    @Test
    public void addAPromoCodeThenRedeemItWhenTheLinkBringsTheNext() throws Exception {
        logIn("fan@example.com", "secret123");
        AccountInfoActivity account = start(AccountInfoActivity.class);
        awaitIdle(account);
        account.findViewById(R.id.promo_code).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit_value)).setText("NOPE");
        edit.findViewById(R.id.btn_save).performClick();
        // An unknown code brings the server's error as an alert and keeps the edit dialog open for
        // another try.
        assertEquals("Unknown promo code", awaitAlert());
        assertTrue(edit.isShowing());
        ((EditText) edit.findViewById(R.id.edit_value)).setText("SAVE10");
        edit.findViewById(R.id.btn_save).performClick();
        awaitText(account, R.id.promo_code, "SAVE10");
        // An accepted code is also kept on the device under the promo_code preference.
        assertEquals("SAVE10", PreferenceHelper.getString(context, "promo_code", null));

        // the promo link adds the next code, redeeming the one still open
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("valtetro://promo?promocode=FIVEOFF"));
        // Starting the account screen with a promo link applies the code from its promocode query
        // parameter.
        AccountInfoActivity linked = start(AccountInfoActivity.class, link);
        awaitText(linked, R.id.promo_code, "FIVEOFF");
        // The server's promo lists are read directly: the code that was open before must now be
        // the one redeemed, and the linked code the open one.
        PromoItem[] redeemed = OrderingTestSupport.fetch(server, "/user/1/promos?redeemed=true&api_key=test-key", PromoItem[].class);
        assertEquals(1, redeemed.length);
        assertEquals("SAVE10", redeemed[0].getPromoCode());
        PromoItem[] open = OrderingTestSupport.fetch(server, "/user/1/promos?redeemed=false&api_key=test-key", PromoItem[].class);
        assertEquals("FIVEOFF", open[0].getPromoCode());
    }

    @Test
    public void saveACard() throws Exception {
        logIn("fan@example.com", "secret123");
        Intent intent = new Intent(context, PaymentProfileActivity.class);
        intent.putExtra("com.appetizeapp.android.intent_get_card", false);
        final PaymentProfileActivity payment = start(PaymentProfileActivity.class, intent);
        type(payment, R.id.edit_card_number, "4111111111111111");
        type(payment, R.id.edit_exp_month, "12");
        type(payment, R.id.edit_exp_year, "29");
        payment.findViewById(R.id.btn_save).performClick();
        awaitFinished(payment);
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        // The device keeps only the last four digits, masked with XXXX, and the card type the
        // module assigns.
        assertEquals("XXXX1111", new User(context).getCreditCard());
        assertEquals("VISA", new User(context).getCardType());
        CreditCardDetail stored = OrderingTestSupport.fetch(server, "/user/1/payment?api_key=test-key", CreditCardDetail.class);
        assertEquals("XXXX1111", stored.getCardNumber());
        // The server stores month and two-digit year joined as MM/YY.
        assertEquals("12/29", stored.getExpirationDate());

        // the account screen shows the stored card
        AccountInfoActivity account = start(AccountInfoActivity.class);
        // A fresh account screen reads the stored card and shows the masked number on its card
        // button.
        awaitText(account, R.id.btn_add_card, "XXXX1111");
    }

    @Test
    public void currentAndPastOrdersAndOneOrdersDetail() throws Exception {
        logIn("fan@example.com", "secret123");
        // The first order has 2 burgers and the second has 1; marking the first COMPLETED leaves
        // the second as the only current order.
        placeOrder(2);
        placeOrder(1);
        // the vendor completes the first order
        server.orders.get(0).put("order_status", "COMPLETED");

        RecentOrdersActivity orders = start(RecentOrdersActivity.class);
        awaitText(orders, R.id.order_number_current, "Order 1 of 1");
        // The current order is the second one: confirmation C1002, 1 burger at $8.00, so the first
        // order's 2 burgers give the $16.00 checked below.
        assertEquals("C1002", text(orders, R.id.multiple_confirmation_code));
        assertEquals("$8.00", text(orders, R.id.subtotal));

        orders.findViewById(R.id.btn_second_layout).performClick();
        // The past tab's row shows the completed order's total cost, which is above its $16.00
        // subtotal.
        awaitText(orders, R.id.cost, "$18.36");
        // Opening the row shows that order's detail, with its own confirmation code and item
        // count.
        orders.findViewById(R.id.list_item_layout).performClick();
        awaitText(orders, R.id.order_number, "Order 1 of 1");
        assertEquals("C1001", text(orders, R.id.single_confirmation_code));
        assertEquals("$16.00", text(orders, R.id.subtotal));
        assertEquals("2", text(orders, R.id.item_count));
    }

    @Test
    public void aMealsItemsKeepTheirJoinedNameWhenItsOrderIsShownAgain() throws Exception {
        logIn("fan@example.com", "secret123");
        // A meal is two cart lines, foods 50 and 52, one of each.
        String meal = "{\"venue_id\":1,\"food_id\":50,\"quantity\":1},{\"venue_id\":1,\"food_id\":52,\"quantity\":1}";
        placeOrder(meal);
        placeOrder(1);
        placeOrder(meal);
        placeOrder(1);
        // the first two orders are done; the burger and the fries of each meal are one group
        for (int i = 0; i < 4; i++) {
            server.orders.get(i).put("order_status", i < 2 ? "COMPLETED" : "RECEIVED");
            for (Object line : (List<?>) server.orders.get(i).get("cart")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> entry = (Map<String, Object>) line;
                Map<String, Object> item = new LinkedHashMap<String, Object>((Map<String, Object>) entry.get("item"));
                item.put("group_id", 7);
                entry.put("item", item);
            }
        }

        // the first current order is a meal; the user looks at the other order and comes back
        RecentOrdersActivity orders = start(RecentOrdersActivity.class);
        // The third order, a meal, is the first current order.
        awaitText(orders, R.id.order_number_current, "Order 1 of 2");
        // Paging right and back re-renders the meal; its joined line at $12.00 must still appear
        // as one entry.
        orders.findViewById(R.id.btn_right).performClick();
        orders.findViewById(R.id.btn_left).performClick();
        assertTrue(FestivalStartTest.visibleText(orders.getWindow().getDecorView()).contains("\nBurger and Fries\n$12.00\n"));

        // the older meal, second of the past orders, shown twice
        orders.findViewById(R.id.btn_second_layout).performClick();
        // Waits until the past-orders list has loaded, using the cost shown for its second row.
        awaitText(orders, R.id.cost, "$9.68");
        orders.findViewById(R.id.list_item_layout).performClick();
        awaitText(orders, R.id.order_number, "Order 1 of 2");
        // The page turns re-render the meal detail twice, and its grouped line must survive each
        // re-render.
        orders.findViewById(R.id.btn_right).performClick();
        orders.findViewById(R.id.btn_left).performClick();
        orders.findViewById(R.id.btn_right).performClick();
        assertTrue(FestivalStartTest.visibleText(orders.getWindow().getDecorView()).contains("\nBurger and Fries\n$12.00\n"));
    }

    @Test
    public void passwordResetLinkSetsTheNewPassword() throws Exception {
        // The link carries its token in the auth query parameter, which the screen sends along
        // with the new password.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("valtetro://resetpassword?auth=token-1"));
        ForgotPasswordActivity reset = start(ForgotPasswordActivity.class, link);
        type(reset, R.id.edit_new_password, "fromthelink1");
        type(reset, R.id.edit_repeat_password, "fromthelink1");
        reset.findViewById(R.id.btn_save).performClick();
        // Waits for a dialog that has an R.id.msg view, the success message's dialog, and not just
        // any dialog.
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null;
            }
        });
        assertEquals(context.getString(R.string.password_changed),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString());
        // Logging in with the new password proves the server applied the reset.
        logIn("fan@example.com", "fromthelink1");
    }

    /** Logs in through the login screen. */
    private void logIn(String email, String password) throws InterruptedException {
        // logIn asserts success, so a rejected password fails the calling test right here.
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edit_email, email);
        type(login, R.id.edit_password, password);
        login.findViewById(R.id.btn_login).performClick();
        awaitFinished(login);
        assertTrue(User.isLoggedIn(context));
    }

    /** Logs out from the account screen and waits until no user is stored. */
    private void logOut() throws InterruptedException {
        // The account screen started here is also tracked in screens for teardown.
        start(AccountInfoActivity.class).findViewById(R.id.btn_logout).performClick();
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                return !User.isLoggedIn(context);
            }
        });
    }

    /** Places an order of burgers at the burger stand for the signed-in fan, as checkout does. */
    private void placeOrder(int burgers) throws Exception {
        // Builds one cart line for food 50 at venue 1 with the given quantity.
        placeOrder("{\"venue_id\":1,\"food_id\":50,\"quantity\":" + burgers + "}");
    }

    /** Places an order of the given cart lines at the burger stand for the signed-in fan. */
    private void placeOrder(String lines) throws Exception {
        // Sends the form fields checkout sends, with the cart as a URL-encoded JSON array; user_id
        // 1 and api_key match the logged-in fan on the server.
        String form = "user_id=1&venue_id=1&vendor_id=5&tip=0&api_key=test-key&card_number=4111111111111111&cart="
                + URLEncoder.encode("[" + lines + "]", "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/user/checkout").openConnection();
        // setDoOutput makes this a POST; any status other than 200 fails the test, and the
        // response stream is closed afterwards.
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes("UTF-8"));
        assertEquals(200, connection.getResponseCode());
        connection.getInputStream().close();
    }

    private void confirmPassword(String password) {
        // The password prompt must be the newest dialog when this runs.
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.edit_password)).setText(password);
        ask.findViewById(R.id.btn_ok).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void awaitText(final Activity activity, final int id, final String expected) throws InterruptedException {
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                // The null check covers screens whose layout does not yet hold the awaited view.
                return activity.findViewById(id) != null && expected.equals(text(activity, id));
            }
        });
    }

    /** Waits until the screen's loading dialog is gone. */
    private static void awaitIdle(final AccountInfoActivity activity) throws InterruptedException {
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                // A null loadingDialog, before any load starts, also counts as idle.
                return activity.loadingDialog == null || !activity.loadingDialog.isShowing();
            }
        });
    }

    private static void awaitDismissed(final Dialog dialog) throws InterruptedException {
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                return !dialog.isShowing();
            }
        });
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
        // Polls until any alert exists, then returns its message.
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns a missing message into "null" instead of throwing.
        return String.valueOf(shadowOf(alert).getMessage());
    }
}
