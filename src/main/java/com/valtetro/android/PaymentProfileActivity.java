/*
 * Card payment form that either shows the signed-in user's stored card read-only or takes a new
 * card number and expiry, then sends them through the user API. onCreate picks the layout and sets
 * up the toolbar and menu through registerBeaconCallback. For a signed-in user with a positive id,
 * it then styles the fields and wires watchers and buttons through addCartFragment and
 * openSupport. Submission runs through broadcastStopAdvertise, which chooses a venue id and then
 * either fetches the venue, fetches a Braintree token that leads to startBraintreeFlow, or calls
 * savePaymentMethod directly. Listener and callback objects are built with this activity, and the
 * non-private methods are package-visible to them.
 */
package com.valtetro.android;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.valtetro.android.adapters.ImageLoader2;
import com.valtetro.android.adapters.ProgressDialogs;
import com.valtetro.android.callbacks.FlipTarget;
import com.valtetro.android.data.CartInfo;
import com.valtetro.android.data.CreditCardDetail;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.User;
import com.valtetro.android.dialogs.CurrencyMath;
import com.valtetro.android.rest.ApiServices;

import java.math.BigDecimal;

public class PaymentProfileActivity extends MenuBaseActivity implements
		FlipTarget {

	/**
	 * Holds the most recently shown progress dialog; each request step below replaces it, and
	 * onUserLoggedOut shows a new one only when the field is null or its dialog is not showing.
	 */
	Dialog loadingDialog;

    /**
     * Read from the "checkout" extra (default false); when true the save button reads place order,
     * the banner may show, and broadcastLogout is not called when get-card mode is off.
     */
    boolean isFromCheckout;
	CreditCardDetail paymentProfile;
	
	/**
	 * True both by default and when the intent lacks the extra; true makes openSupport request the
	 * payment profile from the server instead of prefilling from the local user object.
	 */
	private boolean isGetCardMode = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Flagship apps always set the layout directly; otherwise a non-null sessionStore inflates
		// it through prepareAt. Every later findViewById expects the add_payment views to exist
		// either way.
		super.onCreate(savedInstanceState);
		if (AppHelper.isFlagshipApp(PaymentProfileActivity.this)) {
			setContentView(R.layout.add_payment);
		} else {
			if(sessionStore != null){
				sessionStore.prepareAt(PaymentProfileActivity.this, R.layout.add_payment);
			}else{
				setContentView(R.layout.add_payment);
			}
		}
		
		isGetCardMode = this.getIntent().getBooleanExtra("com.appetizeapp.android.intent_get_card", true);

		isFromCheckout = this.getIntent().getBooleanExtra("checkout", false);

		// Must run after the content view is set because it looks up the toolbar and header views;
		// it tolerates a null cartInfo.
		registerBeaconCallback();

		// only a signed-in user with a valid id may edit the payment method
		if (user != null && user.getUserId() != null && Long.valueOf(user.getUserId()) > 0L) {
			// Reached only when getUserId parses as a long above zero, for example "42"; an id
			// that is not numeric makes Long.valueOf throw before either branch runs.
			addCartFragment();
			openSupport();
		} else {
			// A null user, a null id or a non-positive id gets a non-cancelable error instead, and
			// the form is then neither themed nor wired.
			AppHelper.showNonCancelableError(getString(R.string.please_sign_in_to_edit_profile_settings), PaymentProfileActivity.this,  new PaymentProfileFinishCallback(this));
		}

	}

	/**
	 * Only applies colors: the input theme's text color on the three card fields, and the main
	 * theme's button background and text color on the modify and save buttons. No fragment is
	 * added.
	 */
	@SuppressWarnings("deprecation")
	private void addCartFragment() {
		
		EditText editCardNumber = (EditText) findViewById(R.id.edit_card_number);
		editCardNumber.setTextColor(
				AppetizeManager.getInstance(PaymentProfileActivity.this)
				.getStyles().getInputTheme().getTextColor());

		EditText editExpMonth = (EditText) findViewById(R.id.edit_exp_month);
		editExpMonth.setTextColor(
					AppetizeManager.getInstance(PaymentProfileActivity.this)
							.getStyles().getInputTheme().getTextColor());

		EditText editExpYear = (EditText) findViewById(R.id.edit_exp_year);
		editExpYear.setTextColor(
					AppetizeManager.getInstance(PaymentProfileActivity.this)
							.getStyles().getInputTheme().getTextColor());
		
		
		Button btnModify = (Button) findViewById(R.id.btn_modify);
		AppHelper.setThemedBackground(btnModify, PaymentProfileActivity.this);
			
		btnModify.setTextColor(AppetizeManager.getInstance(PaymentProfileActivity.this).getStyles().getMainTheme().getButtonTextColor());
		
		Button btnSave = (Button) findViewById(R.id.btn_save);
		AppHelper.setThemedBackground(btnSave, PaymentProfileActivity.this);
			
		btnSave.setTextColor(AppetizeManager.getInstance(PaymentProfileActivity.this).getStyles().getMainTheme().getButtonTextColor());

	}

	/**
	 * Closes the screen, and overridePendingTransition(0, 0) right after finish suppresses the
	 * exit animation.
	 */
	@Override
	protected void lockOrientationIfNeeded() {
		finish();
		overridePendingTransition(0, 0);
	}

	/**
	 * Only stores the new cart; the toolbar total is recomputed only when updateCartTotal runs
	 * again.
	 */
	@Override
	protected void onCartChanged(CartInfo info) {
		cartInfo = info;
	}

	@Override
    protected void onDestroyCleanup() {
    }

    @Override
	protected void onSeatChanged(SeatInfo info) {
		seatInfo = info;

	}

	/**
	 * Toggling only when isMenuShowing is true keeps this from opening a menu that was closed.
	 */
	@Override
	public void onCartCleared() {
		if (getSlidingMenu().isMenuShowing()) {
			getSlidingMenu().toggle();
		}
	}

	@Override
	public void onCartUpdated(CartInfo cartInfo) {

		this.cartInfo = cartInfo;
	}

	/**
	 * Installs the toolbar as the action bar, configures the sliding menu, paints the background,
	 * chooses the header logo and then wires the toolbar buttons.
	 */
	private void registerBeaconCallback() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().show();

		// Non-flagship apps get a right-side menu that cannot be swiped open; flagship apps switch
		// it to the left side with touch mode 1.
		getSlidingMenu().setMode(SlidingMenu.RIGHT);
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		if (AppHelper.isFlagshipApp(PaymentProfileActivity.this)) {
			getSlidingMenu().setMode(SlidingMenu.LEFT);
			getSlidingMenu().setTouchModeAbove(1);
		}

		findViewById(R.id.main_root).setBackgroundColor(
				AppetizeManager.getInstance(PaymentProfileActivity.this)
						.getStyles().getMainTheme().getBackgroundColor());

		findViewById(R.id.blacklogo).setVisibility(View.VISIBLE);

		String logo_url = AppetizeManager.getInstance(
				PaymentProfileActivity.this).getStyles().getMainTheme().getLogoUrl();

		// There are three outcomes: the built-in logo in black or white when the theme asks for
		// it; an image load when a non-empty logo URL is set; otherwise a transparent button
		// labelled "Eat/Shop" in the theme's text color.
		if (AppetizeManager.getInstance(PaymentProfileActivity.this)
				.getStyles().getMainTheme().useAppetizeLogo()) {
			if (AppetizeManager.getInstance(PaymentProfileActivity.this)
					.getStyles().getMainTheme().useBlackLogo()) {
				findViewById(R.id.blacklogo)
						.setBackgroundResource(R.drawable.appetize_logo_black_small);
			} else {
				findViewById(R.id.blacklogo)
						.setBackgroundResource(R.drawable.appetize_logo_white_small);
			}
		} else if (!AppetizeManager
				.getInstance(PaymentProfileActivity.this).getStyles().getMainTheme()
				.useAppetizeLogo()
				&& logo_url != null && logo_url.length() > 0) {
			
			// The URL is handed to ImageLoader2 with a listener built from this activity; nothing
			// on this line sets the blacklogo view's background.
			ImageLoader2.preloadImageWithListener(PaymentProfileActivity.this, logo_url, 0, new ImageLoadingNoOpListener(PaymentProfileActivity.this));
		} else {
			findViewById(R.id.blacklogo)
					.setBackgroundResource(android.R.color.transparent);
			((Button) findViewById(R.id.blacklogo)).setText("Eat/Shop");
			((Button) findViewById(R.id.blacklogo))
			.setTextColor(AppetizeManager.getInstance(PaymentProfileActivity.this).getStyles().getMainTheme().getTextColor());
		}

		findViewById(R.id.btn_actionbar_menu_gray).setVisibility(
				View.VISIBLE);
		findViewById(R.id.btn_actionbar_cart).setVisibility(
				View.GONE);
		findViewById(R.id.btn_actionbar_login).setVisibility(View.GONE);
		

		findViewById(R.id.btn_actionbar_menu_gray).setOnClickListener(
				new PaymentProfileDismissClickListener(this));
		// The cart button gets a listener and, below, a total label even though it was just
		// hidden.
		findViewById(R.id.btn_actionbar_cart).setOnClickListener(
				new PaymentProfileConfirmClickListener(this));

		// Skipped when no cart is known; otherwise the total (second argument true) is formatted
		// with the shared currency format into the cart button.
		if (cartInfo != null) {

			BigDecimal total;
			total = cartInfo.getTotal(PaymentProfileActivity.this, true);

			String cartTotalLabel = CurrencyMath.currencyFormat.format(total);
			((TextView) findViewById(R.id.btn_actionbar_cart))
					.setText(cartTotalLabel);
		}

		// Non-flagship apps then change the menu button's behavior according to which store object
		// is present.
		if (!AppHelper.isFlagshipApp(PaymentProfileActivity.this)) {
			openSignup();
		}

	}

	/**
	 * sessionStore keeps the gray menu button but gives it a new listener, replacing the one
	 * registerBeaconCallback just set. Without it, settingsStore shows the custom close button and
	 * registers this activity as its target. With neither store, the whole toolbar is hidden.
	 */
	private void openSignup() {

		if(sessionStore != null){
			findViewById(R.id.btn_actionbar_menu_gray).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_custom_close).setVisibility(View.GONE);
			findViewById(R.id.btn_actionbar_menu_gray).setOnClickListener(
					new PaymentProfileHandlerClickListener(this));
		}else{
			if(settingsStore != null){
				findViewById(R.id.btn_actionbar_menu_gray).setVisibility(View.GONE);
				findViewById(R.id.btn_custom_close).setVisibility(View.VISIBLE);
				settingsStore.attachTarget((FlipTarget) this);

				findViewById(R.id.btn_custom_close).setOnClickListener(
						new PaymentProfilePickerClickListener(this));
			}else {
				Toolbar actionBar = (Toolbar) findViewById(R.id.actionBar);
				actionBar.setVisibility(View.GONE);
			}
		}

	}

    /**
     * Wires the form: the back button, card-number formatting, a month watcher that is given the
     * year field, the banner, the cart total and the save button. It then loads any existing card
     * data.
     */
    private void openSupport() {
		
        findViewById(R.id.btn_back).setOnClickListener(new PaymentProfileCloseClickListener(this));
    	

		final EditText cardNumberEdit = (EditText) findViewById(R.id.edit_card_number);
		final EditText expMonthEdit = (EditText) findViewById(R.id.edit_exp_month);
		final EditText expYearEdit = (EditText) findViewById(R.id.edit_exp_year);
		
		// Arguments go in (nextView, editText) order, so the month field is the next view and the
		// card field is the one the watcher is attached to.
		TextWatcher createTextWatcher = createTextWatcher(expMonthEdit, cardNumberEdit);
		
		cardNumberEdit.addTextChangedListener(createTextWatcher);
		expMonthEdit.addTextChangedListener(new ExpMonthWatcher(this, expYearEdit));

	
		// The banner shows only when the screen is opened from checkout and the config flag is on.
		// Every other case hides it explicitly, so the layout's default doesn't matter.
		if (isFromCheckout && AppetizeManager.getInstance(PaymentProfileActivity.this)
					.getConfig().getShowChaseBanners()) {
				
			findViewById(R.id.banner_logo).setVisibility(View.VISIBLE);
				
		} else {
				
			findViewById(R.id.banner_logo).setVisibility(View.GONE);
				
		}
			
		// Rewrites the cart button label that registerBeaconCallback may already have set; it
		// requires cartInfo to be non-null.
		updateCartTotal();
		
		if(isFromCheckout){
			((Button) findViewById(R.id.btn_save)).setText(R.string.place_order);
		}else{
			((Button) findViewById(R.id.btn_save)).setText(R.string.save);
		}
		
		findViewById(R.id.btn_save).setOnClickListener(
				new PaymentProfileSubmitClickListener(this));

		
		// Get-card mode fetches the stored profile from the server. Otherwise, outside checkout,
		// the card already on the local user object is shown read-only. From checkout with
		// get-card mode off, the form stays empty.
		if(isGetCardMode){
			onUserLoggedOut();
		}else if(!isFromCheckout){
			broadcastLogout();
		}

	}

    /**
     * Returns true only when the card number, month and year are all non-empty. It checks presence
     * only, not digit counts or date ranges; for example, a card "1" with month "1" and year "1"
     * passes.
     */
    final boolean onUserUpdated() {
        EditText cardNumberEdit = (EditText) findViewById(R.id.edit_card_number);
        EditText expMonthEdit = (EditText) findViewById(R.id.edit_exp_month);
        EditText expYearEdit = (EditText) findViewById(R.id.edit_exp_year);

        // Spaces are removed first, so a card field holding only spaces counts as empty.
        String cardNumber = cardNumberEdit.getText().toString()
                .replaceAll(" ", "");
        String expMonth = expMonthEdit.getText().toString();
        String expYear = expYearEdit.getText().toString();

        if (cardNumber == null || cardNumber.length() <= 0) {
            return false;

        } else if (expMonth == null || expMonth.length() <= 0) {
            return false;
        } else if (expYear == null || expYear.length() <= 0) {
            return false;
        }

        return true;
    }

    /**
     * Does nothing unless User.isLoggedIn is true. The request passes the user id, the config's
     * timestamp as a string and the API token, and PaymentProfileUserCallback receives the reply.
     */
    private void onUserLoggedOut() {

    	if(User.isLoggedIn(PaymentProfileActivity.this)){
    		if (loadingDialog == null || (loadingDialog != null && !loadingDialog.isShowing())) {
                loadingDialog = ProgressDialogs.showProgressDialog(PaymentProfileActivity.this, "Please wait");
            }
    		ApiServices
            .getUserApi(PaymentProfileActivity.this).getPaymentProfile(user.getUserId(), String.valueOf(AppetizeManager
            		.getInstance(PaymentProfileActivity.this)
            		.getConfig().getTimestamp()), AppetizeManager
            		.getInstance(PaymentProfileActivity.this)
            		.getConfig().getApiToken(), new PaymentProfileUserCallback(this));
    	}
    	
       
    }

    /**
     * Prefills only when the user is logged in and the card type, card number and expiry date are
     * all non-empty. In that case the fields become read-only, save is hidden and the layout_btn
     * row with modify is shown.
     */
    final void broadcastLogout() {

        if (User.isLoggedIn(PaymentProfileActivity.this) && user.getCardType() != null
                && user.getCardType().length() > 0 && user.getCreditCard() != null
                && user.getCreditCard().length() > 0
                && user.getExpirationDate() != null
                && user.getExpirationDate().length() > 0) {

        	((TextView)findViewById(R.id.sub_title)).setText(getString(R.string.modify_payment_method));
        	
            findViewById(R.id.layout_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_save).setVisibility(View.GONE);
            
              
            ((EditText)findViewById(R.id.edit_card_number)).setText(user.getCreditCard());
            findViewById(R.id.edit_card_number).setEnabled(false);

            final String cardType = user.getCardType();

            if (cardType != null) {
				// The stored type is upper-cased and compared with each CardType constant's
				// toString, and "MASTER" also selects MASTERCARD. AMEX is decided by
				// CardType.isAmex, and an unmatched type leaves the card styling untouched.
				if (cardType.toUpperCase().equals(CardType.MASTERCARD.toString())
						||cardType.toUpperCase().equals("MASTER")) {
					applyCardTypeStyle(CardType.MASTERCARD);

				} else if (cardType.toUpperCase().equals(CardType.VISA.toString())) {
					applyCardTypeStyle(CardType.VISA);

				} else if (CardType.isAmex(cardType)){
					applyCardTypeStyle(CardType.AMEX);

				} else if (cardType.toUpperCase().equals(CardType.DINERS_CLUB.toString())) {
					// DINERS_CLUB and JCB have no branch of their own in applyCardTypeStyle, so
					// they get its default input-theme styling.
					applyCardTypeStyle(CardType.DINERS_CLUB);

				} else if (cardType.toUpperCase().equals(CardType.DISCOVER.toString())) {
					applyCardTypeStyle(CardType.DISCOVER);

				} else if (cardType.toUpperCase().equals(CardType.JCB.toString())) {
					applyCardTypeStyle(CardType.JCB);

				}

			}

            // The expiry is split on "/": a value "12/3456" gives month "12" and shows year "56",
            // and "12/34" also shows "34". A value without "/" or with a one-character year makes
            // str[1] or substring throw.
            String[] str = user.getExpirationDate().split("/");
            String month = str[0];

            findViewById(R.id.edit_exp_month).setEnabled(false);
            ((EditText)findViewById(R.id.edit_exp_month)).setText(month);
            

            // only the last two digits of the year are shown
            findViewById(R.id.edit_exp_year).setEnabled(false);
            ((EditText)findViewById(R.id.edit_exp_year)).setText(str[1].substring(str[1].length() - 2));

            // The modify button, shown in the layout_btn row, gets a listener built from this
            // activity.
            findViewById(R.id.btn_modify).setOnClickListener(
					new ResetCardFieldsClickListener(this));
			

        }
    }

    /**
     * Calls getTotal without the null check that registerBeaconCallback uses, so cartInfo must be
     * non-null here.
     */
    public void updateCartTotal() {

        BigDecimal total;
       
        total = cartInfo.getTotal(PaymentProfileActivity.this, true);
        
        String cartTotalLabel = CurrencyMath.currencyFormat.format(total);

        ((TextView) findViewById(R.id.btn_actionbar_cart)).setText(cartTotalLabel);
        
    }

    /**
     * Only constructs the card-number watcher; note that its constructor takes the edited field
     * before the next view, the reverse of this method's parameters.
     */
    private TextWatcher createTextWatcher(final View nextView, final EditText editText) {
        return new CardNumberFormatWatcher(this, editText, nextView);
    }

    /**
     * Collects the card number without spaces and the expiry as month + "/" + year, so "12" and
     * "34" give "12/34". It then chooses a venue id and one of three paths.
     */
    final void broadcastStopAdvertise() {

        String cardNumber = ((EditText)findViewById(R.id.edit_card_number)).getText().toString()
                .replaceAll(" ", "");
        String expDate = ((EditText)findViewById(R.id.edit_exp_month)).getText().toString()
                + "/"
                + ((EditText)findViewById(R.id.edit_exp_year)).getText().toString();
        
        // 0 means no venue is known. In that case savePaymentMethod is called with a null venue
        // id.
        long venueId  = 0L;
        
        // A loaded venue wins; otherwise the config's getTimestamp value is used as the venue id
        // when it is positive; else 0 remains.
        if(venue != null)
        	venueId = venue.getId();
        else if(AppetizeManager.getInstance(this).getConfig().getTimestamp() > 0L)
        	venueId = AppetizeManager.getInstance(this).getConfig().getTimestamp();

        // An id without a loaded venue triggers a venue fetch first; VenueInfoCallback is given
        // the card data and the id for the next step.
        if (venueId > 0 && venue == null) {
            	
            loadingDialog = ProgressDialogs.showProgressDialog(
                    PaymentProfileActivity.this, getString(R.string.loading));
            	
            ApiServices
            		.getVenueApi(PaymentProfileActivity.this)
            		.getVenue(String.valueOf(venueId), 
            				AppetizeManager.getInstance(PaymentProfileActivity.this).getConfig().getApiToken(), 
            				new VenueInfoCallback(this, cardNumber, expDate, venueId));
        }
        else if(venue != null && venue.getUseBraintree() == 1){
	        // A loaded venue whose getUseBraintree is 1 goes through a token fetch before anything
	        // is saved.
	        fetchBraintreeToken(String.valueOf(venue.getId()), cardNumber, expDate);
	    }else {
            // Any other case saves directly, passing the id as a string when positive and null
            // otherwise; the last null argument means no transaction id.
            if(venueId > 0L)
                savePaymentMethod(String.valueOf(venueId), cardNumber, expDate, null);
            else
                savePaymentMethod(null, cardNumber, expDate, null);
                
        }

    }


    /**
     * Shows a loading dialog and asks the user API for a Braintree token for this user and venue;
     * PaymentTokenCallback is given the venue id and card data.
     */
    final void fetchBraintreeToken(String venueId, String cardNumber,
    							   String expDate){

    	loadingDialog = ProgressDialogs.showProgressDialog(
                PaymentProfileActivity.this, getString(R.string.loading));

    	ApiServices.getUserApi(PaymentProfileActivity.this)
    	.getBraintreeToken(user.getUserId(), venueId,
    			AppetizeManager.getInstance(PaymentProfileActivity.this)
    			.getConfig().getApiToken() , new PaymentTokenCallback(this, venueId, cardNumber, expDate));
    }

    /**
     * Shows another progress dialog and hands the token to Braintree.setup, with a callback
     * holding the card number, expiry and venue id in that order.
     */
    void startBraintreeFlow(String venueId,
    								String cardNumber,
    								String expDate,
    								String token){

		loadingDialog = ProgressDialogs
				.showProgressDialog(PaymentProfileActivity.this, "Please wait.");

		com.braintreepayments.api.Braintree.setup(this, token, new BraintreeTokenCallback(this, cardNumber, expDate, venueId));
    }



    /**
     * The provider string is "braintree" only when a transaction id is supplied and null
     * otherwise, so direct saves from broadcastStopAdvertise send both as null.
     * UpdatePaymentCallback receives the reply.
     */
    final void savePaymentMethod(String venueId,
			String cardNumber,
			String expiryDate,
			String transId){

		loadingDialog = ProgressDialogs
		         .showProgressDialog(
		        		 PaymentProfileActivity.this, getString(R.string.loading));

		ApiServices.getUserApi(PaymentProfileActivity.this)
		.savePaymentMethod(user.getUserId(), venueId,
	             transId != null ? "braintree" : null, //use braintree
					transId, cardNumber, expiryDate, 
		             AppetizeManager.getInstance(PaymentProfileActivity.this).getConfig().getApiToken(),
		             new UpdatePaymentCallback(this));

    }

    /**
     * The broadcast stays in-process: only receivers registered with LocalBroadcastManager for the
     * user_updated action get it.
     */
    final void broadcastStartAdvertise() {
        Intent i = new Intent("com.appetizeapp.android.user_updated");
        LocalBroadcastManager.getInstance(PaymentProfileActivity.this).sendBroadcast(i);
    }
    
    /**
     * Fills a new drawable with the given color and gives it 4 dp corners, converted to pixels for
     * this screen's density.
     */
    @SuppressWarnings("deprecation")
	private GradientDrawable createRoundedBackground(final int color) {
        GradientDrawable gradient = new GradientDrawable();
        gradient.setColor(color);
        gradient.setCornerRadius(AppHelper.dpToPxByDensity(4, this));
        return gradient;
    }

    /**
     * VISA, MASTERCARD, AMEX and DISCOVER share one pattern: gray rounded fields, a brand-colored
     * rounded panel, the white brand image shown and the generic label hidden. Any other value,
     * including null, restores the input theme background and shows the label.
     */
    void applyCardTypeStyle(final CardType type) {

        if (CardType.VISA.equals(type)) {
            findViewById(R.id.edit_card_number).setBackgroundDrawable(createRoundedBackground(getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.edit_exp_month).setBackgroundDrawable(createRoundedBackground(getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.edit_exp_year).setBackgroundDrawable(createRoundedBackground(getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.layout_main).setBackgroundResource(R.drawable.rounded_filled_visa_blue);
            ((ImageView)findViewById(R.id.image_payment_type)).setImageResource(R.drawable.visa_white);
            findViewById(R.id.image_payment_type).setVisibility(View.VISIBLE);
            findViewById(R.id.label_payment_details).setVisibility(View.GONE);
           
        } else if (CardType.MASTERCARD.equals(type)) {
            findViewById(R.id.edit_card_number).setBackgroundDrawable(createRoundedBackground(getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.edit_exp_month).setBackgroundDrawable(createRoundedBackground(getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.edit_exp_year).setBackgroundDrawable(createRoundedBackground(getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.layout_main).setBackgroundResource(R.drawable.rounded_filled_master_yellow);
            ((ImageView)findViewById(R.id.image_payment_type)).setImageResource(R.drawable.mastercard_white);
            findViewById(R.id.image_payment_type).setVisibility(View.VISIBLE);
            findViewById(R.id.label_payment_details).setVisibility(View.GONE);
        } else if (CardType.AMEX.equals(type)) {
            findViewById(R.id.edit_card_number).setBackgroundDrawable(createRoundedBackground(getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.edit_exp_month).setBackgroundDrawable(createRoundedBackground(getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.edit_exp_year).setBackgroundDrawable(createRoundedBackground(getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.layout_main).setBackgroundResource(R.drawable.rounded_filled_amex_blue);
            ((ImageView)findViewById(R.id.image_payment_type)).setImageResource(R.drawable.amex_white);
            findViewById(R.id.image_payment_type).setVisibility(View.VISIBLE);
            findViewById(R.id.label_payment_details).setVisibility(View.GONE);
        } else if (CardType.DISCOVER.equals(type)) {
            findViewById(R.id.edit_card_number).setBackgroundDrawable(createRoundedBackground(getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.edit_exp_month).setBackgroundDrawable(createRoundedBackground(getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.edit_exp_year).setBackgroundDrawable(createRoundedBackground(getResources().getColor(R.color.transaprent_gray)));
            findViewById(R.id.layout_main).setBackgroundResource(R.drawable.rounded_filled_discover_orange);
            ((ImageView)findViewById(R.id.image_payment_type)).setImageResource(R.drawable.discover_white);
            findViewById(R.id.image_payment_type).setVisibility(View.VISIBLE);
            findViewById(R.id.label_payment_details).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_main).setBackgroundResource(R.drawable.rounded_gray_bg);
            findViewById(R.id.image_payment_type).setVisibility(View.GONE);
            findViewById(R.id.label_payment_details).setVisibility(View.VISIBLE);
            findViewById(R.id.edit_card_number).setBackgroundDrawable(createRoundedBackground(AppetizeManager.getInstance(PaymentProfileActivity.this).getStyles().getInputTheme().getBackgroundColor()));
            findViewById(R.id.edit_exp_month).setBackgroundDrawable(createRoundedBackground(AppetizeManager.getInstance(PaymentProfileActivity.this).getStyles().getInputTheme().getBackgroundColor()));
            findViewById(R.id.edit_exp_year).setBackgroundDrawable(createRoundedBackground(AppetizeManager.getInstance(PaymentProfileActivity.this).getStyles().getInputTheme().getBackgroundColor()));
        }

        // The subtitle becomes the thank-you text only for AMEX when getShouldAmexCardReduceFee is
        // on. Every other call sets the add-payment text, replacing the modify_payment_method
        // title broadcastLogout set just before calling this.
        TextView subTitle = (TextView) findViewById(R.id.sub_title);
        
        if (AppetizeManager.getInstance(PaymentProfileActivity.this)
				.getConfig().getShouldAmexCardReduceFee()
				&& CardType.AMEX.equals(type)) {
			subTitle.setText(R.string.amex_card_thanks_string);
			subTitle.setTextColor(getResources().getColor(
					R.color.amex_thank_text_color_payment_profile));
			subTitle.setTypeface(Typeface.DEFAULT_BOLD);
		} else {
			subTitle.setText(R.string.add_payment_method);
			subTitle.setTextColor(getResources().getColor(
					R.color.transaprent_gray));
			subTitle.setTypeface(Typeface.DEFAULT);
		}
    }



	@Override
	protected void onUserChangedCleanup() {
	}
    
}
