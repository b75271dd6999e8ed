package com.valtetro.android.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valtetro.android.AppHelper;
import com.valtetro.android.AppetizeManager;
import com.valtetro.android.CardType;
import com.valtetro.android.CheckoutEventListener;
import com.valtetro.android.ConfirmationActivity;
import com.valtetro.android.GuestPaymentActivity;
import com.valtetro.android.ItemsView;
import com.valtetro.android.LevelActivity;
import com.valtetro.android.LoginActivity;
import com.valtetro.android.PaymentProfileActivity;
import com.valtetro.android.PreferenceHelper;
import com.valtetro.android.R;
import com.valtetro.android.adapters.ProgressDialogs;
import com.valtetro.android.data.CartInfo;
import com.valtetro.android.data.CheckoutEventDescriptor;
import com.valtetro.android.data.Counter;
import com.valtetro.android.data.ItemCart;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.TipOption;
import com.valtetro.android.data.User;
import com.valtetro.android.data.Venue;
import com.valtetro.android.dialogs.CallbackConsumer;
import com.valtetro.android.dialogs.CurrencyMath;
import com.valtetro.android.dialogs.DialogHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Cart screen showing the items, totals, tip choices, promo code and delivery info, and driving
 * checkout. Activity results arrive by request code: 200 seat pick, 3001 login, 1001 payment
 * profile, 2002 guest payment. The host activity may optionally implement CartCallbacks and
 * ItemsView.
 */
public class CartFragment extends Fragment {
	Context context;
	Venue venue;
	Counter counter;
	CartInfo cartInfo;
	SeatInfo seatInfo;
	User user;
	CartCallbacks cartListener;
	ItemsView checkoutHost;
	Dialog waitDialog;
	CartItemAdapter cartAdapter;
	ListView cartList;
	boolean editing = false;
	/**
	 * At most one decimal place plus a literal percent sign: 2.5 gives "2.5%" and 3.0 gives "3%".
	 */
	private final static DecimalFormat percentFormat = new DecimalFormat("#.#'%'");
	View rootView;
	private boolean needsLogin = false;
	private TextWatcher promoWatcher;

	/**
	 * One receiver instance is created per fragment. The same object has to be passed to
	 * unregisterReceiver in onDestroy, or the registration made in onCreate stays in place.
	 */
	private BroadcastReceiver cartReceiver = new CartUpdateReceiver(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout
		ViewGroup root = (ViewGroup)inflater.inflate(R.layout.cart_fragment, null);
		// Stored before any helper runs, because all of them find their views through rootView.
		rootView = root;

		// Grab our context
		context = this.getActivity();
		// Both host interfaces are optional. When the host does not implement them, the fields
		// stay null and every callback site checks for null first.
		if (this.getActivity() instanceof CartCallbacks) {
			cartListener = (CartCallbacks)this.getActivity();
		}
		if (this.getActivity() instanceof ItemsView) {
			checkoutHost = (ItemsView)this.getActivity();
		}
		
		// Grab the data passed in from the calling activity
		Bundle extras = getArguments();
		// The keys must match the extras written by callers; note that the Venue travels under
		// "stadium". Setup dereferences cartInfo, so the arguments must carry "cart_info".
		if (extras != null) {
			counter = extras.getParcelable("counter");
			venue   = extras.getParcelable("stadium");
			cartInfo = extras.getParcelable("cart_info");
			seatInfo = extras.getParcelable("seat_info");
			user = extras.getParcelable("USER");
		}
		
		applyThemeColors();
	
		// Setup our button listeners
		setupButtons();
		
		// Totals are computed after setupButtons because setupTipButtons may set the default 10%
		// tip on the cart. The first totals and tip amounts shown then include it.
		refreshTotals();

		return root;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Register the receiver for local broadcast messages
		LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		IntentFilter filter = new IntentFilter();
		// These action strings must match the ones sent by the broadcast methods below. The
		// fragment therefore also receives its own edit_cart, update_cart, update_seat_info,
		// tip_view and checkout_complete messages.
		filter.addAction("com.appetizeapp.android.checkout_complete");
		filter.addAction("com.appetizeapp.android.edit_cart");
		filter.addAction("com.appetizeapp.android.update_cart");
		filter.addAction("com.appetizeapp.android.update_seat_info");
		filter.addAction("com.appetizeapp.android.tip_view");

		broadcastManager.registerReceiver(cartReceiver, filter);
	}

	private void applyThemeColors() {
		// Color the promo code field
		((EditText)rootView.findViewById(R.id.promo_edit_text)).setTextColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getTextColor());
		((EditText)rootView.findViewById(R.id.promo_edit_text)).setHintTextColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getTextColor());

		// Color the promo button first
		AppHelper.setThemedBackground((Button)rootView.findViewById(R.id.apply_promo_btn), context);
		((Button)rootView.findViewById(R.id.apply_promo_btn)).setTextColor(AppetizeManager.getInstance(context).getStyles().getButtonColors().getTextColor());

		// The login button is styled the same way
		AppHelper.setThemedBackground((Button)rootView.findViewById(R.id.btn_login), context);
		((Button)rootView.findViewById(R.id.btn_login)).setTextColor(AppetizeManager.getInstance(context).getStyles().getButtonColors().getTextColor());

		// Use some custom corner radius styling here
		GradientDrawable themeOutlineBackground = new GradientDrawable();
		// The 8.0f corner radius here is in raw pixels, unlike the tip buttons, which convert
		// their dp values.
		themeOutlineBackground.setColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getBackgroundColor());
		themeOutlineBackground.setCornerRadius(8.0f);
		// Customize the user's theme for this button
		rootView.findViewById(R.id.btn_checkout).setBackgroundDrawable(themeOutlineBackground);
		// Button's text also styled normally
		((TextView)rootView.findViewById(R.id.checkout_label)).setTextColor(AppetizeManager.getInstance(context).getStyles().getButtonColors().getTextColor());
		((TextView)rootView.findViewById(R.id.checkout_email_label)).setTextColor(AppetizeManager.getInstance(context).getStyles().getButtonColors().getTextColor());

	}

	@Override
	public void onResume() {
		super.onResume();
		
		// The tip options could have changed
		updateTipSelection();
		// Another screen may have changed the tip or promo while this one was paused, so both are
		// re-read on return.
		updatePromoField();
		
		// Don't forget delivery info (seat vs. pickup)
		updateDeliveryInfo();
	}

	// Clean up the broadcast receivers
	@Override
	public void onDestroy() {
		// Unregisters the exact instance that onCreate registered, pairing the two calls across
		// the fragment's lifetime.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cartReceiver);
		super.onDestroy();
	}
	
	/**
	 * Setup click listeners for all the buttons
	 */
	private void setupButtons() {
		
		// The edit cart button, swaps up how we look
		rootView.findViewById(R.id.edit_cart_layout).setOnClickListener(new EditCartClickListener(this));
		
		// The update cart button
		AppHelper.setThemedBackground(rootView.findViewById(R.id.update_cart_layout), getActivity());

		// The cancel button holds style too
		AppHelper.setThemedBackground(rootView.findViewById(R.id.cancel_cart_layout), getActivity());

		// Also colored to match the theme
		((TextView)rootView.findViewById(R.id.btn_cancel)).setTextColor(AppetizeManager.getInstance(getActivity()).getStyles().getButtonColors().getTextColor());
		((TextView)rootView.findViewById(R.id.btn_update)).setTextColor(AppetizeManager.getInstance(getActivity()).getStyles().getButtonColors().getTextColor());

		// Update cart checkmark
		Drawable checkMark;
		// The two-argument overload with a null theme is used on API 22 and up. Older devices take
		// the one-argument form.
		if (android.os.Build.VERSION.SDK_INT >= 22) {
			checkMark = this.getResources().getDrawable(R.drawable.checkmark, null);
		} else {
			checkMark = this.getResources().getDrawable(R.drawable.checkmark);
		}
		checkMark.setColorFilter(AppHelper.createTintFilter(AppetizeManager.getInstance(getActivity()).getStyles().getButtonColors().getTextColor()));
		((TextView)rootView.findViewById(R.id.btn_update)).setCompoundDrawablesWithIntrinsicBounds(checkMark, null, null, null);

		// Cancel icon
		Drawable xIcon;
		if (android.os.Build.VERSION.SDK_INT >= 22) {
			xIcon = this.getResources().getDrawable(R.drawable.cancel, null);
		} else {
			xIcon = this.getResources().getDrawable(R.drawable.cancel);
		}
		xIcon.setColorFilter(AppHelper.createTintFilter(AppetizeManager.getInstance(getActivity()).getStyles().getButtonColors().getTextColor()));
		((TextView)rootView.findViewById(R.id.btn_cancel)).setCompoundDrawablesWithIntrinsicBounds(xIcon, null, null, null);

		rootView.findViewById(R.id.update_cart_layout).setOnClickListener(new CancelEditClickListener(this));
		rootView.findViewById(R.id.cancel_cart_layout).setOnClickListener(new StartEditClickListener(this));
		
		// The actual checkout button
		rootView.findViewById(R.id.btn_checkout).setOnClickListener(new CartCheckoutClickListener(this));

		// The login button
		rootView.findViewById(R.id.btn_login).setOnClickListener(new CartLoginClickListener(this));
		
		// Only show the Edit Cart button if we actually have items
		updateEditVisibility();
		
		// Update every time setup is done (login could have changed)
		updateLoginButtons();
		updateAmexLabel();

		// Promo code section
		updatePromoSection();
		
		// Setup actions for the tip options (10%, 15%, 20%)
		setupTipButtons();
		
		// Setup the cart items list
		setupCartList();
	}
	
	/**
	 * Cancels editing cart quantities
	 */
	
	public void cancelEditing(){
		// The flag is reset before the view switches back, so anything reading it afterwards sees
		// viewing mode.
		editing = false;

		// Swap the view back to 'viewing mode'
		showEditCart();
	}
	
	/**
	 * Only shows the Edit Cart button at specific times
	 */
	final void updateEditVisibility() {
		
		// If empty, no button
		if (cartInfo != null && cartInfo.getItems().size() > 0) {
			// The separator rule is always shown or hidden together with the edit button. A null
			// or empty cart hides both.
			rootView.findViewById(R.id.rule).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.edit_cart_layout).setVisibility(View.VISIBLE);
		} else {
			rootView.findViewById(R.id.rule).setVisibility(View.GONE);
			rootView.findViewById(R.id.edit_cart_layout).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Reloads the user from the saved preferences, and updates the UI
	 */
	public void reloadUserAndRefresh() {
		// Reloads the user's save prefs
		user = new User(context);
		
		// Re-updates the UI
		updateLoginButtons();
		updateAmexLabel();
		refreshTotals();
	}
	public void reloadUserAndRefresh2() {
		// Reloads the user's save prefs
		user = new User(context);
		
		// Re-updates the UI
		updateLoginButtons();
		updateAmexLabel();
		refreshTotals();
	}
	
	private boolean isAmexEnabled() {
		// Decided by the configuration only
		new User(getActivity());
		// Only the configuration flag decides this; login state plays no part.
		return AppetizeManager.getInstance(getActivity()).getConfig().getShouldAmexCardReduceFee();
	}
	
	public void updateAmexLabel() {
		// Show the label then if AmEx is enabled
		if (isAmexEnabled()) {
			rootView.findViewById(R.id.amex_thanks_label).setVisibility(View.VISIBLE);
		} else {
			rootView.findViewById(R.id.amex_thanks_label).setVisibility(View.GONE);
		}
	}

	/**
	 * Begin the checkout process
	 */
	final void startCheckout() {

		// Optional-seat venues with a complete seat, and all other venues, continue the checkout
		if (
			seatInfo != null && seatInfo.isComplete() && 
			venue.getSeatRequired() == 2
			
		   || 
		   venue.getSeatRequired() != 2) {
			
			// Login might still be required
			if (counter.getLoginRequired() == 1 && !User.isLoggedIn(getActivity())) {
				Intent loginIntent = new Intent(context, LoginActivity.class);
				loginIntent.putExtra("venue_id", String.valueOf(venue.getId()));
				loginIntent.putExtra("checkout", true);
				// Request 3001 is handled in onActivityResult. After a successful login it calls
				// startCheckout again, but only if the cart is non-empty.
				startActivityForResult(loginIntent, 3001);
			} else {
			
				// Confirmation is possible
				if (venue.getSeatRequired() != 0 && (counter.getSeatConfirmation() != 0 || venue.getSeatRequired() == 0)) {
					DialogHelper.showSeatConfirmationDialog(context, seatInfo, new CartDialogOkListener(this), new CartLevelDialogListener(this));
	
				} else {
					// No seat confirmation needed, continue to payment
					proceedWithCheckout();
				}
			}
		} else {
			// The seat is still missing, pick it first
			Intent intent = new Intent(context, LevelActivity.class);
			intent.putExtra("stadium", venue);
			intent.putExtra("counter", counter);
			intent.putExtra("checkout", true);
			// Request 200 is handled in onActivityResult. A different counter in the result raises
			// the cart-clear warning. Otherwise the seat is kept, broadcast, and checkout
			// continues.
			startActivityForResult(intent, 200);
		}

	}

	/**
	 * Proceeds with checkout after any possible waiting
	 */
	final void proceedWithCheckout() {

        // Passed as null when the host activity does not implement CallbackConsumer.
        CallbackConsumer ourContext = null;

        if (this.getActivity() instanceof CallbackConsumer) {
            ourContext = (CallbackConsumer)this.getActivity();
        }

		// Only continue when there is a cart
		if (cartInfo != null) {
			DialogHelper.requestPhoneNumber(this.getActivity(), new CartMobileListener(this), ourContext);
		}
	}


	/**
	 * Status 0 and 1 both re-validate saved credentials, and 2 goes straight to member payment.
	 * Any other value does nothing, so checkout stops silently.
	 */
	final void handleUserType() {

		// Choose the payment flow from the user's login status
		switch (user.getLoginStatus()){
			case User.LOGIN_INCOMPLETE:
				loginWithSavedCredentials();
				break;
			case User.LOGIN_INCOMPLETE_SAVED:
				loginWithSavedCredentials();
				break;
			case User.LOGIN_COMPLETE:
				handleMemberPayment();
				break;
			default:
				break;
		}
	}

	/**
	 * Simply logs in to check the validity of the user's credentials
	 */
	private void loginWithSavedCredentials() {
		String username = User.getSavedLogin(context);
		String password = User.getSavedPass(context);
		
		// Both the saved login and the saved password must be non-empty. Otherwise the guest
		// payment form opens with request 2002.
		if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
			
			// Begin waiting process
			if (waitDialog == null || (waitDialog != null && !waitDialog.isShowing())) {
				waitDialog = ProgressDialogs.showProgressDialog(context, this.getResources().getString(R.string.please_wait));
			}
			
			// Try logging in
			AppetizeManager.loginWithCustomName(null, User.getSavedLogin(context), User.getSavedPass(context), "name", true, context, new CartUserCallback(this));
		} else {

			// No credentials available, they will need to fill that out if clicking checkout as a guest
			Intent submitPayment = new Intent(context, GuestPaymentActivity.class);
			submitPayment.putExtra("stadium", venue);
			submitPayment.putExtra("counter", counter);
			submitPayment.putExtra("seat_info", seatInfo);
			submitPayment.putExtra("cart_info", cartInfo);
			startActivityForResult(submitPayment, 2002);
		}
	}

	
	/**
	 * Saves all changes made when the user was editing the cart
	 */
	final void saveCartEdits() {
		
		// Set all the new quantities
		Iterator<ItemCart> it = cartInfo.getItems().iterator();
		
		while (it.hasNext()) {
			ItemCart item = it.next();

			item.quantity = item.sequence;

			if (item.quantity <= 0) {
				// Removal goes through the iterator, so the list can shrink during the loop
				// without a ConcurrentModificationException.
				it.remove();
			}
		}
		
		// Send off a local message so that we perform some calculations
		Intent editFinished = new Intent("com.appetizeapp.android.edit_cart");
		editFinished.putExtra("cart_info", cartInfo);
		LocalBroadcastManager.getInstance(context).sendBroadcast(editFinished);
	}
	

	/**
	 * Returns the cart to the normal viewing mode
	 */
	final void showEditCart() {
		// Show the edit cart button now
		rootView.findViewById(R.id.edit_cart_layout).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.rule).setVisibility(View.VISIBLE);

		// Show Promo field
		updatePromoSection();
		
		// Make the title look normal again
		rootView.findViewById(R.id.before_editing_cart).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.on_editing_cart).setVisibility(View.GONE);


		cartList.setDivider(new ColorDrawable(context.getResources().getColor(R.color.light_gray)));
		cartList.setDividerHeight(1);
		// Reuses the existing adapter when there is one, so only a data refresh is needed.
		if (cartAdapter == null) {
			cartAdapter = new CartItemAdapter(this, context, 0, cartInfo.getItems());
			cartList.setAdapter(cartAdapter);
		} else {
			cartAdapter.notifyDataSetChanged();
		}

		// Visibility of edit button/bar
		updateEditVisibility();

		// Let the consumer know that there are cart items still
		if (cartListener != null) {
			cartListener.onCartCheckedOut(cartInfo);
		}

		// Totals come last so they reflect the list after saving.
		refreshTotals();
	}


	/**
	 * Sets up the ListAdapter to use the cart items
	 */
	private void setupCartList() {
		cartList = (ListView)rootView.findViewById(R.id.cart_list);
		cartAdapter = new CartItemAdapter(this, context, 0, cartInfo.getItems());
		cartList.setAdapter(cartAdapter);
	}

	/**
	 * Updates the text for displaying the manner of order delivery
	 */
	final void updateDeliveryInfo() {
		// With no counter, the delivery labels keep whatever the layout had.
		if (counter != null) {
            // Update the label colors first
            ((TextView)rootView.findViewById(R.id.label_order_delivery)).setTextColor(AppetizeManager.getInstance(getActivity()).getStyles().getThemeColors().getLabelTextColor());
            ((TextView)rootView.findViewById(R.id.seat)).setTextColor(AppetizeManager.getInstance(getActivity()).getStyles().getThemeColors().getLabelTextColor());

			// Seat Delivery
			if (counter.getFastPassLane() == 0) {
				((TextView)rootView.findViewById(R.id.label_order_delivery)).setText(context.getResources().getString(R.string.label_order_delivery));
				
				// Also set the current seat info
				if (seatInfo != null) {
					((TextView)rootView.findViewById(R.id.seat)).setText(seatInfo.getLevelName()+"/"+seatInfo.getSectionName()+"/"+seatInfo.getRowName()+"/"+seatInfo.getSeatName());
				} else {
					((TextView)rootView.findViewById(R.id.seat)).setText("-");
				}
				
			// Pick-up Order
			} else {
				String pickupLocation = counter.getPickupLocation();
				// A null or empty pickup location falls back to the default pickup string, and the
				// heading label is blanked.
				if (pickupLocation == null || pickupLocation.length() == 0) {
					// Load string for Pickup Order
					pickupLocation = context.getResources().getString(R.string.label_pickup);
				}
				
				((TextView)rootView.findViewById(R.id.label_order_delivery)).setText("");
				((TextView)rootView.findViewById(R.id.seat)).setText(pickupLocation);
			}
		}
	}
	
	/**
	 * Sets up the Promo Code section within the cart
	 */
	final void updatePromoSection() {
		// The counter's flag takes precedence over the venue's. Only the value 1 shows the promo
		// section, and with neither object present it stays hidden.
		if (counter != null) {

			// Promo Enabled:
			if (counter.getPromoEnabled() == 1) {
				rootView.findViewById(R.id.promo_layout).setVisibility(View.VISIBLE);

			// Promo not enabled:
			} else {
				rootView.findViewById(R.id.promo_layout).setVisibility(View.GONE);
			}

		// Based on the venue data when making decisions about promo showing
		} else if (venue != null) {
			if (venue.getPromoEnabled() == 1) {
				rootView.findViewById(R.id.promo_layout).setVisibility(View.VISIBLE);
			} else {
				rootView.findViewById(R.id.promo_layout).setVisibility(View.GONE);
			}
			
		} else {
			// No definitive preference, just hide
			rootView.findViewById(R.id.promo_layout).setVisibility(View.GONE);
		}
		


		((EditText)rootView.findViewById(R.id.promo_edit_text)).removeTextChangedListener(promoWatcher);
		promoWatcher = new PromoCodeTextWatcher(this);
		((EditText)rootView.findViewById(R.id.promo_edit_text)).addTextChangedListener(promoWatcher);
		
		// Button to apply the promo code
		rootView.findViewById(R.id.apply_promo_btn).setOnClickListener(new ApplyPromoClickListener(this));
	}
	
	private void setupTipStyles() {

		// -- Tip Buttons --
		GradientDrawable selectedBackground = new GradientDrawable();
		// Stroke width 2dp and corner radius 8dp are converted to pixels for the screen density.
		selectedBackground.setStroke(AppHelper.dpToPxByDensity(2, getActivity()), AppetizeManager.getInstance(getActivity()).getStyles().getThemeColors().getSelectedStrokeColor());
		selectedBackground.setCornerRadius(AppHelper.dpToPxByDensity(8, getActivity()));

		GradientDrawable unselectedBackground = new GradientDrawable();
		unselectedBackground.setStroke(AppHelper.dpToPxByDensity(2, getActivity()), AppetizeManager.getInstance(getActivity()).getStyles().getThemeColors().getUnselectedStrokeColor());
		unselectedBackground.setCornerRadius(AppHelper.dpToPxByDensity(8, getActivity()));

		// 10% tip
		StateListDrawable background = new StateListDrawable();
		background.addState(new int[]{android.R.attr.state_selected}, selectedBackground);
		// A negated attribute matches "not selected". That lets the two backgrounds cover every
		// state between them.
		background.addState(new int[]{-android.R.attr.state_selected}, unselectedBackground);

		// 15% tip
		StateListDrawable background2 = new StateListDrawable();
		background2.addState(new int[]{android.R.attr.state_selected}, selectedBackground);
		background2.addState(new int[]{-android.R.attr.state_selected}, unselectedBackground);

		// 20% tip
		StateListDrawable background3 = new StateListDrawable();
		background3.addState(new int[]{android.R.attr.state_selected}, selectedBackground);
		background3.addState(new int[]{-android.R.attr.state_selected}, unselectedBackground);

		// Apply the backgrounds
		rootView.findViewById(R.id.layout_btn_tip_10).setBackgroundDrawable(background);
		rootView.findViewById(R.id.layout_btn_tip_15).setBackgroundDrawable(background2);
		rootView.findViewById(R.id.layout_btn_tip_20).setBackgroundDrawable(background3);

		int color = AppetizeManager.getInstance(getActivity()).getStyles().getThemeColors().getSelectedTextColor();
		int color2 = AppetizeManager.getInstance(getActivity()).getStyles().getThemeColors().getUnselectedTextColor();

		// ColorStateList uses the first matching entry, and the empty set matches anything. It
		// must stay last, or selected text would never get its own color.
		int[][] states = new int[][] {
				new int[]{ android.R.attr.state_selected }, // selected
				new int[] { }  // any other state
		};

		int[] colors = new int[] {
				color,
				color2
		};

		ColorStateList colorStateList = new ColorStateList(states, colors);
		((TextView) rootView.findViewById(R.id.btn_tip_10)).setTextColor(colorStateList);
		((TextView)rootView.findViewById(R.id.actual_tip_1)).setTextColor(colorStateList);
		((TextView)rootView.findViewById(R.id.btn_tip_15)).setTextColor(colorStateList);
		((TextView)rootView.findViewById(R.id.actual_tip_2)).setTextColor(colorStateList);
		((TextView)rootView.findViewById(R.id.btn_tip_20)).setTextColor(colorStateList);
		((TextView)rootView.findViewById(R.id.actual_tip_3)).setTextColor(colorStateList);
	}

	/**
	 * Setup the tip buttons (10%, 15%, 20%) and actions for clicks
	 */
	private void setupTipButtons() {

		setupTipStyles();

		// The 10% default needs both the counter's tip flag and the global config. It overwrites
		// any tip already on the cart every time the view is created.
		if (counter!=null && counter.getTipEnabled() == 1 && AppetizeManager.getInstance(context).getConfig().getShouldPreselectDefaultTip()){
			cartInfo.setTipOption(TipOption.TEN);
			cartInfo.setTip(10.0);			
		}

		// Hide or show the tip option depending on the counter
		if (counter != null) {
			if(counter.getTipEnabled() == 1) {
				rootView.findViewById(R.id.tip_btn_layout).setVisibility(View.VISIBLE);
			} else {
				rootView.findViewById(R.id.tip_btn_layout).setVisibility(View.GONE);
			}
		} else {
			if (venue != null && venue.getTipStatus().equals("DISABLE")) {
				rootView.findViewById(R.id.tip_btn_layout).setVisibility(View.GONE);
			} else {
				rootView.findViewById(R.id.tip_btn_layout).setVisibility(View.VISIBLE);
			}
		}
		
		// Actions for the tip buttons
		rootView.findViewById(R.id.layout_btn_tip_10).setOnClickListener(new TipTenClickListener(this));
		rootView.findViewById(R.id.layout_btn_tip_15).setOnClickListener(new TipFifteenClickListener(this));
		rootView.findViewById(R.id.layout_btn_tip_20).setOnClickListener(new TipTwentyClickListener(this));
		
		updateTipSelection();
	}

	/**
	 * Broadcasts a message telling everyone that our cart was updated
	 */
	final void broadcastCartUpdate() {
		// Sent locally only, and heard by this fragment's own receiver as well.
		Intent updateCartIntent = new Intent("com.appetizeapp.android.update_cart");
		updateCartIntent.putExtra("cart_info", cartInfo);
		LocalBroadcastManager.getInstance(context).sendBroadcast(updateCartIntent);
	}
	
	/**
	 * Broadcast a message telling everyone that our delivery options have changed
	 */
	final void broadcastSeatUpdate() {
		Intent updateSeatIntent = new Intent("com.appetizeapp.android.update_seat_info");
		updateSeatIntent.putExtra("seat_info", seatInfo);
		LocalBroadcastManager.getInstance(context).sendBroadcast(updateSeatIntent);
	}

	/**
	 * Broadcasts a message asking for the tip information to be filled in
	 */
	final void broadcastTipView() {
		Intent tipViewIntent = new Intent("com.appetizeapp.android.tip_view");
		tipViewIntent.putExtra("cart_info", cartInfo);
		LocalBroadcastManager.getInstance(context).sendBroadcast(tipViewIntent);
	}

	/**
	 * Changes the visual state of the tip buttons so that they reflect the currently selected tip option
	 */
	final void updateTipSelection() {
		// getTipOption must not be null, since equals is called on it. An unknown type leaves
		// every button as it was. Each option's layout, label and amount change together, so the
		// background and text color state lists switch as one.
		if (cartInfo.getTipOption().equals(TipOption.TEN)) {
			rootView.findViewById(R.id.layout_btn_tip_10).setSelected(true);
			rootView.findViewById(R.id.btn_tip_10).setSelected(true);
			rootView.findViewById(R.id.actual_tip_1).setSelected(true);

			rootView.findViewById(R.id.layout_btn_tip_15).setSelected(false);
			rootView.findViewById(R.id.btn_tip_15).setSelected(false);
			rootView.findViewById(R.id.actual_tip_2).setSelected(false);

			rootView.findViewById(R.id.layout_btn_tip_20).setSelected(false);
			rootView.findViewById(R.id.btn_tip_20).setSelected(false);
			rootView.findViewById(R.id.actual_tip_3).setSelected(false);
		} else if (cartInfo.getTipOption().equals(TipOption.FIFTEEN)) {
			rootView.findViewById(R.id.layout_btn_tip_10).setSelected(false);
			rootView.findViewById(R.id.btn_tip_10).setSelected(false);
			rootView.findViewById(R.id.actual_tip_1).setSelected(false);


			rootView.findViewById(R.id.layout_btn_tip_15).setSelected(true);
			rootView.findViewById(R.id.btn_tip_15).setSelected(true);
			rootView.findViewById(R.id.actual_tip_2).setSelected(true);

			rootView.findViewById(R.id.layout_btn_tip_20).setSelected(false);
			rootView.findViewById(R.id.btn_tip_20).setSelected(false);
			rootView.findViewById(R.id.actual_tip_3).setSelected(false);
		} else if (cartInfo.getTipOption().equals(TipOption.TWENTY)) {
			rootView.findViewById(R.id.layout_btn_tip_10).setSelected(false);
			rootView.findViewById(R.id.btn_tip_10).setSelected(false);
			rootView.findViewById(R.id.actual_tip_1).setSelected(false);

			rootView.findViewById(R.id.layout_btn_tip_15).setSelected(false);
			rootView.findViewById(R.id.btn_tip_15).setSelected(false);
			rootView.findViewById(R.id.actual_tip_2).setSelected(false);

			rootView.findViewById(R.id.layout_btn_tip_20).setSelected(true);
			rootView.findViewById(R.id.btn_tip_20).setSelected(true);
			rootView.findViewById(R.id.actual_tip_3).setSelected(true);
		} else if (cartInfo.getTipOption().equals(TipOption.NOT_SELECTED)) {
			rootView.findViewById(R.id.layout_btn_tip_10).setSelected(false);
			rootView.findViewById(R.id.btn_tip_10).setSelected(false);
			rootView.findViewById(R.id.actual_tip_1).setSelected(false);

			rootView.findViewById(R.id.layout_btn_tip_15).setSelected(false);
			rootView.findViewById(R.id.btn_tip_15).setSelected(false);
			rootView.findViewById(R.id.actual_tip_2).setSelected(false);

			rootView.findViewById(R.id.layout_btn_tip_20).setSelected(false);
			rootView.findViewById(R.id.btn_tip_20).setSelected(false);
			rootView.findViewById(R.id.actual_tip_3).setSelected(false);
		}
	}
	
	/**
	 * Toggles the visibility of various login related buttons, based on the login state
	 */
	public void updateLoginButtons() {

		// Set state of checkout button, showing the user's email when configured
		if (User.isLoggedIn(getActivity()) && AppetizeManager.getInstance(getActivity()).getConfig().getShouldShowUsernameOnCheckoutButton()) {
			((TextView)rootView.findViewById(R.id.checkout_label)).setText("Checkout as");
			rootView.findViewById(R.id.checkout_email_label).setVisibility(View.VISIBLE);
			((TextView)rootView.findViewById(R.id.checkout_email_label)).setText(user.getEmail());
		} else {
			rootView.findViewById(R.id.checkout_email_label).setVisibility(View.GONE);
			((TextView)rootView.findViewById(R.id.checkout_label)).setText("Checkout");
		}

		// We're logged in.  We could still need to hide or show this button
		if (User.isLoggedIn(getActivity()) && !AppetizeManager.getInstance(getActivity()).getConfig().getShouldShowLogoutButtonAtCheckout()) {
			Button loginButton = (Button)rootView.findViewById(R.id.btn_login);
			loginButton.setVisibility(View.GONE);
			// These casts require both buttons to be direct children of a LinearLayout. The two
			// weights share a total of 2: checkout alone takes 2, and side by side each takes 1
			// with an 8dp gap.
			LinearLayout.LayoutParams loginTestParams = (LinearLayout.LayoutParams) loginButton.getLayoutParams();
			loginTestParams.weight = 0.0F;
			loginButton.setLayoutParams(loginTestParams);

			LinearLayout checkoutButton = (LinearLayout)rootView.findViewById(R.id.btn_checkout);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) checkoutButton.getLayoutParams();
			checkoutButton.setVisibility(View.VISIBLE);
			layoutParams.weight = 2.0F;
			layoutParams.leftMargin = 0;
			checkoutButton.setLayoutParams(layoutParams);
		} else if (User.isLoggedIn(getActivity()) && AppetizeManager.getInstance(getActivity()).getConfig().getShouldShowLogoutButtonAtCheckout()){

			Button loginButton = (Button)rootView.findViewById(R.id.btn_login);
			loginButton.setText(R.string.signout);
			loginButton.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams loginTestParams = (LinearLayout.LayoutParams) loginButton.getLayoutParams();
			loginTestParams.weight = 1.0F;
			loginButton.setLayoutParams(loginTestParams);

			LinearLayout checkoutButton = (LinearLayout)rootView.findViewById(R.id.btn_checkout);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) checkoutButton.getLayoutParams();
			checkoutButton.setVisibility(View.VISIBLE);
			layoutParams.weight = 1.0F;
			layoutParams.leftMargin = AppHelper.dpToPxByDensity(8, getActivity());
			checkoutButton.setLayoutParams(layoutParams);

		} else if (counter != null && counter.getLoginRequired() == 1) {
			// When counter login is required and nobody is signed in, the sign-in button takes the
			// full weight and checkout is hidden.
			Button loginButton = (Button)rootView.findViewById(R.id.btn_login);
			loginButton.setText(R.string.signin);
			loginButton.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams loginTestParams = (LinearLayout.LayoutParams) loginButton.getLayoutParams();
			loginTestParams.weight = 2.0F;
			loginButton.setLayoutParams(loginTestParams);

			LinearLayout checkoutButton = (LinearLayout)rootView.findViewById(R.id.btn_checkout);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) checkoutButton.getLayoutParams();
			checkoutButton.setVisibility(View.GONE);
			layoutParams.leftMargin = 0;
			layoutParams.weight = 0.0F;
			checkoutButton.setLayoutParams(layoutParams);
		} else {


			if (!AppetizeManager.getInstance(context).getConfig().getShouldShowLogoutButtonAtCheckout()){
				// Login button hidden, checkout takes the full width
				Button loginButton = (Button)rootView.findViewById(R.id.btn_login);
				loginButton.setText(R.string.signin);
				loginButton.setVisibility(View.GONE);
				LinearLayout.LayoutParams loginTestParams = (LinearLayout.LayoutParams) loginButton.getLayoutParams();
				loginTestParams.weight = 0.0F;
				loginButton.setLayoutParams(loginTestParams);

				LinearLayout checkoutButton = (LinearLayout)rootView.findViewById(R.id.btn_checkout);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) checkoutButton.getLayoutParams();
				checkoutButton.setVisibility(View.VISIBLE);
				layoutParams.weight = 2.0F;
				layoutParams.leftMargin = 0;
				checkoutButton.setLayoutParams(layoutParams);
			} else{

				Button loginButton = (Button)rootView.findViewById(R.id.btn_login);
				loginButton.setText(R.string.signin);
				loginButton.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams loginTestParams = (LinearLayout.LayoutParams) loginButton.getLayoutParams();
				loginTestParams.weight = 1.0F;
				loginButton.setLayoutParams(loginTestParams);

				LinearLayout checkoutButton = (LinearLayout)rootView.findViewById(R.id.btn_checkout);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) checkoutButton.getLayoutParams();
				checkoutButton.setVisibility(View.VISIBLE);
				layoutParams.weight = 1.0F;
				layoutParams.leftMargin = AppHelper.dpToPxByDensity(8, getActivity());
				checkoutButton.setLayoutParams(layoutParams);
			}
		}
		
		// Sign Out button visible
		if (User.isLoggedIn(getActivity())) {

			if (AppetizeManager.getInstance(getActivity()).getConfig().getShouldShowLogoutButtonAtCheckout()) {
				Button loginButton = (Button) rootView.findViewById(R.id.btn_login);
				loginButton.setText(R.string.signout);
				loginButton.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams loginTestParams = (LinearLayout.LayoutParams) loginButton.getLayoutParams();
				loginTestParams.weight = 1.0F;
				loginButton.setLayoutParams(loginTestParams);

				LinearLayout checkoutButton = (LinearLayout) rootView.findViewById(R.id.btn_checkout);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) checkoutButton.getLayoutParams();
				checkoutButton.setVisibility(View.VISIBLE);
				layoutParams.weight = 1.0F;
				layoutParams.leftMargin = AppHelper.dpToPxByDensity(8, getActivity());
				checkoutButton.setLayoutParams(layoutParams);
			} else{
				Button loginButton = (Button) rootView.findViewById(R.id.btn_login);
				loginButton.setText(R.string.signin);
				loginButton.setVisibility(View.GONE);
				LinearLayout.LayoutParams loginTestParams = (LinearLayout.LayoutParams) loginButton.getLayoutParams();
				loginTestParams.weight = 0.0F;
				loginButton.setLayoutParams(loginTestParams);

				LinearLayout checkoutButton = (LinearLayout) rootView.findViewById(R.id.btn_checkout);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) checkoutButton.getLayoutParams();
				checkoutButton.setVisibility(View.VISIBLE);
				layoutParams.weight = 2.0F;
				layoutParams.leftMargin = 0;
				checkoutButton.setLayoutParams(layoutParams);
			}

		} else if (!(counter != null && counter.getLoginRequired() == 1) && !AppetizeManager.getInstance(context).getConfig().getShouldShowLogoutButtonAtCheckout()) {
			// Not logged in and no sign-in button wanted: hide the login button, checkout takes the full width
			Button loginButton = (Button)rootView.findViewById(R.id.btn_login);
			loginButton.setText(R.string.signin);
			loginButton.setVisibility(View.GONE);
			LinearLayout.LayoutParams loginTestParams = (LinearLayout.LayoutParams) loginButton.getLayoutParams();
			loginTestParams.weight = 0.0F;
			loginButton.setLayoutParams(loginTestParams);

			LinearLayout checkoutButton = (LinearLayout)rootView.findViewById(R.id.btn_checkout);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) checkoutButton.getLayoutParams();
			checkoutButton.setVisibility(View.VISIBLE);
			layoutParams.weight = 2.0F;
			layoutParams.leftMargin = 0;
			checkoutButton.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Handles the user's payment
	 */
	final void handleMemberPayment() {
		// An empty or null saved card leads to the payment profile screen (request 1001). A
		// non-empty one offers it for reuse. The wait dialog is dismissed on both paths before
		// anything new appears.
		if (!TextUtils.isEmpty(user.getCreditCard())) {
			Log.i("CartFragment", "User is a member with saved CC. Showing dialog...");
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
			showSavedCardDialog(user.getCreditCard());
		} else {
			Log.i("CartFragment", "User is member. Opening Edit Payment...");
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
			openPaymentProfile();
		}
	}

	/**
	 * Opens the payment profile screen to add a payment method during checkout
	 */
	final void openPaymentProfile() {
		Intent submitPayment = new Intent(context, PaymentProfileActivity.class);
		submitPayment.putExtra("stadium", venue);
		submitPayment.putExtra("counter", counter);
		submitPayment.putExtra("seat_info", seatInfo);
		submitPayment.putExtra("cart_info",	cartInfo);
		// The 1001 result is expected to carry "creditCard" and "expiration_date", which
		// onActivityResult passes to submitPayment.
		submitPayment.putExtra("com.appetizeapp.android.intent_get_card", false);
		submitPayment.putExtra("checkout", true);
		startActivityForResult(submitPayment, 1001);
	}
	
	/**
	 * Brings up a dialog which lets the user select if they want to use their existing credit card
	 * @param maskedCard - the card number for their saved credit card
	 */
	private void showSavedCardDialog(String maskedCard) {
		DialogHelper.askUseSavedCard(context, maskedCard, new CartPaymentCallback(this));
	}

	/**
	 * Checks out and pays for the order, passing in a credit card number and expiration
	 * @param creditCardNumber Card number to use
	 * @param expirationDate Expiration date for the credit card
	 */
	private void submitPayment(String creditCardNumber, String expirationDate) {
		// Begin waiting process
		if (waitDialog == null || (waitDialog != null && !waitDialog.isShowing())) {
			waitDialog = ProgressDialogs.showProgressDialog(context, getString(R.string.please_wait));
		}

		// The type stays null when the number is null or empty or CardType does not recognise it.
		// placeOrder passes null for both card values, so its type is always null.
		String creditCardType = null;
		if (creditCardNumber != null && creditCardNumber.length() > 0) {
			if (CardType.fromNumber(creditCardNumber) != null) {
				creditCardType = CardType.fromNumber(creditCardNumber).toString();
			}
		}
		// The callback is given the card number and expiry along with the fragment.
		cartInfo.startCheckout(context, creditCardNumber, expirationDate, creditCardType, new CheckoutCallback(this, creditCardNumber, expirationDate));
	}

	final void sendCheckoutEvent() {
		// The event is built and sent only when a cart listener is registered with the manager. It
		// requires user and counter to be non-null.
		CheckoutEventListener checkoutEventListener = AppetizeManager.getInstance(context).getCheckoutListener();
		if (checkoutEventListener != null) {

			CheckoutEventDescriptor checkoutEventDescriptor = new CheckoutEventDescriptor();
			checkoutEventDescriptor.setTotal(
					cartInfo.getTotal(this.getActivity(), false).doubleValue());

			checkoutEventDescriptor.setUserId(user.getUserId());

			checkoutEventDescriptor.setCounterId(counter.getId());
			Date timeStamp = new Date();
			SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
			utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			checkoutEventDescriptor.setTimestamp(utcFormat.format(timeStamp));

			checkoutEventListener.onCheckoutEvent(checkoutEventDescriptor);
		}
	}
	/**
	 * Places the order with payment, but no card number or expiration date
	 */
	final void placeOrder() {
		submitPayment(null, null);
	}

	/**
	 * Things to do upon successfully completing checkout
	 */
	final void onCheckoutComplete() {
		
		// Clear the current cart
		cartInfo.clearCart(context);
		
		// Clear user if needed
		if (user != null && user.getLoginStatus() == User.LOGIN_INCOMPLETE_SAVED) {
			user.clearUser(context);
		}
		
		// Notify the cart view that we have finished checking out
		Intent checkedOut = new Intent("com.appetizeapp.android.checkout_complete");
		checkedOut.putExtra("cart_info", cartInfo);
		LocalBroadcastManager.getInstance(context).sendBroadcast(checkedOut);
	}
	
	/**
	 * Refreshes the contents of the cart
	 */
	public void refreshCart() {
		// Needs the adapter created in onCreateView, so this must not run before the view exists.
		cartAdapter.notifyDataSetChanged();
		refreshTotals();
		
		// Extra check here, we might need to show or hide delivery options
		if (cartListener != null) {
			cartListener.onCartCheckedOut(cartInfo);
		}
	}
	
	/**
	 * Initiates the process for a guest checkout
	 */
	final void startGuestCheckout() {
		
		// Use the saved credentials if there are any
		String email = User.getSavedLogin(context);
		String pass  = User.getSavedPass(context);
		
		if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(pass)) {
			AppetizeManager.registerUser(context, email, pass, new LoginCallback(this));
		} else {
			// No credentials available, they will need to fill that out if clicking checkout as a guest
			Intent submitPayment = new Intent(context, GuestPaymentActivity.class);
			submitPayment.putExtra("stadium", venue);
			submitPayment.putExtra("counter", counter);
			submitPayment.putExtra("seat_info", seatInfo);
			submitPayment.putExtra("cart_info", cartInfo);
			startActivityForResult(submitPayment, 2002);
		}
	}

	/**
	 * Adds an item to the cart
	 * @param item
	 */
	public void addCartItem(ItemCart item) {

		// If a promo is applied, clear it before changing the cart
		if (cartInfo.hasCartAndPromo()) {
			cartInfo.clearPromoAndCart();
			updatePromoField();
		}
		
		cartInfo.addItem(item);
		cartAdapter.notifyDataSetChanged();
		updateEditVisibility();
		
		refreshTotals();
	}
	
	/**
	 * Removes an item from the cart
	 * @param  item - the item to remove.
	 */
	public void removeCartItem(ItemCart item) {

		// If a promo is applied, clear it before changing the cart
		if (cartInfo.hasCartAndPromo()) {
			cartInfo.clearPromoAndCart();
			updatePromoField();
		}
		
		cartInfo.removeItem(item);
		cartAdapter.notifyDataSetChanged();
		updateEditVisibility();
		refreshTotals();
	}
	
	/**
	 * Replaces an existing item with a new different option
	 * @param  item - the new item to add.
	 */
	public void changeCartItem(ItemCart item) {

		// If a promo is applied, clear it before changing the cart
		if (cartInfo.hasCartAndPromo()) {
			cartInfo.clearPromoAndCart();
			updatePromoField();
		}
		
		cartInfo.addItemAssignRandom(item);
		cartAdapter.notifyDataSetChanged();
		updateEditVisibility();
		refreshTotals();
	}


	
	/**
	 * Builds the string for the item desc. row
	 * 
	 * @param item - the item to build the row for
	 * @param full - true for the item title row, false for the options row
	 */
	String buildItemSummary(ItemCart item, boolean full) {
		
		StringBuilder bundleBuffer = new StringBuilder();
		StringBuilder optionBuffer = new StringBuilder();
		
		String optionSummary = null; // The comma separated list of options, if we have one
		String bundleSummary = null; // The comma separated list of bundle items, if we have			
		
		// Build the row of options, ie. "with coke, fanta, dr. pepper"
		if (item.additionalItems != null && item.additionalItems.size() > 0) {
			for (int option = 0; option < item.additionalItems.size(); option++) {
				optionBuffer.append(item.additionalItems.get(option).getName());
				// The separator is added only between names, never after the last one.
				if (option < item.additionalItems.size() - 1) {
					optionBuffer.append(", ");
				}
			}
			
			optionSummary = optionBuffer.toString();
		}

		// Now the bundle version.  Looks similar to the options
		if (item.bundleItems != null && item.bundleItems.size() > 0) {
			
			for (int bundle = 0; bundle < item.bundleItems.size(); bundle++) {
				bundleBuffer.append(item.bundleItems.get(bundle).getName());
				if (bundle < item.bundleItems.size() - 1) {
					bundleBuffer.append(", ");
				}
			}
			
			bundleSummary = bundleBuffer.toString();
		}

		// Here is where we decide if we need the full title or not
		String fullTitle = null;
		if (full) {
			// [item] and [bundle item] should be the first row of the string
			if (bundleSummary != null) {
				fullTitle = item.item.getName() + " and " + bundleSummary;
			} else {
				fullTitle = item.item.getName();
			}
		} else {
			// Return only the summary of options if necessary
			if (optionSummary != null) {
				fullTitle = "with " + optionSummary;
			}
		}
		
		return fullTitle;
	}


	
	/**
	 * Updates all the totals including subtotal, conv charge, tip, etc.
	 */
	final void refreshTotals() {

		updateConvenienceRow();
		updateTaxRow();
		updateFeeRow();
		
		String total = formatTotal(false);
		((TextView)rootView.findViewById(R.id.total)).setText(total);

		// Update tip amounts
		updateTipAmounts();
		
		if (cartListener != null) {
			cartListener.onMobileSaved(total);
		}
	}
	
	/**
	 * Updates different tip amounts based on the subtotal
	 */
	private void updateTipAmounts() {
		((TextView)rootView.findViewById(R.id.actual_tip_1)).setText("" + CurrencyMath.currencyFormat.format(cartInfo.getTenPercentTip()));
		((TextView)rootView.findViewById(R.id.actual_tip_2)).setText("" + CurrencyMath.currencyFormat.format(cartInfo.getFifteenPercentTip()));
		((TextView)rootView.findViewById(R.id.actual_tip_3)).setText("" + CurrencyMath.currencyFormat.format(cartInfo.getTwentyPercentTip()));
	}
	
	String formatTotal(boolean bareDollarsOnly) {
		
		BigDecimal total = new BigDecimal(0.0);
		// Only the false path is used by refreshTotals. The true path takes the cart's final total
		// instead.
		if (!bareDollarsOnly) {
            total = cartInfo.computeTotal(this.getActivity(), true, true, null);
		} else {
			total = cartInfo.getFinalTotal(this.getActivity(), true);
		}
		
		return CurrencyMath.currencyFormat.format(total);
	}

	/**
	 * Updates the tax row when it's visible and when it's not
	 */
	private void updateTaxRow() {
		// If Collected Tax is 0, hide it
		if (counter != null && counter.getCollectedTaxRate() > 0.0) {
			// Uses Locale.ENGLISH and a literal "$", so 1.5 shows as "$1.50" with a point on any
			// device locale, unlike the currencyFormat used elsewhere.
			rootView.findViewById(R.id.tax_layout).setVisibility(View.VISIBLE);
			((TextView)rootView.findViewById(R.id.tax)).setText(String.format(Locale.ENGLISH, "$%.2f", cartInfo.getTax(getActivity(), true)));
		} else {
			rootView.findViewById(R.id.tax_layout).setVisibility(View.GONE);
		}
	}

	private void updateFeeRow() {
		// Only shown when the counter charges a fee
		if(counter != null && counter.getFee() == 1 && counter.getConvinceFee() > 0){
			rootView.findViewById(R.id.fee_layout).setVisibility(View.VISIBLE);
			((TextView)rootView.findViewById(R.id.fee)).setText(String.format(Locale.ENGLISH, "$%.2f", cartInfo.getFees(getActivity(), true)));
		} else {
			rootView.findViewById(R.id.fee_layout).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Updates the convenience row when it's visible and when it's not
	 */
	private void updateConvenienceRow() {
		// With the fee flag at 1, a non-empty fee text always wins. Otherwise a percent fee of 2.5
		// shows as "2.5%" inside its string, and a dollar fee of 1.5 shows as "1.5", since
		// String.valueOf adds no padding.
		if (counter != null) {
			if (counter.getFee() == 1) {
				rootView.findViewById(R.id.convenience).setVisibility(View.VISIBLE);

				// Convinience Fee added
				if (counter.getFee() == 1 && counter.getConvinceFee() > 0) {

					// Regardless, if we have a text, use it
					if (counter.getFeeText() != null && counter.getFeeText().length() > 0) {
						((TextView)rootView.findViewById(R.id.convenience)).setText("+ " +counter.getFeeText());

						// A custom percentage or dollar fee
					} else {
						String convText = null;

						// Percentage fee rate
						if (counter.getFeeInPercent() == 1) {
							convText = context.getString(R.string.convenience_percent, percentFormat.format(counter.getConvinceFee()));
							((TextView)rootView.findViewById(R.id.convenience)).setText(convText);
							Log.d("CartFragment", "Convenience: " + counter.getConvinceFee());
							Log.d("CartFragment", "*****FeeText: " + counter.getFeeText());

						// Dollar based fee
						} else {
							convText = context.getString(R.string.convenience_dollar, String.valueOf(counter.getConvinceFee()));
							((TextView)rootView.findViewById(R.id.convenience)).setText(convText);
						}
					}
				}
			} else {
				rootView.findViewById(R.id.convenience).setVisibility(View.GONE);
			}

		}
	}


	
	/**
	 * Applies the typed promo code
	 */
	final void applyPromoCode() {

		// It might actually be clear promo code
		if (hasPromoApplied()) {
			cartInfo.clearPromoAndCart();
			updatePromoField();
			broadcastCartUpdate();
			refreshTotals();
		} else {
			// We are applying the code
			// Don't bother communicating with the server unless the text box isn't empty
			if (((EditText)rootView.findViewById(R.id.promo_edit_text)).getText().length() == 0) {
				Toast.makeText(context, R.string.promo_code_applying_empty_warning, Toast.LENGTH_LONG).show();
			} else {
				// Notify the user we're attempting to use the promo code then apply it
				rootView.findViewById(R.id.loading).setVisibility(View.VISIBLE);
				cartInfo.applyPromoCode2(context, ((EditText) rootView.findViewById(R.id.promo_edit_text)).getText()
						.toString(), new OrderCallback(this));
			}
		}
	}
	
	/**
	 * Determines whether or not this promo has been applied
	 * 
	 * @return true, if the promo has been applied
	 */
	private boolean hasPromoApplied() {
		// A null cart counts as having no promo.
		if (cartInfo != null) {
			return cartInfo.hasCartAndPromo();
		}
		
		return false;
	}
	
	/**
	 * Toggles the state and text of the promo field depending on the current status
	 */
	final void updatePromoField() {
		((EditText)rootView.findViewById(R.id.promo_edit_text)).setText(cartInfo.getPromoCode());
		// The field is locked while a promo is applied, and the button turns into "clear". The
		// discount row is visible only in this state.
		if (hasPromoApplied()) {
			rootView.findViewById(R.id.promo_edit_text).setEnabled(false);
			((Button)rootView.findViewById(R.id.apply_promo_btn)).setText(R.string.promo_code_clear_button_text);
			rootView.findViewById(R.id.discount).setVisibility(View.VISIBLE);
		} else {
			rootView.findViewById(R.id.promo_edit_text).setEnabled(true);

			if (User.isLoggedIn(context)) {

				// Signed-in users get their last saved "promo_code" preference prefilled.
				String lastPromoCode = PreferenceHelper.getString(context, "promo_code", "");
				if (lastPromoCode != null && lastPromoCode.length() > 0) {
					((EditText)rootView.findViewById(R.id.promo_edit_text)).setText(lastPromoCode);
				} else {
					if (AppetizeManager.getInstance(context).getApiToken() != null && AppetizeManager.getInstance(context).getApiToken().length() > 0){
						((EditText)rootView.findViewById(R.id.promo_edit_text)).setText(AppetizeManager.getInstance(context).getApiToken());
					}
				}
			} else{
				if (AppetizeManager.getInstance(context).getApiToken() != null && AppetizeManager.getInstance(context).getApiToken().length() > 0){
					((EditText)rootView.findViewById(R.id.promo_edit_text)).setText(AppetizeManager.getInstance(context).getApiToken());
				}
			}
			((Button)rootView.findViewById(R.id.apply_promo_btn)).setText(R.string.promo_code_apply_button_text);
			rootView.findViewById(R.id.discount).setVisibility(View.GONE);
		}
		
		updateDiscountLabel();
	}
	
	private void updateDiscountLabel() {
		// A null savings value leaves the label showing "-" on its own.
		BigDecimal savings = cartInfo.getSavings();
		
		String savingsFormatted = "";
		if (savings != null) {
			savingsFormatted = CurrencyMath.currencyFormat.format(savings);
		}
		
		// Display it as a negative since it's subtracted from the total
		((TextView)rootView.findViewById(R.id.discount)).setText("-" + savingsFormatted);
	}

	/**
	 * Notifies the consumer of this view that something changed
	 */
	final void refreshAfterChange() {
		// Let the consumer know that there are cart items still
		if (cartListener != null) {
			cartListener.onCartCheckedOut(cartInfo);
		}
		refreshTotals();
	}

	public void reloadUser(){
		user = new User(context);
	}
	
	/**
	 * Results without data are ignored, except for login (3001). Every branch still requires
	 * RESULT_OK.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only handle results with data, or the login result
		if (data != null || requestCode == 3001) {
			
			// The payment intent was successful, continue
			if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
				// The 1001 branch reads data, which the outer test guarantees is non-null for this
				// code.
				String creditCard = data.getStringExtra("creditCard");
				String expirationDate = data.getStringExtra("expiration_date");

				updateLoginButtons();
				updateAmexLabel();
				refreshTotals();

				submitPayment(creditCard, expirationDate);

			// Seat Selection
			} else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
				
				// We actually got the seat info back
				SeatInfo incomingSeat = data.getParcelableExtra("seat_info");
				Counter incomingCounter = data.getParcelableExtra("counter");
				
				// We're being routed to a new counter in the PickUp option
				if (incomingCounter != null && incomingCounter.getId() != counter.getId()) {
					
					// First, let's warn about the possible clear on the counter
					DialogHelper.showCartClearWarning(this.getActivity(), new SeatCounterConfirmListener(this, incomingCounter, incomingSeat), new DismissDialogListener(this));
					
				} else {

					// Keep the seat for later, it's good
					seatInfo = incomingSeat;
					
					// Send local message so that the top level cart shows the new info
					broadcastSeatUpdate();
					
					// Resume checkout process
					continueCheckout();
				}

				// Guest payment happened
			} else if (requestCode == 2002 && resultCode == Activity.RESULT_OK) {

					// The local cartInfo read here shadows the field. The confirmation screen gets
					// the cart returned by the guest payment screen, while onCheckoutComplete
					// below clears and broadcasts the fragment's own cart.
					user = data.getParcelableExtra("USER");
					String cardType = data.getStringExtra("card_type");

					// We've just paid with a non-member, goodbye shopping cart
					CartInfo cartInfo = data.getParcelableExtra("cart_info");

					// Begin a new confirmation activity
					Intent confirmation = new Intent(context, ConfirmationActivity.class);
					confirmation.putExtra("stadium", venue);
					confirmation.putExtra("counter", counter);
					confirmation.putExtra("seat_info", seatInfo);
					confirmation.putExtra("cart_info", cartInfo);
					confirmation.putExtra("card_type", cardType);

					// The confirmation activity is started before onCheckoutComplete clears the
					// cart, so it receives its cart extra while that still has content.
					startActivity(confirmation);

					// Clean up after ourselves
					onCheckoutComplete();

					if (cartListener != null) {
						cartListener.onCartRefreshed();
					}

				// Login happened
			} else if (requestCode == 3001 && resultCode == Activity.RESULT_OK) {
					updateLoginButtons();
					updateAmexLabel();
					refreshTotals();

				// There's a cart here waiting to be checked out
				if (cartInfo != null && !cartInfo.isEmpty()) {
					startCheckout();
				}
			}
		}
		// super is called for every result, handled or not.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Continue the process of checking out, likely we just finished getting a seat
	 */
	private void continueCheckout() {
		// This login screen is started without a result, so no 3001 callback follows from here,
		// unlike the login opened in startCheckout.
		if (!needsLogin) {
			// Continue to payment if login isn't needed
			proceedWithCheckout();

		} else {
			// Startup the login activity if we need to go there
			Intent loginIntent = new Intent(context, LoginActivity.class);

			loginIntent.putExtra("venue_id", String.valueOf(venue.getId()));
			startActivity(loginIntent);
		}
	}
}
