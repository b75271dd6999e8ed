/*
 * Runs a guest checkout screen where the shopper enters an email, card number and expiry date and
 * then checks out the cart handed over by the launching intent. onCreate inflates the layout and
 * reads the counter, venue, seat and cart extras. It then builds the toolbar and logo, wires the
 * input watchers and the continue button, and applies theme text colors, in that order. The
 * watchers and listeners each receive this activity and call back into its package-private
 * methods: updateCardTypeUi restyles the form for the detected card brand, sendRequest registers
 * the guest, and submitGuestPayment starts checkout with the stored card fields.
 */
package com.valtetro.android;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtetro.android.data.CartInfo;
import com.valtetro.android.data.Counter;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.User;
import com.valtetro.android.data.Venue;
import com.valtetro.android.adapters.ImageLoader2;
import com.valtetro.android.adapters.ProgressDialogs;

public class GuestPaymentActivity extends BaseActivity {

    /**
     * Filled from the "cart_info" extra in onCreate; submitGuestPayment calls startCheckout on it,
     * so the launching intent must supply this extra.
     */
    CartInfo cartInfo = null;
    /**
     * Read by submitGuestPayment both to derive the card type through CardType.fromNumber and to
     * pass to checkout, so it must be set before a payment is submitted.
     */
    String cardNumber;
    /**
     * Passed unchanged to startCheckout together with the card number, so it must also hold a
     * value before submission.
     */
    String expirationDate;
    /**
     * Kept between calls so sendRequest can tell whether a dialog is already on screen and avoid
     * stacking a second one.
     */
    Dialog progressDialog;
    // The screen's root, whose background the loaded logo replaces.
    View mainView;

    /**
     * Called at each stage of the logo load; keeps the screen's content shown.
     */
    void showLoader() {
        mainView.setVisibility(View.VISIBLE);
    }
    User user;

    private Counter counter;
    private SeatInfo seatInfo;
    private Venue venue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, including the one that fills
        // mainView and every lookup in the setup methods below.
        this.setContentView(R.layout.guest_payment);
        mainView = findViewById(R.id.main_root);

        // get the objects passed in from the intent
        counter = getIntent().getParcelableExtra("counter");
        // The Venue arrives under the "stadium" key, not under a "venue" key.
        venue = getIntent().getParcelableExtra("stadium");
        seatInfo = getIntent().getParcelableExtra("seat_info");
        cartInfo = getIntent().getParcelableExtra("cart_info");

        // setupActionBar sets the root background and the logo, setupInputs attaches watchers and
        // listeners, and applyThemeColors only changes text colors, so these calls do not
        // overwrite each other's work.
        setupActionBar();
        setupInputs();
        applyThemeColors();
    }

    // ---------------------------------------------------------------------------------------------
    // methods
    // ---------------------------------------------------------------------------------------------

    /**
     * Applies the themed text colors to the inputs and the continue button.
     */
    private void applyThemeColors() {
        // set text color
        ((EditText)findViewById(R.id.edit_email)).setTextColor(AppetizeManager.getInstance(this).getStyles().getInputStyle().getFieldTextColor());
        ((EditText)findViewById(R.id.edit_card_number)).setTextColor(AppetizeManager.getInstance(this).getStyles().getInputStyle().getFieldTextColor());
        ((EditText)findViewById(R.id.edit_exp_month)).setTextColor(AppetizeManager.getInstance(this).getStyles().getInputStyle().getFieldTextColor());
        ((EditText)findViewById(R.id.edit_exp_year)).setTextColor(AppetizeManager.getInstance(this).getStyles().getInputStyle().getFieldTextColor());
        // The themed background is applied first, then the button text gets the appearance button
        // color so it stays readable on that background.
        AppHelper.setThemedBackground((Button) findViewById(R.id.btn_continue), this);
        ((Button) findViewById(R.id.btn_continue)).setTextColor(AppetizeManager.getInstance(this).getStyles().getAppearance().getButtonTextColor());
    }

    /**
     * Sets up action bar.
     */
    private void setupActionBar() {

        Toolbar actionBarToolBar = (Toolbar)findViewById(R.id.actionBar);

        // set action bar
        setSupportActionBar(actionBarToolBar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().show();

        // set background of the main layout
        findViewById(R.id.main_root).setBackgroundColor(AppetizeManager.getInstance(this).getStyles().getAppearance().getBackgroundColor());

        // hides login button
        findViewById(R.id.btn_actionbar_login).setVisibility(View.GONE);

        findViewById(R.id.btn_back_action_bar).setVisibility(View.VISIBLE);


        // Read before the branch below but only used when a remote logo is loaded.
        String logoUrl = AppetizeManager.getInstance(this).getStyles().getAppearance().getLogoUrl();

        findViewById(R.id.blacklogo).setVisibility(View.VISIBLE);

        // just show white or black local logos based on the config
        findViewById(R.id.blacklogo).setVisibility(View.VISIBLE); // Show the 'generic' black logo view
        // Three cases: a local logo picks the black or white bundled drawable, a non-empty remote
        // URL is loaded asynchronously, and otherwise the logo view becomes a transparent
        // "Eat/Shop" text button in the theme text color.
        if (AppetizeManager.getInstance(this).getStyles().getAppearance().useLocalLogo()) {
            if (AppetizeManager.getInstance(this).getStyles().getAppearance().useBlackLogo()) {
                findViewById(R.id.blacklogo).setBackgroundResource(R.drawable.appetize_logo_black_small);// black logo
            } else {
                findViewById(R.id.blacklogo).setBackgroundResource(R.drawable.appetize_logo_white_small);// white logo
            }
        } else if (!AppetizeManager.getInstance(this).getStyles().getAppearance().useLocalLogo() && logoUrl!=null && logoUrl.length() > 0) {
            // The load completes asynchronously, and the listener receives this activity so it can
            // update the screen through it.
            ImageLoader2.preloadImageWithListener(this, logoUrl, 0, new GuestPaymentImageLoadListener(this));
        } else {
            // This fallback casts the logo view to Button, so the layout must declare blacklogo as
            // a Button.
            findViewById(R.id.blacklogo).setBackgroundResource(android.R.color.transparent);
            ((Button) findViewById(R.id.blacklogo)).setText("Eat/Shop");
            ((Button) findViewById(R.id.blacklogo)).setTextColor(AppetizeManager.getInstance(this).getStyles().getAppearance().getTextColor());
        }


        // The back button's cancel handling lives in a separate listener that is given this
        // activity.
        findViewById(R.id.btn_back_action_bar).setOnClickListener(new GuestPaymentCancelListener(this));

        applyActionBarTextColors();
    }

    /**
     * Sets up text watchers for card number input and expiry month input.
     */
    private void setupInputs() {

        // set up text watchers
        EditText cardNumberEdit = (EditText)findViewById(R.id.edit_card_number);
        EditText expMonthEdit = (EditText)findViewById(R.id.edit_exp_month);
        EditText expYearEdit = (EditText)findViewById(R.id.edit_exp_year);
        // The card watcher receives the expiry month field as its next view along with the card
        // number field it watches.
        cardNumberEdit.addTextChangedListener(createCardWatcher(expMonthEdit, cardNumberEdit));

        // A previously stored email is pre-filled only when it is non-null and non-empty;
        // otherwise the field keeps its layout default.
        String email = AppetizeManager.getInstance(this).getStoredUserInfo(this, StoringType.UserEmailStoringType);
        if(email != null && email.length() > 0) {
            ((EditText)findViewById(R.id.edit_email)).setText(email);
        }

        // The month watcher is given the year field, which links the two expiry inputs.
        expMonthEdit.addTextChangedListener(new ExpMonthWatcher(this, expYearEdit));

        // Both branches set the banner's visibility explicitly, so the config flag alone decides
        // it, whatever the layout default is.
        if(AppetizeManager.getInstance(this).getConfig().getShowChaseBanners()) {
            findViewById(R.id.banner_logo).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.banner_logo).setVisibility(View.GONE);
        }
        findViewById(R.id.btn_continue).setOnClickListener(new GuestPaymentSubmitListener(this));
    }

    private TextWatcher createCardWatcher(View nextView, EditText editText) {
        return new CardNumberTextWatcher(this, editText, nextView);
    }

    /**
     * Builds a new drawable on every call, so no field shares one instance; the 4 dp corner radius
     * is converted to pixels for the screen density.
     */
    private GradientDrawable createRoundedBackground(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(AppHelper.dpToPxByDensity(4,this));
        return gradientDrawable;
    }

    // Change the card image based on the card type
    void updateCardTypeUi(CardType card) {
        // Each of the four known brands paints the fields translucent gray, fills the form with
        // that brand's drawable, shows the brand image and hides the generic label. Any other
        // value, null included, restores the neutral look, so moving from a recognised number to
        // an unrecognised one resets the form.
        if(CardType.VISA.equals(card)) {
            findViewById(R.id.edit_email).setBackgroundDrawable(createRoundedBackground(this.getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.edit_card_number).setBackgroundDrawable(createRoundedBackground(this.getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.edit_exp_month).setBackgroundDrawable(createRoundedBackground(this.getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.edit_exp_year).setBackgroundDrawable(createRoundedBackground(this.getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.layout_main).setBackgroundResource(R.drawable.rounded_filled_visa_blue);
            ((ImageView) findViewById(R.id.image_payment_type)).setImageResource(R.drawable.visa_white);
            findViewById(R.id.image_payment_type).setVisibility(View.VISIBLE);
            findViewById(R.id.label_payment_details).setVisibility(View.GONE);


        } else if(CardType.MASTERCARD.equals(card)) {
            findViewById(R.id.edit_email).setBackgroundDrawable(createRoundedBackground(this.getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.edit_card_number).setBackgroundDrawable(createRoundedBackground(this.getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.edit_exp_month).setBackgroundDrawable(createRoundedBackground(this.getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.edit_exp_year).setBackgroundDrawable(createRoundedBackground(this.getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.layout_main).setBackgroundResource(R.drawable.rounded_filled_master_yellow);
            ((ImageView) findViewById(R.id.image_payment_type)).setImageResource(R.drawable.mastercard_white);
            findViewById(R.id.image_payment_type).setVisibility(View.VISIBLE);
            findViewById(R.id.label_payment_details).setVisibility(View.GONE);

        } else if(CardType.AMEX.equals(card)) {
            findViewById(R.id.edit_email).setBackgroundDrawable(createRoundedBackground(this.getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.edit_card_number).setBackgroundDrawable(createRoundedBackground(this.getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.edit_exp_month).setBackgroundDrawable(createRoundedBackground(this.getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.edit_exp_year).setBackgroundDrawable(createRoundedBackground(this.getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.layout_main).setBackgroundResource(R.drawable.rounded_filled_amex_blue);
            ((ImageView) findViewById(R.id.image_payment_type)).setImageResource(R.drawable.amex_white);
            findViewById(R.id.image_payment_type).setVisibility(View.VISIBLE);
            findViewById(R.id.label_payment_details).setVisibility(View.GONE);

        } else if (CardType.DISCOVER.equals(card)) {
            findViewById(R.id.edit_email).setBackgroundDrawable(createRoundedBackground(this.getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.edit_card_number).setBackgroundDrawable(createRoundedBackground(this.getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.edit_exp_month).setBackgroundDrawable(createRoundedBackground(this.getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.edit_exp_year).setBackgroundDrawable(createRoundedBackground(this.getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.layout_main).setBackgroundResource(R.drawable.rounded_filled_discover_orange);
            ((ImageView) findViewById(R.id.image_payment_type)).setImageResource(R.drawable.discover_white);
            findViewById(R.id.image_payment_type).setVisibility(View.VISIBLE);
            findViewById(R.id.label_payment_details).setVisibility(View.GONE);

        } else {
            findViewById(R.id.layout_main).setBackgroundResource(R.drawable.rounded_gray_bg);
            findViewById(R.id.image_payment_type).setVisibility(View.GONE);
            findViewById(R.id.label_payment_details).setVisibility(View.VISIBLE);
            // The neutral branch uses the themed field background color instead of the gray used
            // for branded cards.
            findViewById(R.id.edit_email).setBackgroundDrawable(createRoundedBackground(AppetizeManager.getInstance(this).getStyles().getInputStyle().getFieldBackgroundColor()));
            findViewById(R.id.edit_card_number).setBackgroundDrawable(createRoundedBackground(AppetizeManager.getInstance(this).getStyles().getInputStyle().getFieldBackgroundColor()));
            findViewById(R.id.edit_exp_month).setBackgroundDrawable(createRoundedBackground(AppetizeManager.getInstance(this).getStyles().getInputStyle().getFieldBackgroundColor()));
            findViewById(R.id.edit_exp_year).setBackgroundDrawable(createRoundedBackground(AppetizeManager.getInstance(this).getStyles().getInputStyle().getFieldBackgroundColor()));
        }

        // This label is handled after the brand branches on every call, so it hides again as soon
        // as the card stops being AMEX.
        TextView amexThanksLabel = (TextView)findViewById(R.id.amex_thanks_label);

        // Shown only when both conditions hold: the card is AMEX and the config enables the AMEX
        // fee reduction.
        if(CardType.AMEX.equals(card) && AppetizeManager.getInstance(this).getConfig().getShouldAmexCardReduceFee()) {
            amexThanksLabel.setVisibility(View.VISIBLE);
        } else {
            amexThanksLabel.setVisibility(View.GONE);
        }
    }

    void sendRequest(String email) {
        // Equivalent to "no dialog yet, or the previous one is no longer showing"; a visible
        // dialog is reused.
        if (progressDialog == null || (progressDialog != null && !progressDialog.isShowing())) {
            progressDialog = ProgressDialogs.showProgressDialog(this, getResources().getString(R.string.please_wait));
        }

        // The login callback keeps the email so the later steps can use it once registration
        // answers.
        AppetizeManager.registerUser(this, email, null, new GuestLoginCallback(this, email));

    }

    final void submitGuestPayment() {

        // submit the payment
        String email = ((EditText)findViewById(R.id.edit_email)).getText().toString();
        // The card type is derived from the number at submit time, not from what updateCardTypeUi
        // last displayed.
        String cardType = CardType.fromNumber(cardNumber).toString();

        // Checkout outcome is handled by the result callback, which gets this activity to update
        // the screen.
        cartInfo.startCheckout(this, cardNumber, expirationDate, cardType, new GuestPaymentResultCallback(this));


    }
}
