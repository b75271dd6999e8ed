/*
 * Base activity for menu screens. onCreate sets up the sliding menu: a left login menu plus the
 * right cart drawer in flagship mode, and the right cart drawer only otherwise. It then reads
 * venue, counter, seat, items and cart from the launching intent, creates an empty cart if none
 * came in, and places a CartFragment in the right drawer with those same values. A local broadcast
 * receiver for login, logout, user-update and advertise actions is registered in onCreate and
 * unregistered in onDestroy. Cart and seat callbacks from the fragment update the shared fields
 * and then call the abstract hooks subclasses implement.
 */
package com.valtetro.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.valtetro.android.callbacks.ActivityCallback;
import com.valtetro.android.callbacks.ActivityController;
import com.valtetro.android.data.CartInfo;
import com.valtetro.android.data.Counter;
import com.valtetro.android.data.Item;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.TipOption;
import com.valtetro.android.data.User;
import com.valtetro.android.data.Venue;
import com.valtetro.android.dialogs.CurrencyMath;
import com.valtetro.android.fragments.CartCallbacks;
import com.valtetro.android.fragments.CartFragment;
import com.valtetro.android.rest.ApiServices;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Subclasses supply the cleanup, orientation and cart/seat change hooks. The protected fields are
 * filled once from intent extras in onCreate and can later be replaced by the callbacks below.
 */
public abstract class MenuBaseActivity extends BaseActivity implements CartCallbacks {
    protected Venue venue;
    protected Counter counter;
    protected SeatInfo seatInfo;
    protected ArrayList<Item> items;
    protected CartInfo cartInfo = null;
    protected User user = null;
    /**
     * sessionStore and settingsStore are assigned only in the non-flagship branch of onCreate, so
     * they stay null in flagship mode.
     */
    protected ActivityController sessionStore;
    protected ActivityCallback settingsStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Flagship mode gets the left login menu as the behind view; other builds get an empty
        // layout and a right-only menu.
        if (AppHelper.isFlagshipApp(this)) {

            setBehindContentView(R.layout.left_menu);

            getSlidingMenu().setBehindOffset(AppHelper.dpToPx(80, this));
            getSlidingMenu().setShadowWidth(10);
            getSlidingMenu().setMode(SlidingMenu.LEFT_RIGHT);
            getSlidingMenu().setTouchModeAbove(1);

            // Right Menu Setttings
            getSlidingMenu().setBehindOffset(AppHelper.dpToPx(50, this));
            getSlidingMenu().setShadowWidth(10);

            // This runs after setBehindContentView because it looks up views that live in the
            // left_menu layout.
            updateLoginMenu();

        } else {
            sessionStore = AppetizeManager.getInstance(this).getClientSettings();
            settingsStore = AppetizeManager.getInstance(this).getUiSettings();
            setBehindContentView(R.layout.empty_layout);

            getSlidingMenu().setTouchModeAbove(0);
            getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
            getSlidingMenu().setMode(SlidingMenu.RIGHT);
            getSlidingMenu().setTouchModeAbove(1);

            // Right Menu Setttings
            getSlidingMenu().setBehindOffset(AppHelper.dpToPx(50, this));
            getSlidingMenu().setShadowWidth(10);
        }

        // Cart Slider Listener
        getSlidingMenu().setOnCloseListener(new MenuBaseCartListener(MenuBaseActivity.this));

        // Cart fragment (right sliding menu)
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The drawer is inflated without a parent, and the CartFragment is later placed into its
        // right_drawer_layout container.
        View v = inflater.inflate(R.layout.right_drawer_layout, null);
        getSlidingMenu().setSecondaryMenu(v);

        // Absent extras leave these fields null. The keys must match the ones addCartFragment puts
        // into the fragment arguments.
        counter = getIntent().getParcelableExtra("counter");
        venue = getIntent().getParcelableExtra("stadium");
        seatInfo = getIntent().getParcelableExtra("seat_info");
        items = getIntent().getParcelableArrayListExtra("item");
        cartInfo = getIntent().getParcelableExtra("cart_info");

        user = new User(this);

        // register broadcast listeners
        LocalBroadcastManager bcManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.appetizeapp.android.login");
        filter.addAction("com.appetizeapp.android.logout");
        filter.addAction("com.appetizeapp.android.user_updated");
        filter.addAction("com.appetizeapp.android.stop_advertise");
        filter.addAction("com.appetizeapp.android.start_advertise");
        // The same logoutReceiver instance must be passed to unregisterReceiver in onDestroy.
        bcManager.registerReceiver(logoutReceiver, filter);

        // make sure the beacon manager is set up
        BeaconManager.getInstance(this);
        // This must come after the extras are read, because a new cart is built from venue,
        // counter and seatInfo. It must also come before addCartFragment, so the fragment always
        // receives a non-null cart.
        createEmptyCartIfMissing();

        addCartFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregister broadcast listeners
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);

        // Subclass cleanup runs only after the receiver is unregistered, so no broadcast reaches a
        // half-torn-down activity.
        onDestroyCleanup();
    }


    // ---------------
    // Empty Cart
    // ---------------

    protected abstract void lockOrientationIfNeeded();

    // creates an empty cart when none was passed in
    private void createEmptyCartIfMissing() {
        if (cartInfo == null) {
            // A fallback cart starts with no tip selected and a 0.0 amount, tied to whatever
            // venue, counter and seat came from the intent.
            cartInfo = new CartInfo(TipOption.NOT_SELECTED, 0.0, venue, counter, seatInfo);
        }
    }

    private void addCartFragment() {
        Fragment fr = new CartFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("item", items);
        bundle.putParcelable("stadium", venue);
        bundle.putParcelable("counter", counter);
        bundle.putParcelable("seat_info", seatInfo);
        bundle.putParcelable("cart_info", cartInfo);
        if (user != null)
            bundle.putParcelable("USER", user);
        fr.setArguments(bundle);

        // Insert the fragment by replacing any existing fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The simple class name is the tag that onUserChanged and clearUserOnLogout use to find
        // this fragment again. The commit is asynchronous, so the fragment is not attached the
        // moment onCreate returns.
        fragmentManager.beginTransaction().replace(R.id.right_drawer_layout, fr, CartFragment.class.getSimpleName())
                .commit();
    }

    // ---------------
    // Menu Application
    // ---------------
    protected void updateLoginMenu() {
        // When logged in, the sign-in and sign-up rows and their separators are hidden, and recent
        // orders, account settings and logout are shown. Logged out is the reverse. The beacon
        // toggle is always hidden, and view099 is hidden only when logged out.
        final boolean isLoggedIn = User.isLoggedIn(this);

        findViewById(R.id.sign_in).setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
        findViewById(R.id.sign_up).setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
        findViewById(R.id.view98).setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
        findViewById(R.id.view99).setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
        findViewById(R.id.recent_orders).setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        findViewById(R.id.view01).setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        findViewById(R.id.account_settings).setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        findViewById(R.id.view02).setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_logout).setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        findViewById(R.id.toggle_beacons).setVisibility(View.GONE);
        if (!isLoggedIn)
            findViewById(R.id.view099).setVisibility(View.GONE);

        // Listeners are attached again on every call, so each new listener replaces the earlier
        // one on the same view.
        findViewById(R.id.sign_in).setOnClickListener(new MenuUpClickListener(MenuBaseActivity.this));
        findViewById(R.id.sign_up).setOnClickListener(new MenuRefreshClickListener(MenuBaseActivity.this));
        findViewById(R.id.events_btn).setOnClickListener(new OpenEventsClickListener(MenuBaseActivity.this));
        findViewById(R.id.venues_btn).setOnClickListener(new OpenVenuesClickListener(MenuBaseActivity.this));
        findViewById(R.id.recent_orders).setOnClickListener(new OpenRecentOrdersClickListener(MenuBaseActivity.this));
        findViewById(R.id.account_settings).setOnClickListener(new OpenAccountInfoClickListener(MenuBaseActivity.this));

        findViewById(R.id.billing).setOnClickListener(new NoOpClickListener(MenuBaseActivity.this));
        findViewById(R.id.support).setOnClickListener(new MenuSecondaryClickListener(MenuBaseActivity.this));
        findViewById(R.id.btn_logout).setOnClickListener(new MenuBaseVoidClickListener(MenuBaseActivity.this));
        findViewById(R.id.toggle_beacons).setOnClickListener(new BeaconToggleClickListener(MenuBaseActivity.this));

    }

    /**
     * Called from onCartCheckedOut after the cartInfo field and the action-bar total have been
     * updated.
     */
    protected abstract void onCartChanged(CartInfo cartInfo);

    // ---------------
    // Abstact Methods
    // ---------------

    protected abstract void onSeatChanged(SeatInfo info);

    /**
     * Called from onUserChanged after the user is reloaded and the login menu is refreshed, and
     * before the cart fragment reloads.
     */
    protected abstract void onUserChangedCleanup();

    protected abstract void onDestroyCleanup();

    // ---------------
    // Beacon Methods
    // ---------------

    private void registerBeaconCallback() {
        BeaconManager.getInstance(this).start(new BeaconAdvertiseCallback2(this));
    }

    // ---------------
    // Menu Application
    // ---------------

    protected void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // Passing 0, 0 turns off the enter and exit animations for the new screen.
        overridePendingTransition(0, 0);
    }

    void openSignupScreen() {
        Intent intent = new Intent(this, SignupActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    void openSupportScreen() {
        Intent intent = new Intent(this, SupportActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * A field initializer, so the receiver exists before onCreate registers it.
     */
    private BroadcastReceiver logoutReceiver = new MenuBroadcastReceiver(this);

    protected void logout() {
        // Logout only sends a local broadcast. This activity's own filter includes that action, so
        // any clearing happens wherever the broadcast is received.
        broadcastLogout();
    }

    // called when user updated
    void onUserChanged() {
        // A fresh User is built from the context instead of reusing the instance passed in
        // earlier.
        user = new User(this); // need to re-fetch to get user data
        if (AppHelper.isFlagshipApp(this)) {
            updateLoginMenu();
        }

        onUserChangedCleanup();

        Fragment cartFragment = getSupportFragmentManager().findFragmentByTag(CartFragment.class.getSimpleName());
        if (cartFragment != null)
            ((CartFragment) cartFragment).reloadUserAndRefresh();

        // This runs last so the promo request uses the reloaded user's id.
        loadPromos();
    }

    protected void loadPromos() {
        // The active-promo request combines the current user id with the configured API token and
        // hands the result to PromoCodeCallback.
        ApiServices.getUserApi(this).getActivePromoList(user.getUserId(), false,
                AppetizeManager.getInstance(this).getConfig().getApiToken(), new PromoCodeCallback(this));
    }

    // called when user logged out
    void clearUserOnLogout() {
        Log.d("***", "" + user);
        // The application context is used to clear the stored user data, not this activity.
        user.clearUser(getApplicationContext());
        if (AppHelper.isFlagshipApp(this)) {
            updateLoginMenu();
        }
        lockOrientationIfNeeded();

        Fragment cartFragment = getSupportFragmentManager().findFragmentByTag(CartFragment.class.getSimpleName());
        if (cartFragment != null)
            ((CartFragment) cartFragment).reloadUserAndRefresh2();

        // Any open side menu is toggled closed after logout so the main content is visible.
        if (getSlidingMenu().isMenuShowing()) {
            getSlidingMenu().toggle();
        }
    }

    // Broadcast
    private void broadcastLogout() {
        Intent intent = new Intent("com.appetizeapp.android.logout");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void broadcastStopAdvertise() {
        Intent intent = new Intent("com.appetizeapp.android.stop_advertise");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void broadcastStartAdvertise() {
        Intent intent = new Intent("com.appetizeapp.android.start_advertise");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onMobileSaved(String formattedMobile) {
        ((TextView) findViewById(R.id.btn_actionbar_cart)).setText(formattedMobile);
    }

    @Override
    public void onCartCheckedOut(CartInfo cartInfo) {
        this.cartInfo = cartInfo;

        // The checked-out cart's total is formatted with the shared currency format and shown on
        // the action-bar cart button.
        BigDecimal total = this.cartInfo.getTotal(this, true);
        String formattedCost = CurrencyMath.currencyFormat.format(total);
        ((TextView) findViewById(R.id.btn_actionbar_cart)).setText(formattedCost);

        onCartChanged(cartInfo);
    }

    @Override
    public void onSeatSelected(SeatInfo seatInfo) {
        this.seatInfo = seatInfo;

        onSeatChanged(seatInfo);
        Log.d("BaseActivity", "" + this.seatInfo);
    }

    /**
     * Returns true at the first item typed FOOD, DRINK or BUNDLE, and false for a null or empty
     * list. For example, [MERCH, DRINK] returns true on the second item.
     */
    protected boolean hasFoodOrDrinkItems() {
        if (items != null) {
            for (Item i : items) {
                Boolean containsFoodOrDrink = i.getType().equals("FOOD") ||
                        i.getType().equals("DRINK") ||
                        i.getType().equals("BUNDLE");
                if (containsFoodOrDrink)
                    return true;
            }
        }
        return false;
    }

    /**
     * This scans the list passed in, not the items field, and returns on the first MERCH entry.
     */
    protected boolean hasMerchItems(ArrayList<Item> merch) {
        if (merch != null) {
            for (Item i : merch) {
                if (i.getType().equals("MERCH"))
                    return true;
            }
        }
        return false;
    }

    protected boolean hasMixerItems() {
        if (items != null) {
            for (Item i : items) {
                // MIXER counts only when getIsAlcohol() is 1, while MIXER_BUILT always counts. So
                // a single MIXER with getIsAlcohol() 0 gives false.
                Boolean containsMixer = (i.getType().equals("MIXER") && i.getIsAlcohol() == 1) ||
                        i.getType().equals("MIXER_BUILT");
                if (containsMixer)
                    return true;
            }
        }
        return false;
    }

    // ---------------
    // Event Callbacks
    // ---------------

    @Override
    public void onUserLoggedIn(User user) {
        // This only stores the user; the login menu and the cart are not refreshed here.
        this.user = user;
    }

    @Override
    public void onCounterChanged(Counter counter) {
        // The new counter is stored but not pushed to the cart fragment.
        this.counter = counter;
    }

    @Override
    public void onCartRefreshed() {
        // If a menu is open, showContent(true) animates back to the main content.
        if (getSlidingMenu().isMenuShowing()) {
            getSlidingMenu().showContent(true);
        }
    }
}
