/*
 * Runs a quick-order screen for the drink items passed in the launching intent, lets the user
 * change their quantities, and drives checkout. onCreate reads the items, venue, counter and seat
 * from the extras, and initViews builds the cart, themes the screen, filters the items and wires
 * the listeners. Quantity changes pass through requestItemChange into changeItemQuantity, which
 * updates the item's inCart count and the shared cart, then refreshes the checkout button and the
 * list. Checkout goes through login (request 3001), the payment profile (request 35) or a
 * saved-card prompt, then a phone-number step that may request READ_PHONE_STATE with code 77
 * before placeOrder.
 */
package com.valtetro.android;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.valtetro.android.adapters.ImageLoader2;
import com.valtetro.android.adapters.ProgressDialogs;
import com.valtetro.android.data.CartInfo;
import com.valtetro.android.data.CheckoutEventDescriptor;
import com.valtetro.android.data.Counter;
import com.valtetro.android.data.Item;
import com.valtetro.android.data.ItemCart;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.TipOption;
import com.valtetro.android.data.User;
import com.valtetro.android.data.Venue;
import com.valtetro.android.dialogs.CallbackConsumer;
import com.valtetro.android.dialogs.DialogHelper;
import com.valtetro.android.dialogs.StringCallback;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class FastOrderActivity extends BaseActivity implements CallbackConsumer
{
	// The screen's root, whose background the quick-order image replaces.
	View mainView;

	/**
	 * Replaced by the filtered list in initViews and updateItems, so after setup it holds only
	 * matching drinks, or null when none match.
	 */
	ArrayList<Item> fastItems;
	Venue venue;
	Counter counter;
	SeatInfo seatInfo;
	CartInfo cart;
	
	private Button logoutButton;
	private LinearLayout instantOrderButton;
	private ListView itemList;
	private CartItemAdapter2 itemAdapter;
	private TextView totalText;
	private ImageView bannerLogo;
	private TextView instantOrderText;
	private ImageView flashIcon;
	
	private ProgressBar progressBar;
	SwipeRefreshLayout swipeRefresh;

    Dialog waitDialog;
	
	@Override 
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fast_order);
		mainView = findViewById(R.id.main_layout);
		
		// Get information from the extras
		Bundle bundle = getIntent().getExtras();
		// Without extras, the items, venue, counter and seat all stay null.
		if (bundle != null) 
		{
			// Get items
			fastItems = bundle.getParcelableArrayList("item");

            venue = (Venue) bundle.getParcelable("stadium");
		    counter = (Counter) bundle.getParcelable("counter");
            seatInfo = (SeatInfo) bundle.getParcelable("seat_info");
		}	
		
		initViews();
	}
	
	
	/**
	 * Makes the toolbar the support action bar, shows the back button and logo slot, and hides the
	 * menu, cart and login buttons.
	 */
	private void lockOrientationIfNeeded(){
		Toolbar actionBar = (Toolbar) findViewById(R.id.actionBar);
		setSupportActionBar(actionBar);
		
	    // Get a support ActionBar corresponding to this toolbar
	    android.support.v7.app.ActionBar ab = getSupportActionBar();
	    
	    // Configure the action bar
	    ab.setDisplayShowCustomEnabled(true);
	    ab.setDisplayShowHomeEnabled(false);
	    ab.show();
	    
	    findViewById(R.id.main_root).setBackgroundColor(AppetizeManager.getInstance(this).getStyles().getTheme().getBackgroundColor());
		
		findViewById(R.id.blacklogo).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_back_action_bar).setVisibility(View.VISIBLE);
		
		
		findViewById(R.id.btn_back_action_bar).setOnClickListener(new FastOrderBackClickListener(this));
		
		String logoUrl = AppetizeManager.getInstance(this).getStyles().getTheme().getLogoUrl();
		// Custom-logo themes use a bundled black or white logo; otherwise a non-empty logo URL is
		// loaded through the listener; failing both, the slot shows plain text in the theme text
		// colour.
		if(AppetizeManager.getInstance(this).getStyles().getTheme().hasCustomLogo()){
			if(AppetizeManager.getInstance(this).getStyles().getTheme().isBlackLogo()){
			findViewById(R.id.blacklogo).setBackgroundResource(R.drawable.appetize_logo_black_small);
			}else{
				findViewById(R.id.blacklogo).setBackgroundResource(R.drawable.appetize_logo_white_small);
			}
		}else if(!AppetizeManager.getInstance(this).getStyles().getTheme().hasCustomLogo() && logoUrl != null && logoUrl.length() >0){
			ImageLoader2.preloadImageWithListener(FastOrderActivity.this, logoUrl, 0, new FastOrderImageLoadListener(this));
		}else{
			findViewById(R.id.blacklogo).setBackgroundResource(android.R.color.transparent);
			((Button) findViewById(R.id.blacklogo)).setText("Eat");
			((Button) findViewById(R.id.blacklogo)).setTextColor(AppetizeManager.getInstance(this).getStyles().getTheme().getTextColor());
		}
		
		
		findViewById(R.id.btn_actionbar_menu_gray).setVisibility(View.GONE);
		findViewById(R.id.btn_actionbar_cart).setVisibility(View.GONE);
		findViewById(R.id.btn_actionbar_login).setVisibility(View.GONE);
		
		applyActionBarTextColors();
	}
	
	@Override
	public void onBackPressed()
	{
		// Leaving with items in the cart asks for confirmation first; an empty or missing cart
		// exits at once.
		if (cart != null && cart.getItems().size() > 0)
		{
            AppHelper.showConfirmDialog(getString(R.string.items_in_the_cart), FastOrderActivity.this, new FastOrderRetryAction(this));
		}
		else
		{
			super.onBackPressed();
		}
	}
	
	
	private void applyTheme()
	{
		this.findViewById(R.id.main_layout).setBackgroundColor(AppetizeManager.getInstance(this).getStyles().getMainTheme().getMainBackgroundColor());
		
		((TextView) this.findViewById(R.id.total_text)).setTextColor(AppetizeManager.getInstance(this).getStyles().getMainTheme().getMainTextColor());
		
		Drawable flashDrawable;
		// Below API 22 the one-argument getDrawable is used; from 22 up the overload taking a
		// theme is called with null.
		if (Build.VERSION.SDK_INT < 22)
		{
			flashDrawable = getResources().getDrawable(R.drawable.flash);
		}
		else
		{
			flashDrawable = getResources().getDrawable(R.drawable.flash, null);
		}
		// Tints the flash icon with the accent colour so it matches the instant-order text set
		// below.
		flashDrawable.setColorFilter(AppHelper.createTintFilter(AppetizeManager.getInstance(this).getStyles().getTheme().getAccentColor()));
		flashIcon.setImageDrawable(flashDrawable);
		instantOrderText.setTextColor(AppetizeManager.getInstance(this).getStyles().getTheme().getAccentColor());
	}
	
	/**
	 * Wires the screen once per onCreate; the order matters because later steps read what earlier
	 * ones set.
	 */
	private void initViews() 
    {
		// No tip selected for now
		this.cart = new CartInfo(TipOption.NOT_SELECTED, 0, this.venue, this.counter, this.seatInfo);

		// Items list
		itemList = (ListView) findViewById(R.id.fast_item_list);

        instantOrderButton = (LinearLayout) findViewById(R.id.btn_instant_order);
        
        logoutButton = (Button) findViewById(R.id.btn_logout);

        totalText = (TextView) findViewById(R.id.total_text);
        
        bannerLogo = (ImageView) this.findViewById(R.id.banner_logo);
        
        progressBar = (ProgressBar) this.findViewById(R.id.spinner);
        
        flashIcon = (ImageView) this.findViewById(R.id.flash_icon);
        instantOrderText = (TextView) this.findViewById(R.id.instant_order_text);
        
        swipeRefresh = (SwipeRefreshLayout) this.findViewById(R.id.swipe_refresh_layout);
        
        // Both calls use flashIcon and instantOrderText, so those fields are looked up first.
        this.lockOrientationIfNeeded();
        this.applyTheme();
        
        
        // Adapt the model
        fastItems = filterDrinks();
        
        // Use the list
        itemAdapter = new CartItemAdapter2(this);
        itemList.setAdapter(itemAdapter);
        itemAdapter.notifyDataSetChanged();
        
        // The sliding menu opens from the right and TOUCHMODE_NONE stops a swipe over the content
        // from opening it.
        getSlidingMenu().setMode(SlidingMenu.RIGHT);
        getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        
        swipeRefresh.setOnRefreshListener(new FastOrderRefreshListener(this));
        
        instantOrderButton.setOnClickListener(new FastOrderBackClickListener2(this));
        
        logoutButton.setOnClickListener(new FastOrderCheckoutClickListener(this));
        
        //gradient background
    	GradientDrawable gradient = new GradientDrawable();
    	gradient.setColor(AppetizeManager.getInstance(FastOrderActivity.this).getStyles().getMainTheme().getMainButtonColor());
	    // The radius is in pixels, so the rounding looks smaller on denser screens.
	    gradient.setCornerRadius(8);
	    logoutButton.setBackgroundDrawable(gradient);
        
	    gradient = new GradientDrawable();
	    gradient.setColor(AppetizeManager.getInstance(FastOrderActivity.this).getStyles().getInstantOrderTheme().getButtonColor());
	    gradient.setCornerRadius(8);
	    instantOrderButton.setBackgroundDrawable(gradient);
	    
	    // Shows the counter's quick-order image in the banner, with account_info_background used
	    // as the placeholder resource.
	    ImageLoader2.displayImageWithListener(this, this.counter.getQuickOrderImage(), bannerLogo, R.drawable.account_info_background, new FastOrderImageLoadListener2(this));
	    
	    // Sets the logout button visibility and the checkout button state from the login status
	    // and the new, empty cart.
	    this.updateLogoutButton();
	    this.updateCheckoutButton();
    }
	
	
	void updateItems(ArrayList<Item> items)
	{
		// The new list is assigned first because filterDrinks reads fastItems.
		fastItems = items;
		fastItems = filterDrinks();
        itemAdapter.notifyDataSetChanged();
	}
	
    void showError(String error)
    {
        DialogHelper.showInfoDialog(this, error);
    }

	private void verifyStoredCard()
	{
		User user = new User(this);
		String creditCard = user.getCreditCard();
        // Offers the saved card number for reuse; the choice is handled by
        // FastOrderDialogCallbacks.
        DialogHelper.askUseSavedCard(this, creditCard, new FastOrderDialogCallbacks(this));
	}
	
	/**
	 * Keeps items of type DRINK (any case) that are alcoholic and not shown in browse.
	 * Returns null, not an empty list, when nothing matches.
	 */
	private ArrayList<Item> filterDrinks()
	{
		ArrayList<Item> drinks = null;
    	for (Item item : fastItems)
    	{
    		if (item.getType().equalsIgnoreCase("DRINK") && item.getIsAlcohol() == 1 && !item.getShowInBrowse())
    		{
    			if (drinks == null)
    			{
    				drinks = new ArrayList<Item>();
    			}
    			drinks.add(item);
    		}
    	}
	    return drinks;
	}
	
	final void onInstantOrderClicked()
	{
		this.startCheckoutFlow();
	}
	
	/**
	 * A logged-in user with a stored card is asked to reuse it, a logged-in user without one goes
	 * to the payment profile, and anyone else goes to login, whose OK result reruns this flow from
	 * onActivityResult.
	 */
	private void startCheckoutFlow()
	{
		if (User.isLoggedIn(this))
		{
			if (this.hasStoredCard())
			{
				this.verifyStoredCard();
			}
			else
			{
				this.openPaymentProfile();
			}
		}
		else
		{
			this.openLogin();
		}
	}
	
	/**
	 * creditCard may be null, as it is when reached through promptPaymentMethod; then cardType
	 * stays null.
	 */
	void placeOrder(String creditCard, String expirationDate)
	{
		String cardType = null;
		
		// Loading dialog
		waitDialog = ProgressDialogs.showProgressDialog(this, getString(R.string.please_wait));

        if (creditCard != null)
        {
            cardType = CardType.fromNumber(creditCard).toString();
        }

		User user = new User(this);
		
		// The card, user and expiry are also handed to ConfirmPaymentCallback, which receives the
		// checkout result.
		cart.startCheckout(this, creditCard, expirationDate, cardType, new ConfirmPaymentCallback(this, creditCard, user, expirationDate));
	}
	
	final void promptPaymentMethod()
	{
		this.selectCard(null, null);
	}
	
	void selectCard(String creditCard, String expirationDate)
	{
        // Passing this as the consumer lets the phone-number request come back through
        // setCallback.
        DialogHelper.requestPhoneNumber(this, new FastOrderInputListener(this, creditCard, expirationDate), this);
	}
	
	final void clearCart()
	{
		// Resets every listed item's count before clearing the cart, so the list and the cart
		// agree once the adapter refreshes.
		for (Item item : fastItems)
		{
	    	item.setInCart(0);
		}

        cart.clearCart(this);
        updateCheckoutButton();
		itemAdapter.notifyDataSetChanged();
	}
	
	final void openPaymentProfile()
	{
		Intent i = new Intent(this, PaymentProfileActivity.class);
		i.putExtra("stadium", this.venue);
		i.putExtra("counter", this.counter);
        i.putExtra("seat_info", this.seatInfo);
		i.putExtra("cart_info", this.cart);
		// Sends checkout true and get-card false; the card and expiry come back through request
		// code 35.
		i.putExtra("com.appetizeapp.android.intent_get_card", false);
		i.putExtra("checkout", true);
		
        startActivityForResult(i, 35);
	}
	
	private void openLogin()
	{
		Intent intent = new Intent(FastOrderActivity.this, LoginActivity.class);
		// The venue id is sent as a string.
		intent.putExtra("venue_id", String.valueOf(this.venue.getId()));
		intent.putExtra("checkout", true);
		startActivityForResult(intent, 3001);
	}
	
	final void trackCheckout()
    {
		// Nothing is built or reported unless a checkout listener has been registered.
		CheckoutEventListener cartListener = AppetizeManager.getInstance(this).getCheckoutListener();
        if (cartListener != null)
        {
            User user = new User(this);
            // This local named cart shadows the field, so the total is read through this.cart.
            CheckoutEventDescriptor cart = new CheckoutEventDescriptor();
            cart.setTotal(this.cart.getTotal(this, false).doubleValue());
            cart.setUserId(user.getUserId());
            cart.setCounterId(counter.getId());
            Date now = new Date();
            // 'Z' is a literal. The formatter is set to UTC so the time matches that label.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            cart.setTimestamp(df.format(now));
            cartListener.onCheckoutEvent(cart);
        }
    }
	
	final void onCheckoutComplete()
	{
        // The cart is cleared before it is put in the broadcast below, so the extra carries the
        // cleared cart.
        cart.clearCart(this);

        User user = new User(this);
        // A user whose login status is LOGIN_INCOMPLETE_SAVED is cleared once checkout finishes.
        if (user != null && user.getLoginStatus() == User.LOGIN_INCOMPLETE_SAVED)
        {
            user.clearUser(this);
        }

        Intent intent = new Intent("com.appetizeapp.android.checkout_complete");
        intent.putExtra("cart_info", cart);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results for either request code are ignored.
        if (resultCode == RESULT_OK) 
        {
        	if (requestCode == 3001)
        	{
        		// After login the buttons are refreshed and checkout restarts, and
        		// startCheckoutFlow now takes a logged-in branch.
        		this.updateCheckoutButton();
        		this.updateLogoutButton();
        		this.onInstantOrderClicked();
        	}
        	else if (requestCode == 35) 
            {
                // Reads the card number and expiry returned by PaymentProfileActivity and passes
                // them to the phone-number step.
                String creditCard = data.getStringExtra("creditCard");
                String expirationDate = data.getStringExtra("expiration_date");
                
                this.updateCheckoutButton();
                this.updateLogoutButton();
                
                this.selectCard(creditCard, expirationDate);
            }
        }
	}
	
    /**
     * Holds the pending phone-number request between setCallback and the permission result, for
     * one use only.
     */
    private StringCallback phoneNumberCallback;
	
	@Override
	public void setCallback(StringCallback callback)
	{
		phoneNumberCallback = callback;
		
		// Request code 77 matches the case in onRequestPermissionsResult, where the stored
		// callback is answered.
		ActivityCompat.requestPermissions(FastOrderActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 77);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		switch (requestCode) 
		{
			case 77:
			{
				if (phoneNumberCallback != null)
				{
					// Checks the current permission state, not grantResults, so a permission
					// granted earlier also counts.
					if (ActivityCompat.checkSelfPermission(FastOrderActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
	                {
	                	TelephonyManager phoneMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
			        	// getLine1Number can return null when the device does not know its number,
			        	// and that value is passed on as is.
			        	String phoneNumber = phoneMgr.getLine1Number();
			        	phoneNumberCallback.onResult(phoneNumber);
	                }
	                else
				    {
	                	// A denied permission answers with an empty string, so the callback is
	                	// always called once.
	                	phoneNumberCallback.onResult("");
	                }
                	// Clearing the callback makes a later result for code 77 with no pending
                	// request do nothing.
                	phoneNumberCallback = null;
				}
				break;
			}
		}
	}
	
	void requestItemChange(boolean addOrRemove, final Item item)
	{
		if (item.getSoldOut() == 1)
        {
            Toast toast = Toast.makeText(this, R.string.item_soldout, Toast.LENGTH_SHORT);
            toast.show(); 
        }
		else if ("MIXER_BUILT".equals(item.getType()) || item.getIsAlcohol() == 1)
        {
			if (AppHelper.isAlcoholWarningAccepted(this))
			{
				// A true result from checkOrderLimits blocks the change and shows the drink-limit
				// dialog.
				if (!AppHelper.checkOrderLimits(this, counter, cart))
				{
					this.changeItemQuantity(addOrRemove, item);
				}
				else
				{
                    DialogHelper.showDrinkLimitDialog(this, counter, this.cart);
				}
			}
			else
			{
                // Until the alcohol warning is accepted, the requested change and the item go to
                // FastOrderConfirmListener instead of being applied.
                DialogHelper.showWarningDialog(this, new FastOrderConfirmListener(this, addOrRemove, item));
			}
        }
		else
        {
			this.changeItemQuantity(addOrRemove, item);
        }
	}
	
	void changeItemQuantity(boolean addOrRemove, Item item)
	{
        int qty = item.inCart;
        if (addOrRemove)
        {
            // Only items with status 1 can be added; any other status shows the unavailable toast
            // and leaves the cart alone.
            if (item.getStatus() == 1)
            {
                qty = qty + 1;
                item.inCart = qty;

                addToCart(new ItemCart(item, 1, null, null, null, null));
            }
            else
            {
                Toast toast = Toast.makeText(this, R.string.item_unavailable, Toast.LENGTH_SHORT);
                toast.show(); 
            }
        }
        else
        {
            // The count is clamped at zero: inCart 1 gives 0, and inCart 0 gives -1, which is
            // stored as 0.
            qty = qty - 1;
            if (qty <= 0)
            {
                item.inCart = 0;
            }
            else
            {
                item.inCart = qty;
            }

            // One unit is removed from the cart even when the count was already zero.
            removeFromCart(new ItemCart(item, 1, null, null, null, null));
        }

        itemAdapter.notifyDataSetChanged();
	}
	
	private void addToCart(ItemCart item)
	{
		cart.addItem(item);
        this.updateCheckoutButton();
	}
	
	private void removeFromCart(ItemCart item)
	{       
        cart.removeItem(item);
        this.updateCheckoutButton();
	}
	
	private boolean hasStoredCard()
    {
    	User user = new User(this);
    	// A card number of at least four characters is required because buildTotalLabel takes its
    	// last four characters.
    	return user != null && user.getCardType() != null && user.getCardType().length() > 0 && user.getCreditCard() != null && user.getCreditCard().length() >= 4;
    }
	
	private String buildTotalLabel()
    {
    	BigDecimal total = cart.getTotal(this, true);
    	User user = new User(this);
    	String cardNumber = null;
    	if (this.hasStoredCard())
    	{
    		// For a 16-character number, substring(12) keeps the last four, giving the card type,
    		// a space and those four digits.
    		cardNumber = user.getCardType() + " " + user.getCreditCard().substring(user.getCreditCard().length() - 4);
    	}
    	// Add fees
    	String totalText;
    	// The fee wording is used only when the counter's fee flag is 1 and the cart's fees are
    	// above zero.
    	if (counter != null && counter.getFee() == 1 && cart.getFees(this, true).compareTo(BigDecimal.ZERO) > 0)
    	{
    		// %.2f rounds to two decimals in the default locale, so a total of 12.5 prints as
    		// 12.50.
    		totalText = String.format("Total with fee of %.2f", total);
    	}
    	else
    	{
    		totalText = String.format("Total of %.2f", total);
    	}
    	
    	if (cardNumber != null && cardNumber.length() > 0)
    	{
    		// With a stored card ending 1234 and no fee, the label reads "Total of 12.50 will be
    		// billed instantly to", then the card type and 1234.
    		totalText += " " + "will be billed instantly to" + " " + cardNumber;
    	}
    	
    	return totalText;
    }

	final void updateLogoutButton()
    {
    	if (User.isLoggedIn(this))
    	{
    		logoutButton.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		logoutButton.setVisibility(View.GONE);
    	}
    }
	
	final void updateCheckoutButton()
    {
    	// Only a total above zero enables the order button and shows the label.
    	if (cart.getTotal(this, true).compareTo(BigDecimal.ZERO) > 0)
    	{
    		instantOrderButton.setEnabled(true);
            totalText.setVisibility(View.VISIBLE);
            totalText.setText(buildTotalLabel());
    	}
        else // Total is not positive
        {
        	instantOrderButton.setEnabled(false);
        	// INVISIBLE rather than GONE keeps the label's space in the layout.
        	totalText.setVisibility(View.INVISIBLE);
        }
    }
}
