/*
 * Runs the ordering screens under Robolectric against a local ordering server that is started
 * before each test and stopped after it. Each test builds real activities from the intents the
 * previous screen started, reads the shadows' started-activity queues, and hands results back with
 * receiveResult. Cart totals, promo codes, stored-card, guest, sign-in and Braintree checkouts,
 * the quick-order screen, the drink builder and the shop's categories are checked on screen and in
 * the orders the server records. The helpers share the per-test server field. Reading a
 * started-activity queue consumes it, so helpers drain the queue before any click whose start they
 * must catch.
 */
package com.valtetro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetro.android.data.Counter;
import com.valtetro.android.data.Item;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.User;
import com.valtetro.android.data.UserCallback;
import com.valtetro.android.data.Venue;
import com.valtetro.android.fragments.CartFragment;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import orderingserver.OrderingServer;

/**
 * The vendor menu, item details, the cart drawer and checkout against the replacement server,
 * joined as the app joins them: the item loader opens the menu, the menu opens the item, its
 * result lands in the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderingCartTest {

    /**
     * The application context from Robolectric, shared by the intents, the sign-in call and the
     * offline storage helpers.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Replaced in every setUp. The orders it records, counted in several tests, therefore come
     * only from the current test.
     */
    private OrderingServer server;

    @Before
    public void setUp() throws Exception {
        // The permission is granted to the application before any screen is built, so code that
        // checks it finds it already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The server comes back already configured for the app's context; tearDown stops it, so no
        // server outlives its test.
        server = OrderingTestSupport.startConfigured(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The item loader for the Burger Stand at seat 101/A/2 of Lakeside Stadium opens its menu. */
    private MainActivity openMenu() throws Exception {
        // Fetches the venue from the running server and passes it on; the two overloads below let
        // a test swap in a changed venue or counter.
        return openMenu(OrderingTestSupport.fetch(server, "/venues/1", Venue.class));
    }

    private MainActivity openMenu(Venue lakeside) throws Exception {
        return openMenu(lakeside, OrderingTestSupport.fetch(server, "/venues/1/vendors/5", Counter.class));
    }

    /**
     * The loader activity receives the venue, counter and seat as extras; the menu screen itself
     * is built from whatever intent the loader starts.
     */
    private MainActivity openMenu(Venue lakeside, Counter burgers) throws Exception {
        // The seat's section, row and seat values are "101", "A" and "2", matching the seat named
        // in the Javadoc above.
        SeatInfo seat = new SeatInfo(10002, "Lower Level", "101", "A", "2", "Level", "Section", "Row", "Seat",
                null, null, null, null, 10, 100, 1000);
        Intent intent = new Intent(context, DummyGetItemsActivity.class).putExtra("stadium", lakeside)
                .putExtra("counter", burgers).putExtra("seat_info", seat);
        final DummyGetItemsActivity loader = Robolectric.buildActivity(DummyGetItemsActivity.class, intent).setup().get();
        // A one-element array lets the anonymous check store the intent, because a captured local
        // must stay effectively final.
        final Intent[] menu = new Intent[1];
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                // Each getNextStartedActivity call removes the intent it returns. The first
                // non-null intent is therefore kept here, and the check then reports success.
                menu[0] = shadowOf(loader).getNextStartedActivity();
                return menu[0] != null;
            }
        });
        // The started intent goes through OrderingTestSupport.received before MainActivity is
        // built from it, as every started intent does in this class.
        return Robolectric.buildActivity(MainActivity.class, OrderingTestSupport.received(menu[0])).setup().get();
    }

    /** Reads one of the server's replies with one field set to the given value, as the module's model class. */
    private <T> T fetchWith(String path, String field, Object value, Class<T> type) throws Exception {
        // With unknown properties tolerated, reply fields that the model class lacks do not make
        // the read or the conversion throw.
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        @SuppressWarnings("unchecked")
        Map<String, Object> reply = mapper.readValue(new URL(server.url() + path), Map.class);
        // put replaces an existing value or adds the field. For example, login_required set to 1
        // turns the Burger Stand into a counter that needs sign-in.
        reply.put(field, value);
        // convertValue turns the edited map into the model class through the same mapper, so the
        // unknown-property setting applies here too.
        return mapper.convertValue(reply, type);
    }

    private CartFragment cart(MainActivity main) {
        // The cart is found by its fragment tag. If no fragment carries that tag the cast gives
        // null, and the getView calls in the tests throw.
        return (CartFragment) main.getSupportFragmentManager().findFragmentByTag("CartFragment");
    }

    /** Taps the menu row, picks the item's option on the details screen and adds it. */
    private void addFromMenu(MainActivity main, int row, int option) {
        // Empties the queue of for-result starts, so the poll after the click returns the details
        // intent and not an older start.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // earlier starts of the run, the menu's own included
        }
        ((ListView) main.findViewById(R.id.list)).performItemClick(null, row, 0);
        // The details screen is expected to start for a result. If the click starts nothing, this
        // line throws on the null entry.
        Intent details = shadowOf(main).getNextStartedActivityForResult().intent;
        ItemDetailsActivity detailsActivity = Robolectric.buildActivity(ItemDetailsActivity.class,
                OrderingTestSupport.received(details)).setup().get();
        // A negative option skips the option list and adds the item as it is.
        if (option >= 0) {
            ((LinearLayout) detailsActivity.findViewById(R.id.list)).getChildAt(option).performClick();
        }
        detailsActivity.findViewById(R.id.bt_add_to_cart).performClick();
        // Hands the details screen's result back to the menu as the platform would. This is how
        // the item reaches the cart.
        shadowOf(main).receiveResult(details, Activity.RESULT_OK, shadowOf(detailsActivity).getResultIntent());
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void itemWithOptionsGoesToTheCartAndQuantitiesChange() throws Exception {
        MainActivity main = openMenu();
        addFromMenu(main, 0, 0);
        addFromMenu(main, 0, 0);
        View root = cart(main).getView();
        ListView lines = (ListView) root.findViewById(R.id.cart_list);
        // The same item with the same option, added twice, is merged into one cart line rather
        // than shown as two.
        assertEquals(1, lines.getAdapter().getCount());
        View line = lines.getAdapter().getView(0, null, lines);
        assertEquals("Burger", text(line, R.id.item_name));
        assertEquals("with Cheese", text(line, R.id.additional_items));
        // 2 x (8.00 + 1.00), 8.5 % tax, the 1.00 fee and the preselected 10 % tip
        assertEquals("$18.00", text(line, R.id.item_cost));
        // The total shown is the cart fragment's own, not the line's.
        assertEquals("$22.33", text(root, R.id.total));

        // Opens edit mode. The line is rebuilt from the adapter so the view shows edit mode's
        // count label.
        root.findViewById(R.id.edit_cart_layout).performClick();
        line = lines.getAdapter().getView(0, null, lines);
        assertEquals("2", text(line, R.id.label_count));
        // One tap of the line's remove button lowers the count by one, from 2 to 1 as checked
        // below; it does not delete the line.
        line.findViewById(R.id.list_btn_remove).performClick();
        // Sends the change. The edit bar is hidden only after the update finishes, so the wait
        // below guards the next assertions.
        root.findViewById(R.id.update_cart_layout).performClick();
        final View editBar = root.findViewById(R.id.on_editing_cart);
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                return editBar.getVisibility() == View.GONE;
            }
        });
        // The adapter holds the updated data, so a fresh view is asked for instead of reading the
        // old one.
        line = lines.getAdapter().getView(0, null, lines);
        assertEquals("1", text(line, R.id.item_count));
        assertEquals("$9.00", text(line, R.id.item_cost));
        // 9.00 + 0.765 tax + 1.00 fee + 0.90 tip = 11.665, shown as $11.66.
        assertEquals("$11.66", text(root, R.id.total));
    }

    /** Types the code in the cart's promo field, applies it and waits for the server's answer. */
    private void applyPromo(final View root, String code) throws InterruptedException {
        ((EditText) root.findViewById(R.id.promo_edit_text)).setText(code);
        // Applying starts the server request. The loading view is what shows whether it is still
        // running.
        root.findViewById(R.id.apply_promo_btn).performClick();
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                // The wait ends once the loading indicator is no longer visible.
                return root.findViewById(R.id.loading).getVisibility() != View.VISIBLE;
            }
        });
    }

    @Test
    public void promoCodeLowersTheTotal() throws Exception {
        MainActivity main = openMenu();
        addFromMenu(main, 0, 0);
        View root = cart(main).getView();
        // The code is sent to the server, and the discount comes from the server's answer, not
        // from the app.
        applyPromo(root, "SAVE10");
        // the server's 10 % off 9.00, with tax and tip on the lower subtotal
        assertEquals("-$0.90", text(root, R.id.discount));
        // Subtotal 8.10; tax 8.5 % of 8.10 is 0.6885; fee 1.00; tip 0.81. That makes 10.5985,
        // shown as $10.60.
        assertEquals("$10.60", text(root, R.id.total));
    }

    /** The fan's card is stored on the server, then the fan signs in through the module. */
    private void signInWithStoredCard() throws Exception {
        // The card is stored before sign-in, so the account the app loads already has it.
        storeCard();
        signIn();
    }

    private void storeCard() throws Exception {
        // setDoOutput below turns this connection into a POST carrying the form body.
        HttpURLConnection post = (HttpURLConnection) new URL(server.url() + "/user/payment").openConnection();
        post.setDoOutput(true);
        OutputStream body = post.getOutputStream();
        // A form-encoded body for the first user with a card number, an expiry and an API key.
        body.write("user_id=1&card_number=4111111111111111&expiration_date=12%2F29&api_key=test-key".getBytes("UTF-8"));
        body.close();
        // Asking for the response code sends the request, and the assertion requires the server to
        // accept it.
        assertEquals(200, post.getResponseCode());
    }

    private void signIn() throws Exception {
        final User[] signedIn = new User[1];
        // The callback stores the loaded user for the wait below.
        AppetizeManager.loginWithCustomName(null, "fan@example.com", "secret123", null, false, context, new UserCallback() {
            @Override
            public void onUserLoaded(User user) {
                signedIn[0] = user;
            }

            // Errors are ignored here. A failed sign-in leaves signedIn[0] null, so the check
            // below never passes.
            @Override
            public void onError(Throwable t, String message) {
            }
        });
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                return signedIn[0] != null;
            }
        });
    }

    /** Clicks a button of the newest dialog (platform or support) once it shows. */
    private void answerDialog(final int button) throws Exception {
        // A one-element holder, so the anonymous check can pass the dialog out.
        final android.app.Dialog[] dialog = new android.app.Dialog[1];
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                // Both platform and support dialogs are read from ShadowDialog. The wait ends only
                // once the newest one is actually showing.
                dialog[0] = ShadowDialog.getLatestDialog();
                return dialog[0] != null && dialog[0].isShowing();
            }
        });
        // Clears the latest dialog after it is caught. The next answerDialog call then waits for a
        // new dialog instead of clicking this one again.
        ShadowDialog.reset();
        // Platform and support AlertDialog are separate classes with their own getButton, so the
        // cast follows the dialog's type.
        if (dialog[0] instanceof AlertDialog) {
            ((AlertDialog) dialog[0]).getButton(button).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog[0]).getButton(button).performClick();
        }
        // Runs the work the click posted to the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent awaitStart(final Activity activity, final Class<?> type) throws Exception {
        final Intent[] started = new Intent[1];
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                // Started intents of other classes are read and dropped. Polling continues until
                // one for the wanted class appears.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null && next.getComponent().getClassName().equals(type.getName())) {
                    started[0] = next;
                }
                return started[0] != null;
            }
        });
        // The found intent gets the same received step as the other started intents before a test
        // builds an activity from it.
        return OrderingTestSupport.received(started[0]);
    }

    /**
     * Checks the cart out with no phone number and returns the guest payment intent it starts.
     */
    private Intent checkOutAsGuest(final MainActivity main) throws Exception {
        // Old dialogs are cleared so that answerDialog waits for the one this checkout raises.
        ShadowDialog.reset();
        // The queue is drained so the poll below returns a start made after the checkout click.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // the item details started above
        }
        cart(main).getView().findViewById(R.id.btn_checkout).performClick();
        // The positive button here continues without a phone number.
        answerDialog(DialogInterface.BUTTON_POSITIVE); // no phone number
        final Intent[] started = new Intent[1];
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
                // Any for-result start is taken, whatever its class; the caller checks which
                // screen it is.
                started[0] = next != null ? next.intent : null;
                return started[0] != null;
            }
        });
        // Returned without the received step. Callers apply it before building the guest screen.
        return started[0];
    }

    @Test
    public void storedCardCheckoutReachesTheConfirmation() throws Exception {
        signInWithStoredCard();
        MainActivity main = openMenu();
        addFromMenu(main, 0, 0);
        // the Fries, which have no options, from their row's add button
        ListView menu = (ListView) main.findViewById(R.id.list);
        // The Fries have no options and are added from their own row, so no details screen or
        // result is involved.
        menu.getAdapter().getView(1, null, menu).findViewById(R.id.list_btn_add).performClick();
        // Dialogs are cleared so answerDialog cannot pick up one raised before the checkout click.
        ShadowDialog.reset();
        cart(main).getView().findViewById(R.id.btn_checkout).performClick();
        // With a stored card, the phone-number dialog comes first and the saved-card prompt
        // second.
        answerDialog(DialogInterface.BUTTON_POSITIVE); // the phone number
        answerDialog(DialogInterface.BUTTON_POSITIVE); // use the saved card
        // The confirmation is started without a result, so it is looked for in the plain
        // started-activity queue.
        Intent confirmation = awaitStart(main, ConfirmationActivity.class);
        ConfirmationActivity done = Robolectric.buildActivity(ConfirmationActivity.class, confirmation).setup().get();
        // Exactly one order reached the server.
        assertEquals(1, server.orders.size());
        // 9.00 for the Burger with Cheese leaves 4.00 for the Fries, making 13.00.
        assertEquals("13.00", String.valueOf(server.orders.get(0).get("order_subtotal")));
        // The preselected 10 % of 13.00 is 1.30.
        assertEquals("1.30", String.valueOf(server.orders.get(0).get("order_tip")));
        // the order's lines and the server's total on the confirmation
        ListView lines = (ListView) done.findViewById(R.id.list);
        assertEquals(2, lines.getAdapter().getCount());
        assertEquals("Burger", text(lines.getAdapter().getView(0, null, lines), R.id.item_name));
        assertEquals("Fries", text(lines.getAdapter().getView(1, null, lines), R.id.item_name));
        // The total shown on the confirmation must equal the order_total the server recorded, with
        // a dollar sign in front.
        assertEquals("$" + server.orders.get(0).get("order_total"), text(done.getWindow().getDecorView(), R.id.total_value));
    }

    @Test
    public void signInAtCheckoutPaysAsTheSignedInFan() throws Exception {
        storeCard();
        // The counter is marked login_required, and no one has signed in yet in this test.
        final MainActivity main = openMenu(OrderingTestSupport.fetch(server, "/venues/1", Venue.class),
                fetchWith("/venues/1/vendors/5", "login_required", 1, Counter.class));
        addFromMenu(main, 0, 0);
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // the item details started above
        }
        cart(main).getView().findViewById(R.id.btn_checkout).performClick();
        // Checkout starts LoginActivity for a result instead of going on to payment.
        Intent loginIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, OrderingTestSupport.received(loginIntent)).setup().get();
        ((EditText) login.findViewById(R.id.edit_email)).setText("fan@example.com");
        ((EditText) login.findViewById(R.id.edit_password)).setText("secret123");
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishes itself once sign-in succeeds.
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                return login.isFinishing();
            }
        });
        // Cleared before the result is delivered, so the phone-number dialog it triggers counts as
        // the newest one.
        ShadowDialog.reset();
        // Delivering the login result restarts checkout, now with the signed-in account and its
        // stored card.
        shadowOf(main).receiveResult(loginIntent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        answerDialog(DialogInterface.BUTTON_POSITIVE); // the phone number
        answerDialog(DialogInterface.BUTTON_POSITIVE); // use the saved card
        awaitStart(main, ConfirmationActivity.class);
        // The order is placed under the signed-in account's name.
        assertEquals("Test Fan", server.orders.get(0).get("customer_name"));
    }

    @Test
    public void loginRequiredCounterOffersSignInInsteadOfCheckout() throws Exception {
        MainActivity main = openMenu(OrderingTestSupport.fetch(server, "/venues/1", Venue.class),
                fetchWith("/venues/1/vendors/5", "login_required", 1, Counter.class));
        // No one is signed in during this test, which is what decides the buttons below.
        addFromMenu(main, 0, 0);
        View root = cart(main).getView();
        // On a login_required counter, a signed-out cart shows the sign-in button and hides
        // checkout.
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.btn_checkout).getVisibility());
    }

    @Test
    public void guestCheckoutPaysWithTheCardTypedAndClearsThePromo() throws Exception {
        MainActivity main = openMenu();
        addFromMenu(main, 0, 0);
        View root = cart(main).getView();
        // The promo is applied before checkout so the test can check that the order carries it and
        // the cart clears it afterwards.
        applyPromo(root, "SAVE10");
        Intent guestIntent = checkOutAsGuest(main);
        // A guest checkout, with no one signed in, opens the guest payment screen.
        assertEquals(GuestPaymentActivity.class.getName(), guestIntent.getComponent().getClassName());
        final GuestPaymentActivity guest = Robolectric.buildActivity(GuestPaymentActivity.class,
                OrderingTestSupport.received(guestIntent)).setup().get();
        ((EditText) guest.findViewById(R.id.edit_email)).setText("visitor@example.com");
        ((EditText) guest.findViewById(R.id.edit_card_number)).setText("4111111111111111");
        ((EditText) guest.findViewById(R.id.edit_exp_month)).setText("12");
        ((EditText) guest.findViewById(R.id.edit_exp_year)).setText("29");
        // With every field filled, continuing finishes the guest screen.
        guest.findViewById(R.id.btn_continue).performClick();
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                return guest.isFinishing();
            }
        });
        // The guest screen reports success, and its result intent carries the card details to the
        // menu.
        assertEquals(Activity.RESULT_OK, shadowOf(guest).getResultCode());
        // Handing the result back places the order.
        shadowOf(main).receiveResult(guestIntent, Activity.RESULT_OK, shadowOf(guest).getResultIntent());
        awaitStart(main, ConfirmationActivity.class);
        assertEquals(1, server.orders.size());
        // A guest order is recorded under the name Guest.
        assertEquals("Guest", server.orders.get(0).get("customer_name"));
        // The order subtotal is 9.00 less the 10 % promo, so 8.10.
        assertEquals("8.10", String.valueOf(server.orders.get(0).get("order_subtotal")));
        // the next cart starts with no promo, once the checkout's broadcast is delivered
        shadowOf(Looper.getMainLooper()).idle();
        // root is the same cart view used before checkout, so the cleared field and hidden
        // discount are on that view.
        assertEquals("", text(root, R.id.promo_edit_text));
        assertEquals(View.GONE, root.findViewById(R.id.discount).getVisibility());
    }

    @Test
    public void guestCheckoutWithoutAnExpiryAsksForAllFields() throws Exception {
        MainActivity main = openMenu();
        addFromMenu(main, 0, 0);
        GuestPaymentActivity guest = Robolectric.buildActivity(GuestPaymentActivity.class,
                OrderingTestSupport.received(checkOutAsGuest(main))).setup().get();
        ((EditText) guest.findViewById(R.id.edit_email)).setText("visitor@example.com");
        ((EditText) guest.findViewById(R.id.edit_card_number)).setText("4111111111111111");
        // Expiry month and year are left empty.
        guest.findViewById(R.id.btn_continue).performClick();
        // The toast is posted, so the looper runs before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(guest.getString(R.string.msg_all_compulsory), ShadowToast.getTextOfLatestToast());
        // A missing field keeps the screen open, and no order is sent.
        assertFalse(guest.isFinishing());
        assertEquals(0, server.orders.size());
    }

    @Test
    public void fastReorderOfADrinkWithTheStoredCard() throws Exception {
        signInWithStoredCard();
        // the Drinks Bar set up for quick orders
        Counter drinks = fetchWith("/venues/1/vendors/6", "quick_order_view", 1, Counter.class);
        Venue lakeside = OrderingTestSupport.fetch(server, "/venues/1", Venue.class);
        SeatInfo seat = new SeatInfo(10002, "Lower Level", "101", "A", "2", "Level", "Section", "Row", "Seat",
                null, null, null, null, 10, 100, 1000);
        Intent intent = new Intent(context, DummyGetItemsActivity.class).putExtra("stadium", lakeside)
                .putExtra("counter", drinks).putExtra("seat_info", seat);
        DummyGetItemsActivity loader = Robolectric.buildActivity(DummyGetItemsActivity.class, intent).setup().get();
        // awaitStart skips any other start and returns only the quick-order intent.
        FastOrderActivity fast = Robolectric.buildActivity(FastOrderActivity.class, awaitStart(loader, FastOrderActivity.class))
                .setup().get();

        ListView drinksList = (ListView) fast.findViewById(R.id.fast_item_list);
        // The Drinks Bar lists one item on this screen.
        assertEquals(1, drinksList.getAdapter().getCount());
        ShadowDialog.reset();
        // Adding the drink raises an age question first.
        drinksList.getAdapter().getView(0, null, drinksList).findViewById(R.id.btn_add).performClick();
        // Answering yes lets the drink into the order.
        answerDialog(DialogInterface.BUTTON_POSITIVE); // of age for alcohol
        // On this screen the saved-card prompt comes before the phone-number dialog, the opposite
        // of cart checkout.
        fast.findViewById(R.id.btn_instant_order).performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE); // use the saved card
        answerDialog(DialogInterface.BUTTON_POSITIVE); // the phone number
        awaitStart(fast, ConfirmationActivity.class);
        assertEquals(1, server.orders.size());
        // The single drink's 7.50 is the whole subtotal.
        assertEquals("7.50", String.valueOf(server.orders.get(0).get("order_subtotal")));
    }

    @Test
    public void braintreePaymentAnswersUnpaidAndShowsTheError() throws Exception {
        // Signed in without storing a card first, so there is no saved card to offer.
        signIn();
        // use_braintree set to 1 on the venue sends payment through the Braintree token path.
        final MainActivity main = openMenu(fetchWith("/venues/1", "use_braintree", 1, Venue.class));
        addFromMenu(main, 0, 0);
        ShadowDialog.reset();
        cart(main).getView().findViewById(R.id.btn_checkout).performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE); // the phone number
        // no stored card: the payment profile hands a new card back
        final Intent[] profile = new Intent[1];
        // Only a start of PaymentProfileActivity ends the wait; any other for-result start is read
        // and dropped.
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
                if (next != null && next.intent.getComponent().getClassName().equals(PaymentProfileActivity.class.getName())) {
                    profile[0] = next.intent;
                }
                return profile[0] != null;
            }
        });
        // Extras shaped like a new card from the payment profile screen: a card number and an
        // expiry.
        Intent card = new Intent().putExtra("creditCard", "4111111111111111").putExtra("expiration_date", "12/29");
        shadowOf(main).receiveResult(profile[0], Activity.RESULT_OK, card);
        final android.app.Dialog[] error = new android.app.Dialog[1];
        // Only a platform AlertDialog that is showing counts. The support dialogs answered earlier
        // do not match.
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                error[0] = ShadowDialog.getLatestDialog();
                return error[0] instanceof AlertDialog && error[0].isShowing();
            }
        });
        // Getting the payment token fails, and the message says so.
        assertEquals("Error during retrieving payment token", shadowOf((AlertDialog) error[0]).getMessage().toString());
        // The failed payment places no order.
        assertEquals(0, server.orders.size());
    }

    @Test
    public void builtDrinkWithMixerAndGarnishGoesToTheCart() throws Exception {
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // a bar's spirits and a mixer, the mixer listed first
        ArrayList<Item> bar = mapper.readValue("[{\"id\":3,\"name\":\"Tonic\",\"type\":\"MIXER\",\"is_alcohol\":0,\"cost\":1.0,\"status\":1},"
                + "{\"id\":1,\"name\":\"Vodka\",\"type\":\"MIXER\",\"is_alcohol\":1,"
                + "\"cost\":6.0,\"status\":1,\"additional_items\":[{\"id\":9,\"name\":\"Lime\",\"cost\":0.5,\"status\":1}]},"
                + "{\"id\":2,\"name\":\"Gin\",\"type\":\"MIXER\",\"is_alcohol\":1,\"cost\":7.0,\"status\":1}]",
                new TypeReference<ArrayList<Item>>() { });
        // MainActivity is started straight from an intent with the item list, skipping the loader.
        Intent intent = new Intent(context, MainActivity.class).putParcelableArrayListExtra("item", bar)
                .putExtra("stadium", OrderingTestSupport.fetch(server, "/venues/1", Venue.class))
                .putExtra("counter", OrderingTestSupport.fetch(server, "/venues/1/vendors/6", Counter.class));
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Opens the drink builder; its views exist only after the open finishes, hence the wait.
        main.findViewById(R.id.btn_drink_layout).performClick();
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                return main.findViewById(R.id.gallery) != null;
            }
        });
        // the gallery opens on its middle spirit, Gin, in the item colour on the screen's own
        View builder = main.findViewById(R.id.gallery).getRootView();
        // Position 0 is Vodka, as shown below, so Tonic is not among the gallery's entries. Of the
        // two spirits, the gallery opens on the second.
        assertEquals("Gin", text(builder, R.id.alcohol_name));
        // The spirit's name must not be drawn in the same colour as the builder's background.
        assertNotEquals(((ColorDrawable) builder.findViewById(R.id.rootView).getBackground()).getColor(),
                ((TextView) builder.findViewById(R.id.alcohol_name)).getCurrentTextColor());
        ((android.widget.Gallery) main.findViewById(R.id.gallery)).setSelection(0);
        assertEquals("Vodka", text(main.findViewById(R.id.gallery).getRootView(), R.id.alcohol_name));
        // The next step shows the mixer and garnish choices.
        main.findViewById(R.id.btn_next_step).performClick();
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                return main.findViewById(R.id.add_mixer_layout) != null;
            }
        });
        main.findViewById(R.id.add_mixer_layout).performClick();
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                return main.findViewById(R.id.mixer_list) != null;
            }
        });
        ListView mixers = (ListView) main.findViewById(R.id.mixer_list);
        // The mixer list's first row is chosen; the cart line's name shows it is Tonic.
        mixers.getAdapter().getView(0, null, mixers).performClick();
        main.findViewById(R.id.add_garnish_layout).performClick();
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                return main.findViewById(R.id.garnish_list) != null;
            }
        });
        ListView garnishes = (ListView) main.findViewById(R.id.garnish_list);
        // Choosing a garnish closes the list. The wait below holds until the garnish list has left
        // the view tree.
        garnishes.getAdapter().getView(0, null, garnishes).performClick();
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                return main.findViewById(R.id.garnish_list) == null;
            }
        });
        // Vodka 6.00 + Tonic 1.00 + Lime 0.50 = 7.50.
        assertEquals("$7.50", text(main.findViewById(R.id.total_cost).getRootView(), R.id.total_cost));
        ShadowDialog.reset();
        // An alcoholic drink asks for age before it goes into the cart.
        main.findViewById(R.id.bt_add_to_cart).performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE); // of age for alcohol
        ListView lines = (ListView) cart(main).getView().findViewById(R.id.cart_list);
        assertEquals(1, lines.getAdapter().getCount());
        View line = lines.getAdapter().getView(0, null, lines);
        // The line's name joins the spirit and the mixer, and the garnish is listed as an
        // addition.
        assertEquals("Vodka and Tonic", text(line, R.id.item_name));
        assertEquals("with Lime", text(line, R.id.additional_items));
        assertEquals("$7.50", text(line, R.id.item_cost));
    }

    @Test
    public void drinkFirstCounterWithOnlyFoodShowsTheFood() throws Exception {
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // The only item is food.
        ArrayList<Item> food = mapper.readValue("[{\"id\":50,\"name\":\"Burger\",\"type\":\"FOOD\",\"is_alcohol\":0,\"cost\":8.0,\"status\":1}]",
                new TypeReference<ArrayList<Item>>() { });
        Intent intent = new Intent(context, MainActivity.class).putParcelableArrayListExtra("item", food)
                .putExtra("stadium", OrderingTestSupport.fetch(server, "/venues/1", Venue.class))
                .putExtra("counter", fetchWith("/venues/1/vendors/5", "first_screen", "DRINK", Counter.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs the posted UI work so the tab selection is settled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The menu falls back to the food tab and lists the single Burger.
        assertTrue(main.findViewById(R.id.food_btn).isSelected());
        ListView list = (ListView) main.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void offlineMenuWithoutAStoredCounterOpensTheVenuesFood() throws Exception {
        ArrayList<Item> food = new ObjectMapper().readValue("[{\"id\":50,\"name\":\"Burger\",\"type\":\"FOOD\",\"cost\":8.0,\"status\":1}]",
                new TypeReference<ArrayList<Item>>() { });
        Venue lakeside = OrderingTestSupport.fetch(server, "/venues/1", Venue.class);
        // The venue's food count is set to 1 to match the one saved item.
        lakeside.setFoodCount(1);
        // items kept for offline use with their venue, and no counter
        AppHelper.saveVenue(context, lakeside);
        // The items are stored under the venue's id.
        AppHelper.saveOfflineItems(context, food, lakeside.getId(), -1, -1);
        // A plain Activity stands as the screen that asks for offline mode, so the menu intent can
        // be read from its started queue.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Offline mode starts the menu from the stored venue and items.
        AppetizeManager.getInstance(context).openOfflineMode(screen);
        Intent menu = OrderingTestSupport.received(shadowOf(screen).getNextStartedActivity());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, menu).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With no stored counter, the menu opens on the venue's food.
        assertTrue(main.findViewById(R.id.food_btn).isSelected());
        assertEquals(1, ((ListView) main.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void shopCategoriesFilterTheListAndTheCarouselOpensAnItem() throws Exception {
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        ArrayList<Item> shop = mapper.readValue("[{\"id\":3,\"name\":\"Shirt\",\"type\":\"MERCH\",\"cost\":20.0,\"status\":1,"
                + "\"show_in_browse\":true,\"category_groups_level_1\":[{\"id\":1,\"name\":\"Clothes\"}]},"
                + "{\"id\":4,\"name\":\"Cap\",\"type\":\"MERCH\",\"cost\":10.0,\"status\":1,"
                + "\"category_groups_level_1\":[{\"id\":2,\"name\":\"Hats\"}]},"
                + "{\"id\":5,\"name\":\"Mug\",\"type\":\"MERCH\",\"cost\":8.0,\"status\":1}]",
                new TypeReference<ArrayList<Item>>() { });
        Intent intent = new Intent(context, MainActivity.class).putParcelableArrayListExtra("item", shop)
                .putExtra("stadium", OrderingTestSupport.fetch(server, "/venues/1", Venue.class))
                .putExtra("counter", fetchWith("/venues/1/vendors/5", "vendor_type", 1, Counter.class)); // a merchandise stand
        // Threads that exist before the shop opens are recorded, so only timers started by this
        // screen are checked at the end.
        Set<Thread> earlierThreads = Thread.getAllStackTraces().keySet();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = screen.get();
        shadowOf(Looper.getMainLooper()).idle();

        android.support.v7.widget.RecyclerView categories =
                (android.support.v7.widget.RecyclerView) main.findViewById(R.id.category_horizontal_list);
        // The list gets a 1000 by 100 layout so it creates its row views; without a layout pass
        // getChildAt would find no rows.
        categories.measure(1000, 100);
        categories.layout(0, 0, 1000, 100);
        // Shirt and Cap bring named groups; the Mug has none and goes under the others entry.
        assertEquals(3, categories.getAdapter().getItemCount()); // Clothes, Hats and the others
        ListView list = (ListView) main.findViewById(R.id.list);
        // Before filtering, every item is listed.
        assertEquals(3, list.getAdapter().getCount());
        // The second entry, Hats, filters the list down to the Cap.
        categories.getChildAt(1).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Cap", ((com.valtetro.android.adapters.DrinkListAdapter) list.getAdapter()).getItemAt(0).getName());

        // The queue is drained so the carousel click's start is the one read below.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // earlier starts of the run
        }
        // The Shirt, the only item marked show_in_browse, is the one the carousel opens.
        main.findViewById(R.id.revolving_imageview).performClick();
        Intent details = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("Shirt", ((Item) details.getParcelableExtra("clicked_item")).getName());

        // closing the shop ends the carousel ring's timer
        screen.pause().stop().destroy();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Any new Timer thread must end within five seconds of the destroy.
            if (thread.getName().startsWith("Timer-") && !earlierThreads.contains(thread)) {
                thread.join(5000);
                assertFalse(thread.isAlive());
            }
        }
    }

    @Test
    public void shopOtherCategoryListsItemsOutsideTheNamedCategories() throws Exception {
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Both items have a category_name, but only the Shirt has a level-one group.
        ArrayList<Item> shop = mapper.readValue("[{\"id\":3,\"name\":\"Shirt\",\"type\":\"MERCH\",\"cost\":20.0,\"status\":1,"
                + "\"category_name\":\"Clothes\",\"category_groups_level_1\":[{\"id\":1,\"name\":\"Clothes\"}]},"
                + "{\"id\":5,\"name\":\"Mug\",\"type\":\"MERCH\",\"cost\":8.0,\"status\":1,\"category_name\":\"Kitchen\"}]",
                new TypeReference<ArrayList<Item>>() { });
        Intent intent = new Intent(context, MainActivity.class).putParcelableArrayListExtra("item", shop)
                .putExtra("stadium", OrderingTestSupport.fetch(server, "/venues/1", Venue.class))
                .putExtra("counter", fetchWith("/venues/1/vendors/5", "vendor_type", 1, Counter.class)); // a merchandise stand
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        android.support.v7.widget.RecyclerView categories =
                (android.support.v7.widget.RecyclerView) main.findViewById(R.id.category_horizontal_list);
        categories.measure(1000, 100);
        categories.layout(0, 0, 1000, 100);
        // Kitchen is not made a category of its own; the Mug falls under the others entry.
        assertEquals(2, categories.getAdapter().getItemCount()); // Clothes and the others
        categories.getChildAt(1).performClick();
        ListView list = (ListView) main.findViewById(R.id.list);
        // The others entry lists only items outside the named groups, here just the Mug.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Mug", ((com.valtetro.android.adapters.DrinkListAdapter) list.getAdapter()).getItemAt(0).getName());
    }
}
