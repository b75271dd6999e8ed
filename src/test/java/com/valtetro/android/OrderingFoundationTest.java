/*
 * Exercises the ordering module's configuration, cart pricing, checkout and callback error paths
 * against a local OrderingServer obtained from OrderingTestSupport.startConfigured in setUp and
 * stopped in tearDown. Asynchronous calls report through callbacks that write one shared slot,
 * outcome[0]. record() clears that slot and returns such a callback, and awaitOutcome polls until
 * something is written, so each call is followed by awaitOutcome before its result is asserted.
 * burgersAndSoda builds the same three-line cart from the server's own venue, vendor and item
 * replies, giving the pricing and checkout tests a known 19.00 subtotal.
 */
package com.valtetro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.valtetro.android.data.CartCallback;
import com.valtetro.android.data.CartInfo;
import com.valtetro.android.data.Counter;
import com.valtetro.android.data.Item;
import com.valtetro.android.data.ItemCart;
import com.valtetro.android.data.TipOption;
import com.valtetro.android.data.User;
import com.valtetro.android.data.UserCallback;
import com.valtetro.android.data.Venue;
import com.valtetro.android.deserializers.AppConfig;
import com.valtetro.android.rest.JacksonConverter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;

import orderingserver.OrderingServer;
import retrofit.mime.TypedByteArray;

/**
 * The ordering module's foundation against the replacement server: configuration, cart pricing,
 * checkout and the error path of every REST callback.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderingFoundationTest {

    /**
     * Robolectric's application context, passed to every module call below.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private OrderingServer server;
    /**
     * A one-element array rather than a String field, so the anonymous callbacks can write to it.
     * Null means no callback has answered yet. Any non-null value, either "ok" or an error
     * message, ends awaitOutcome.
     */
    private final String[] outcome = new String[1];

    @Before
    public void setUp() throws Exception {
        // Clears the configuration and styles the manager holds before the server is started, so
        // the values asserted later cannot be leftovers from an earlier test.
        AppetizeManager.getInstance(context).setConfig(null);
        AppetizeManager.getInstance(context).setStyles(null);
        server = OrderingTestSupport.startConfigured(context);
    }

    @After
    public void tearDown() {
        // Stops this test's server; the next test's setUp obtains another one.
        server.stop();
    }

    @Test
    public void configLoadAppliesSettingsAndStyles() {
        AppConfig config = AppetizeManager.getInstance(context).getConfig();
        assertEquals("test-key", config.getApiToken());
        assertEquals("lakeside", config.getVenueIdentifier());
        assertEquals("festival", config.getSourceJSONParameter());
        assertTrue(config.getAppetizeLogEnabled());
        assertTrue(config.getShouldPreselectDefaultTip());
        // parseColor yields a packed ARGB int, so the theme's text colour is compared as an int,
        // not as the hex string.
        assertEquals(Color.parseColor("#212121"), AppetizeManager.getInstance(context).getStyles().getThemeColors().getTextColor());
        assertTrue(AppetizeManager.getInstance(context).getStyles().getAppTheme().useDefaultLogo());
    }

    @Test
    public void cartTotalsAddTipTaxFeeAndPromoCode() throws Exception {
        // Before any promo the total is 19.00 + 1.90 tip + 1.62 tax (8.5 % of 19.00 is 1.615,
        // rounded up) + 1.00 fee = 23.52. setScale(2) without a rounding mode throws
        // ArithmeticException if rounding is needed, so the total must already be exact to the
        // cent.
        CartInfo cart = burgersAndSoda();
        // counter rates: 8.5 % tax on 19.00, a flat 1.00 fee and a 10 % tip
        assertEquals(new BigDecimal("23.52"), cart.getTotal(context, true).setScale(2));

        // record() is evaluated before the call and clears outcome, so awaitOutcome waits for this
        // promo reply and not an earlier one.
        cart.applyPromoCode2(context, "SAVE10", record());
        awaitOutcome();
        assertEquals("ok", outcome[0]);
        // the server takes 10 % off (17.10) and taxes the discounted subtotal (1.45)
        assertEquals(new BigDecimal("1.90"), cart.getSavings().setScale(2, BigDecimal.ROUND_HALF_UP));
        // 21.26 = 17.10 + 1.71 tip + 1.45 tax + 1.00 fee. After the discount, the tip is taken on
        // 17.10 rather than 19.00, just as the tax is.
        assertEquals(new BigDecimal("21.26"), cart.getTotal(context, true).setScale(2));

        // A code the server rejects comes back through onError, and its message is what outcome
        // holds.
        cart.applyPromoCode2(context, "NOSUCHCODE", record());
        awaitOutcome();
        assertEquals("The promo code NOSUCHCODE is not valid", outcome[0]);
    }

    @Test
    public void checkoutCreatesAnOrder() throws Exception {
        // outcome starts null in each new test instance, so this login callback can write to it
        // without record(). The cart is built only after login has answered.
        AppetizeManager.login(null, "fan@example.com", "secret123", false, context, new UserCallback() {
            @Override
            public void onUserLoaded(User user) {
                outcome[0] = "ok";
            }

            @Override
            public void onError(Throwable throwable, String errorMessage) {
                outcome[0] = errorMessage;
            }
        });
        awaitOutcome();
        CartInfo cart = burgersAndSoda();
        // record() clears the login's "ok" before checkout starts, so the later assertion of "ok"
        // is the checkout's own.
        cart.startCheckout(context, "4111111111111111", "12/30", "VISA", record());
        awaitOutcome();

        assertEquals("ok", outcome[0]);
        assertEquals(1, server.orders.size());
        // The stored order carries, as a string, the user id from the successful login.
        assertEquals("1", server.orders.get(0).get("user_id"));
        // 19.00 + 1.90 tip + 1.62 tax + 1.00 fee
        assertEquals(new BigDecimal("23.52"), server.orders.get(0).get("order_total"));
        // The cart keeps the confirmation code of the server's order as its order id.
        assertEquals(server.orders.get(0).get("confirmation_code"), cart.getOrderId());
        // getWaitTime takes a reply string. Here a single item with waittime "15 min" yields that
        // text.
        assertEquals("15 min", cart.getWaitTime("{\"items\":[{\"waittime\":\"15 min\"}]}"));
    }

    @Test
    public void errorReplyReachesHandleError() throws Exception {
        // With the wrong password, login is answered with an error reply, and its message is what
        // onError receives.
        AppetizeManager.login(null, "fan@example.com", "wrong", false, context, new UserCallback() {
            @Override
            public void onUserLoaded(User user) {
                outcome[0] = "ok";
            }

            @Override
            public void onError(Throwable throwable, String errorMessage) {
                outcome[0] = errorMessage;
            }
        });
        awaitOutcome();
        assertEquals("Invalid email or password", outcome[0]);
        // A fresh User reads no id, so the failed login left no signed-in user behind.
        assertNull(new User(context).getUserId());

        CartInfo cart = burgersAndSoda();
        cart.startCheckout(context, "4111111111111111", "12/30", "VISA", record());
        awaitOutcome();
        // With no user signed in, checkout fails with this message through the cart callback.
        assertEquals("Please sign in to place your order", outcome[0]);
        // The failed checkout leaves the server with no stored order.
        assertEquals(0, server.orders.size());
    }

    @Test
    public void itemHandedToItsDetailsKeepsItsDialogOptionAndPrice() throws Exception {
        // an item without add-ons whose options open in a dialog, as the items reply gives it
        String reply = "{\"id\":1,\"name\":\"Wrap\",\"cost\":5.0,\"show_desc\":1,\"options_in_dialog\":true}";
        // Parses the JSON reply into an Item with the module's JacksonConverter, so the fields are
        // set as a parsed reply sets them.
        Item wrap = (Item) new JacksonConverter().fromBody(new TypedByteArray("application/json", reply.getBytes("UTF-8")), Item.class);
        // the menu hands the tapped item to its details screen through an intent
        Intent details = new Intent(context, ItemDetailsActivity.class).putExtra("clicked_item", wrap);
        // The item checked below is the extra read back from the intent that
        // OrderingTestSupport.parcelled returns.
        Item received = OrderingTestSupport.parcelled(details).getParcelableExtra("clicked_item");

        assertTrue(received.isOptionsInDialog());
        // Expected to be true even though the reply lists no add-ons.
        assertTrue(received.hasModifiers());
        // A cost of 5.0 with nothing added gives a total of 5.00. Because no rounding is needed,
        // setScale(2) does not throw here.
        assertEquals(new BigDecimal("5.00"), received.getTotalPrice().setScale(2));
    }

    /** Two burgers and a soda from the Burger Stand, with a 10 % tip. */
    private CartInfo burgersAndSoda() throws Exception {
        // Venue 1, its vendor 5 and that vendor's items are all fetched from the running server.
        Venue venue = OrderingTestSupport.fetch(server, "/venues/1", Venue.class);
        Counter counter = OrderingTestSupport.fetch(server, "/venues/1/vendors/5", Counter.class);
        Item[] items = OrderingTestSupport.fetch(server, "/venues/1/vendors/5/all_items", Item[].class);
        // TipOption.TEN is the 10 % tip used in every expected total.
        CartInfo cart = new CartInfo(TipOption.TEN, 10, venue, counter, null);
        // The two burgers go in as separate lines of quantity 1, each with no chosen options and
        // no add-ons. items[1] is the soda.
        cart.addItem(new ItemCart(items[0], 1, new Hashtable<Long, Boolean>(), new ArrayList<com.valtetro.android.data.AdditionalItem>(), null, null));
        cart.addItem(new ItemCart(items[0], 1, new Hashtable<Long, Boolean>(), new ArrayList<com.valtetro.android.data.AdditionalItem>(), null, null));
        cart.addItem(new ItemCart(items[1], 1, new Hashtable<Long, Boolean>(), new ArrayList<com.valtetro.android.data.AdditionalItem>(), null, null));
        return cart;
    }

    private CartCallback record() {
        // The reset happens when the callback is made, so callers must call record() just before
        // the call they wait on.
        outcome[0] = null;
        return new CartCallback() {
            @Override
            public void onSuccess() {
                outcome[0] = "ok";
            }

            @Override
            public void onError(Throwable throwable, String errorMessage) {
                outcome[0] = errorMessage;
            }
        };
    }

    private void awaitOutcome() throws InterruptedException {
        // Blocks until some callback has written outcome, whichever value it wrote.
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                return outcome[0] != null;
            }
        });
    }
}
