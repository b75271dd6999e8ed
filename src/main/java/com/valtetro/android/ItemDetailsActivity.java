/*
 * Displays one menu item and lets the user pick its add-on options and send it back to the caller
 * as a cart entry. onCreate fills the shared cart info from the base fields, then themes the
 * views, builds the action bar and fills the item views, in that order. Options appear either as
 * inline check rows or behind a button that opens a dialog. On confirm, the mixer, sold-out,
 * alcohol-warning and order-limit checks run in turn before returnResult bumps the item's in-cart
 * count, clears its option selections and finishes with both the item and a new ItemCart as the
 * result.
 */
package com.valtetro.android;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtetro.android.adapters.ImageLoader2;
import com.valtetro.android.callbacks.FlipTarget;
import com.valtetro.android.data.AdditionalItem;
import com.valtetro.android.data.CartInfo;
import com.valtetro.android.data.Item;
import com.valtetro.android.data.ItemCart;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.User;
import com.valtetro.android.dialogs.CurrencyMath;
import com.valtetro.android.dialogs.DialogHelper;
import com.valtetro.android.fragments.CartCallbacks;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Also serves as the FlipTarget and CartCallbacks target, so the cart and seat callbacks below
 * keep cartInfo and seatInfo current while the screen is open.
 */
public class ItemDetailsActivity extends MenuBaseActivity implements FlipTarget, CartCallbacks {

    private boolean selected = false;

    Item item;
    /**
     * Container for the inline option rows; it is assigned in openSignup and must be set before
     * addOptionRow or openSupport run.
     */
    private LinearLayout optionsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flagship app, or a missing sessionStore, uses the plain layout; otherwise
        // sessionStore inflates the layout itself.
        if (AppHelper.isFlagshipApp(this) || sessionStore == null) {
            setContentView(R.layout.item_details);
        }else {
            sessionStore.prepareAt(this, R.layout.item_details);
        }

        selected = getIntent().getBooleanExtra("selected", false);
        // The item arrives as a Parcelable, so changes made here (in-cart count, option
        // selections) reach the caller only through the result Intent.
        item = getIntent().getParcelableExtra("clicked_item");

        //From Base
        cartInfo.setVenue(venue);
        cartInfo.setCounter(counter);
        cartInfo.setSeat(seatInfo);

        // Theme colors are applied before the views are filled; these calls only style and do not
        // touch the item data.
        onDoubleTapped();

        addCartFragment();
        // Fills the item views and sets up the option rows; it reads item, so the extra above must
        // be present.
        openSignup();

    }

    private void onDoubleTapped(){
        ((TextView)findViewById(R.id.item_name)).setTextColor(AppetizeManager.getInstance(this).getStyles().getTheme().getTitleColor());
        ((TextView)findViewById(R.id.cost)).setTextColor(AppetizeManager.getInstance(this).getStyles().getTheme().getPriceColor());
        ((TextView)findViewById(R.id.description)).setTextColor(AppetizeManager.getInstance(this).getStyles().getTheme().getDescriptionColor());
        AppHelper.setThemedBackground((RelativeLayout)findViewById(R.id.bt_add_to_cart), this);
        ((Button)findViewById(R.id.add_to_cart)).setTextColor(AppetizeManager.getInstance(this).getStyles().getButtons().getButtonTextColor());
        findViewById(R.id.list).setBackgroundColor(AppetizeManager.getInstance(this).getStyles().getTheme().getListBackground());
    }

    private void addCartFragment() {
        setSupportActionBar((Toolbar) findViewById(R.id.actionBar));
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().show();

        // Passes 1 to the sliding menu's above-content touch mode.
        getSlidingMenu().setTouchModeAbove(1);

        findViewById(R.id.main_root).setBackgroundColor(AppetizeManager.getInstance(this).getStyles().getButtons().getPageBackground());

        findViewById(R.id.blacklogo).setVisibility(View.VISIBLE);

        findViewById(R.id.blacklogo).setVisibility(View.VISIBLE);
        String logoUrl = AppetizeManager.getInstance(this).getStyles().getButtons().getLogoUrl();
        if(AppetizeManager.getInstance(this).getStyles().getButtons().hasLogo()) {
            if (AppetizeManager.getInstance(this).getStyles().getButtons().isLogoBlack()) {
                findViewById(R.id.blacklogo).setBackgroundResource(com.valtetro.android.R.drawable.appetize_logo_black_small);
            } else {
                findViewById(R.id.blacklogo).setBackgroundResource(com.valtetro.android.R.drawable.appetize_logo_white_small);
            }
        }else if(!AppetizeManager.getInstance(this).getStyles().getButtons().hasLogo() && logoUrl != null && logoUrl.length() > 0){
            // No built-in logo and a non-empty logo URL: the image is loaded asynchronously and
            // handed to the listener, so the logo view keeps its current look until the load
            // completes.
            ImageLoader2.preloadImageWithListener(this, logoUrl, 0, new ItemDetailsImageLoadListener(this));
        }else{
            // No logo and no URL: the logo button is shown as transparent text in the theme's logo
            // text color.
            findViewById(R.id.blacklogo).setBackgroundResource(android.R.color.transparent);
            ((Button) findViewById(R.id.blacklogo)).setText("Eat/Shop");
            ((Button) findViewById(R.id.blacklogo)).setTextColor(AppetizeManager.getInstance(this).getStyles().getButtons().getLogoTextColor());
        }

        findViewById(R.id.btn_actionbar_menu_gray).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_actionbar_cart).setVisibility(View.VISIBLE);
        // API 22 and above use the overload that takes a theme (null here); older versions fall
        // back to the single-argument call.
        final Drawable drawable = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
                ? getResources().getDrawable(R.drawable.cart_checkout_gray, null)
                : getResources().getDrawable(R.drawable.cart_checkout_gray);
        // The gray cart icon is tinted to the theme's cart icon color before it is set as the cart
        // button's left drawable.
        drawable.setColorFilter(AppHelper.createTintFilter(AppetizeManager.getInstance(this).getStyles().getButtons().getCartIconColor()));
        ((TextView)findViewById(R.id.btn_actionbar_cart)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        findViewById(R.id.btn_actionbar_login).setVisibility(View.GONE);

        // This listener can be replaced in registerBeaconCallback when a sessionStore exists, so
        // the order of these two steps decides which handler the menu button gets.
        findViewById(R.id.btn_actionbar_menu_gray).setOnClickListener(new ItemDetailsMenuClickListener(this));

        findViewById(R.id.btn_actionbar_cart).setOnClickListener(new ItemDetailsCartClickListener(this));


        // Only non-flagship builds pick their action bar variant from the session and settings
        // stores.
        if(!AppHelper.isFlagshipApp(this)) {
           registerBeaconCallback();
        }

        applyActionBarTextColors();
    }

    /**
     * The first store present wins. With sessionStore the menu layout shows and the menu button
     * gets a new listener. With settingsStore only, a close button replaces the menu and this
     * activity is attached as its target. With neither, the whole action bar is hidden.
     */
    private void registerBeaconCallback() {
        if(sessionStore != null){
            findViewById(R.id.actionbar_menu_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_custom_close).setVisibility(View.GONE);
            findViewById(R.id.btn_actionbar_menu_gray).setOnClickListener(new ItemDetailsPrimaryClickListener(this));
        }else if(settingsStore != null){
            findViewById(R.id.actionbar_menu_layout).setVisibility(View.GONE);
            findViewById(R.id.btn_custom_close).setVisibility(View.VISIBLE);
            settingsStore.attachTarget(this);
            findViewById(R.id.btn_custom_close).setOnClickListener(new ItemDetailsSecondaryClickListener(this));
        }else {
            findViewById(R.id.actionBar).setVisibility(View.GONE);
        }
    }

    private void openSignup() {
        findViewById(R.id.btn_back).setOnClickListener(new ItemDetailsCloseClickListener(this));
        findViewById(R.id.bt_add_to_cart).setOnClickListener(new ItemDetailsRefreshClickListener(this));
        // An empty or null counter image URL passes null, so the stub drawable is shown instead.
        if(counter.getImageUrl() != null && counter.getImageUrl().length() > 0) {
            ImageLoader2.displayImage(this, counter.getImageUrl(), (ImageView) findViewById(R.id.venue_image), R.drawable.event_stub);
        }else{
            ImageLoader2.displayImage(this, null, (ImageView) findViewById(R.id.venue_image), R.drawable.event_stub);
        }

        ((TextView)findViewById(R.id.item_name)).setText(item.getName());

        ((TextView)findViewById(R.id.cost)).setText("$" + String.format("%.2f", item.getCost()));

        // Only the first image of the item is shown, centered; with no images the image view keeps
        // its layout default.
        if (item.getImages() != null && item.getImages().size() > 0) {
            ImageLoader2.displayImage(this, item.getImages().get(0).getImage(), (ImageView) findViewById(R.id.item_image), R.drawable.event_stub);
            ((ImageView) findViewById(R.id.item_image)).setScaleType(ImageView.ScaleType.CENTER);
        }

        String description = item.getDescription();
        // The description shows only when the flag is exactly 1 and the text is non-empty; any
        // other flag value hides it.
        if (item.getShowDesc() == 1 && !TextUtils.isEmpty(description)) {
            findViewById(R.id.description).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.description)).setText(description);
        } else {
            findViewById(R.id.description).setVisibility(View.GONE);
        }

        ((TextView)findViewById(R.id.total_cost)).setText("$" + String.format("%.2f",item.getCost()));

        optionsList = (LinearLayout)findViewById(R.id.list);
        optionsList.setVisibility(View.VISIBLE);

        // Inline mode: each additional item gets its own inflated row, and the dialog button and
        // divider lines are hidden.
        if (!item.isOptionsInDialog()) {
            optionsList.setVisibility(View.VISIBLE);
            findViewById(R.id.more_options).setVisibility(View.GONE);
            findViewById(R.id.line01).setVisibility(View.GONE);
            findViewById(R.id.line02).setVisibility(View.GONE);

            if (item.hasAdditionalItems()) {
                // Clears any earlier rows first, so a second call does not add the rows twice.
                optionsList.removeAllViews();
                LayoutInflater lf = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                AdditionalItem tempItem;
                View v;
                for (int i = 0; i < item.getAdditionalItems().size(); i++) {
                    v = lf.inflate(R.layout.row_add_item, null);
                    tempItem = item.getAdditionalItems().get(i);
                    addOptionRow(tempItem, v);
                }
                optionsList.setVisibility(View.VISIBLE);
            } else {
                optionsList.setVisibility(View.GONE);
                findViewById(R.id.more_options).setVisibility(View.GONE);
                findViewById(R.id.line01).setVisibility(View.GONE);
                findViewById(R.id.line02).setVisibility(View.GONE);
            }
        } else {
            // Dialog mode: the inline list stays hidden and the more-options button with its two
            // divider lines appears only when there is something to choose.
            optionsList.setVisibility(View.GONE);

            if (item.hasAdditionalItems()) {
                findViewById(R.id.more_options).setVisibility(View.VISIBLE);
                findViewById(R.id.line01).setVisibility(View.VISIBLE);
                findViewById(R.id.line02).setVisibility(View.VISIBLE);
                findViewById(R.id.more_options).setOnClickListener(new ItemDetailsUpdateClickListener(this));
            } else {
                findViewById(R.id.more_options).setVisibility(View.GONE);
                findViewById(R.id.line01).setVisibility(View.GONE);
                findViewById(R.id.line02).setVisibility(View.GONE);
            }
        }
    }


    /**
     * Unchecks every inline row. Each child is assumed to be a row_add_item view holding the
     * list_check box. A box that was checked fires its change listener, as setChecked notifies
     * only when the state changes.
     */
    final void openSupport(){
        if(optionsList != null) {
            for (int i = 0; i < optionsList.getChildCount(); i++) {
                CheckBox c = (CheckBox) optionsList.getChildAt(i).findViewById(R.id.list_check);
                c.setChecked(false);
            }
        }
    }

    final void onUserUpdated(){
        Dialog dialog = new Dialog(this);
        // The no-title feature must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_mixer_list);

        ListView lv = (ListView) dialog.findViewById(R.id.lv);
        // The adapter receives this activity twice, as context and as its second argument, along
        // with the dialog itself and the same additional-items list the inline rows use, so picks
        // made in the dialog land on the item's own option objects.
        AdditionalItemAdapter mnA = new AdditionalItemAdapter(this, this, R.id.text, item.getAdditionalItems(), dialog);
        lv.setAdapter(mnA);

        dialog.show();
    }

    final void onUserLoggedOut(){
        // Shows the item's total price, read as a double and formatted to two decimals with a
        // dollar sign.
        double newCost = item.getTotalPrice().doubleValue();
        ((TextView)findViewById(R.id.total_cost)).setText("$" + String.format("%.2f", newCost));
    }


    /**
     * Checks the mixer requirement before the add goes on. Sold-out items stop with a toast. With
     * options, mixerSelected is true if any option is selected. For example, requireAdditional 1
     * with nothing ticked shows the "Please select Item." toast, while requireAdditional 0 passes.
     * Any other requireAdditional value also ends in the toast. Items without options skip the
     * check.
     */
    final void broadcastLogout(){
        boolean mixerSelected = false;

        if(item.getSoldOut() == 1){
            Toast.makeText(this, R.string.item_soldout, Toast.LENGTH_SHORT).show();
        }else {
            if(item.getAdditionalItems() != null && item.getAdditionalItems().size() > 0) {
                for (AdditionalItem additional : item.getAdditionalItems()) {
                    mixerSelected = additional.isSelected() || mixerSelected;
                }

                boolean addToCart = false;
                if (!"FOOD".equals(item.getType()) && item.getIsAlcohol() != 1 && "MIXER_BUILT".equals(item.getType())) {
                    addToCart = false;
                }

                // Only the mixer requirement decides: none needed, or a required mixer is selected
                if ((item.getRequireAdditional() == 0 || (item.getRequireAdditional() == 1 && mixerSelected))) {
                    addToCart = true;
                }

                if (addToCart) {
                    broadcastStopAdvertise();
                } else {
                    Toast.makeText(this, "Please select Item.", Toast.LENGTH_SHORT).show();
                }
            }else{
                broadcastStopAdvertise();
            }
        }
    }



    /**
     * Runs the sold-out check again because the warning dialog's listener can re-enter here.
     * MIXER_BUILT or alcoholic items need the accepted alcohol warning and must pass the order
     * limit check, where a true result from checkOrderLimits shows the drink limit dialog instead
     * of adding. All other items are added directly.
     */
    final void broadcastStopAdvertise(){
        if(item.getSoldOut() == 1){
            Toast.makeText(this, R.string.item_soldout, Toast.LENGTH_SHORT).show();
        }else if("MIXER_BUILT".equals(item.getType()) || item.getIsAlcohol() == 1){
            if(AppHelper.isAlcoholWarningAccepted(this)){
                if(!AppHelper.checkOrderLimits(this, counter, cartInfo)){
                    broadcastStartAdvertise();
                }else{
                    DialogHelper.showDrinkLimitDialog(this, counter, cartInfo);
                }

            }else{
                DialogHelper.showWarningDialog(this, new ItemDetailsConfirmDialogListener(this));
            }
        }else{
            broadcastStartAdvertise();
        }
    }

    /**
     * Collects the selected options both as an id-to-true table and as a list, then builds the
     * ItemCart with 1 and null for its last two arguments.
     */
    private void broadcastStartAdvertise(){
        Hashtable<Long, Boolean> boughtMixers = new Hashtable<>();
        ArrayList<AdditionalItem> mixers = new ArrayList<>();
        if(item.getAdditionalItems() != null && item.getAdditionalItems().size() > 0){
            for(int i = 0; i < item.getAdditionalItems().size(); i++){
                if(item.getAdditionalItems().get(i).isSelected()){
                    boughtMixers.put(item.getAdditionalItems().get(i).getId(), true);
                    mixers.add(item.getAdditionalItems().get(i));
                }
            }
        }

        ItemCart itemCart = new ItemCart(item, 1, boughtMixers, mixers, null, null);
        returnResult(itemCart);
    }


    /**
     * Increments the item's in-cart count and clears every option's selected flag before the item
     * is put in the result, so the returned item carries the new count and no selections.
     */
    private void returnResult(ItemCart itemCart){
        int count = item.getInCart();
        item.setInCart(count + 1);
        if(item.getAdditionalItems() != null && item.getAdditionalItems().size() > 0) {
            for (int j = 0; j < item.getAdditionalItems().size(); j++) {
                item.getAdditionalItems().get(j).setSelected(false);
            }
        }
        Intent i = new Intent();
        i.putExtra("single_item", item);
        i.putExtra("item_cart", itemCart);
        setResult(RESULT_OK, i);
        finish();
        // Passing 0 for both animations makes the close immediate.
        overridePendingTransition(0, 0);
    }

    /**
     * Builds one inline row. The price text comes from the list_cost string with the shared
     * currency format. The check listener gets the option and its box, and tapping anywhere on the
     * row is wired to the same box. The row is then appended to optionsList.
     */
    private void addOptionRow(AdditionalItem opt, View viewLayout) {
        String optionName = opt.getName();
        double optionCost = opt.getCost();
        String formatedCost = getString(com.valtetro.android.R.string.list_cost, CurrencyMath.currencyFormat.format(optionCost));
        boolean checked = opt.isSelected();

        ((TextView)viewLayout.findViewById(R.id.list_price)).setTextColor(AppetizeManager.getInstance(this).getStyles().getTheme().getDescriptionColor());
        ((TextView) viewLayout.findViewById(R.id.list_title)).setText(optionName);
        ((TextView) viewLayout.findViewById(R.id.list_price)).setText(formatedCost);

        CheckBox c = (CheckBox) viewLayout.findViewById(R.id.list_check);

        c.setOnCheckedChangeListener(new AdditionalItemCheckListener(this, opt, c));

        viewLayout.setOnClickListener(new AdditionalItemRowClickListener(this, c));

        optionsList.addView(viewLayout);
    }


    /**
     * Finishing and removing the transition after super keeps the back exit free of animation,
     * matching returnResult.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void lockOrientationIfNeeded() {}

    @Override
    protected void onUserChangedCleanup() {}

    @Override
    protected void onDestroyCleanup() {}

    @Override
    protected void onCartChanged(CartInfo cartInfo) {
        this.cartInfo = cartInfo;
    }

    @Override
    protected void onSeatChanged(SeatInfo seatInfo) {
        this.seatInfo = seatInfo;
    }

    /**
     * The key string is shown as the text of the cart button.
     */
    @Override
    public void onMobileSaved(String key) {
        ((TextView) findViewById(R.id.btn_actionbar_cart)).setText(key+"");
    }

    @Override
    public void onCartCheckedOut(CartInfo cartInfo) {
        this.cartInfo = cartInfo;
    }

    @Override
    public void onCartUpdated(CartInfo cartInfo) {
        this.cartInfo = cartInfo;
    }

    @Override
    public void onUserLoggedIn(User user) {

    }

    /**
     * Only closes the sliding menu when it is open, since toggle would otherwise open it.
     */
    @Override
    public void onCartCleared() {
        if(getSlidingMenu().isMenuShowing()){
            getSlidingMenu().toggle();
        }
    }
}
