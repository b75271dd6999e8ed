/*
 * Runs the venue's main ordering screen. It loads the counter's item list from the venue API,
 * counts items by type into the venue, and shows one of three tabs (food menu, build-a-drink,
 * merch). Each tab is a fragment that replaces the one in R.id.simple_fragment and gets the shared
 * items, counter, venue, seat and cart state in its arguments. Cart, seat and mixer events are
 * forwarded to whichever fragment is found by its class-name tag. Item details open through a
 * request-code-1023 activity result, and a local checkout receiver is registered only while the
 * activity is started.
 */
package com.valtetro.android;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtetro.android.callbacks.FlipTarget;
import com.valtetro.android.flip.ItemFlipLayout;
import com.valtetro.android.data.AdditionalItem;
import com.valtetro.android.data.CartInfo;
import com.valtetro.android.data.Item;
import com.valtetro.android.data.ItemCart;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.User;
import com.valtetro.android.dialogs.CallbackConsumer;
import com.valtetro.android.dialogs.StringCallback;
import com.valtetro.android.fragments.BuildDrinkFragment;
import com.valtetro.android.fragments.CartChangeListener;
import com.valtetro.android.fragments.CartFragment;
import com.valtetro.android.fragments.DrinkSelectListener;
import com.valtetro.android.fragments.MenuFragment;
import com.valtetro.android.fragments.MerchFragment;
import com.valtetro.android.fragments.MixerSelectionCallback;
import com.valtetro.android.fragments.PickGarnishFragment;
import com.valtetro.android.fragments.PickMixerFragment;
import com.valtetro.android.fragments.SelectMixerFragment;
import com.valtetro.android.rest.ApiServices;
import com.valtetro.android.adapters.ImageLoader2;
import com.valtetro.android.adapters.ProgressDialogs;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements several callback interfaces so fragments, dialogs and the item loader can report back
 * here. Most handlers only forward the event to a fragment looked up by its class simple name,
 * which is the tag every transaction below uses.
 */
public class MainActivity extends MenuBaseActivity implements FlipTarget, ItemsView, CallbackConsumer, CartChangeListener,
		MixerSelectionCallback, DrinkSelectListener {

	/**
	 * Set in registerBeaconCallback; stays null when the layout has no R.id.revolving_imageview,
	 * and every later use checks for that.
	 */
	ItemFlipLayout revolvingImageView;
	/**
	 * Tinted tab icons built by the load*Drawables methods; selectMenuTab reads them, so they must
	 * be loaded before any tab is selected.
	 */
	private Drawable menuIcon, buildIcon, menuIconSelected, merchIcon, merchIconSelected, buildIconSelected;
	/**
	 * Holds the caller's callback across the asynchronous permission request;
	 * onRequestPermissionsResult answers it once and then clears it.
	 */
	private StringCallback pendingPhoneCallback;

	/**
	 * Registered in onStart and unregistered in onStop, so it only receives broadcasts while the
	 * activity is started.
	 */
	private BroadcastReceiver checkoutReceiver = new CheckoutCompleteReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The flagship app, or a missing sessionStore, inflates the layout directly; otherwise
        // sessionStore.prepareAt is given the layout to set up.
        if(AppHelper.isFlagshipApp(this) || sessionStore == null)
            setContentView(R.layout.main);
        else
            sessionStore.prepareAt(this, R.layout.main);

        // Promotions are loaded only for a logged-in user.
        if(User.isLoggedIn(this)) {
            loadPromos();
        }
        // Toolbar setup runs first because it also loads the tab icon drawables that
        // showStartingMenu, called from onDoubleTapped below, hands to selectMenuTab.
        broadcastLogout();
        // Fills the venue image and the item carousel from the counter and the current items.
        registerBeaconCallback();
        onDoubleTapped();
    }
	
	/**
	 * Shows only the tab buttons whose category has items, attaches their click listeners, then
	 * opens the starting tab fragment from the current items list; called from onCreate and from
	 * setRefreshing(true).
	 */
	private void onDoubleTapped() {
		
		
		addCartFragment();	
		openSignup();
		showStartingMenu(items);
		
	}

	@Override
	public void onStart() {
		super.onStart();
		IntentFilter checkoutFilter = new IntentFilter();
		// Only this action string is received, and through LocalBroadcastManager it comes only
		// from inside this process.
		checkoutFilter.addAction("com.appetizeapp.android.checkout_complete");
		LocalBroadcastManager.getInstance(this).registerReceiver(checkoutReceiver, checkoutFilter);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Paired with the registration in onStart; without it the receiver would keep a reference
		// to this activity after it stops.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(checkoutReceiver);
	}


    /**
     * Loading is delegated to fetchItems, which shows a progress dialog and picks the seat or
     * seatless endpoint.
     */
    @Override
    public void load(ItemsLoadedCallback itemsLoadedCallback) {
        fetchItems(itemsLoadedCallback);
    }

    /**
     * true rebuilds the tab bar, listeners and starting fragment; false only recomputes which tab
     * buttons are visible.
     */
    @Override
    public void setRefreshing(boolean de) {
        if(de) {
            onDoubleTapped();
        } else {
            addCartFragment();
        }

    }

    /**
     * Dismisses the progress dialog, stores the new list, counts items by type into the venue,
     * hands the result to the caller and, if enabled, saves the list for offline use and preloads
     * its images.
     */
    void handleItemsLoaded(ArrayList<Item> availItems, ItemsLoadedCallback itemsLoadedCallback) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Replaces the shared list; fragments opened after this point receive the new items in
		// their arguments.
		this.items = availItems;
		if (AppetizeManager.getInstance(this).getConfig().getAppetizeLogEnabled()) {
			if (availItems != null && availItems.size() > 0) {
				Log.d("MENU_SDK_LOG", "Parsed " + availItems.size() + " Items");
				logItemCounts(availItems);
			} else {
				Log.d("MENU_SDK_LOG", "No Items Parsed");
			}
		}
		// Closes an open sliding menu so the loaded content is visible.
		if (getSlidingMenu().isMenuShowing()) {
			getSlidingMenu().showContent(true);
		}
		// Counting rules: any item with isAlcohol 1 counts as alcoholic whatever its type, and
		// DRINK counts only non-alcoholic drinks. Types are matched case-sensitively. Example: an
		// alcoholic DRINK, a non-alcoholic DRINK and a FOOD item give alco 1, drink_count 1,
		// fo_count 1. A null list leaves every count at 0.
		int d_count = 0;
		int m_count = 0;
		int fo_count = 0;
		int drink_count = 0;
		int mixer_count = 0;
		int alco = 0;
		for (int i = 0; availItems != null && i < availItems.size(); i++) {
			// Cart position becomes the number of additional items, for example 3 add-ons give 3,
			// and 0 when the item has no add-on list.
			if (availItems.get(i).getAdditionalItems() != null) {
				availItems.get(i).setCartPosition(availItems.get(i).getAdditionalItems().size());
			} else {
				availItems.get(i).setCartPosition(0);
			}
			if (availItems.get(i).getIsAlcohol() == 1) {
				alco++;
			}
			if ("MIXER".equals(availItems.get(i).getType())) {
				mixer_count++;
			}
			if ("FOOD".equals(availItems.get(i).getType())) {
				fo_count++;
			}
			if ("DRINK".equals(availItems.get(i).getType()) && availItems.get(i).getIsAlcohol() != 1) {
				drink_count++;
			}
			if ("MERCH".equals(availItems.get(i).getType())) {
				m_count++;
			}
			if ("BUNDLE".equals(availItems.get(i).getType())) {
				d_count++;
			}

		}
		Log.d("MainActivity", "Alcoholic Drinks: " + alco);
		// These venue counts are what showFallbackMenu uses when the counter has no vendor type.
		venue.setMixerCount(mixer_count);
		venue.setFoodCount(fo_count);
		venue.setDrinkCount(drink_count);
		venue.setMerchCount(m_count);
		venue.setBundleCount(d_count);

		if (itemsLoadedCallback != null) {
			// The callback always receives a non-null list; a null result is passed as an empty
			// list.
			itemsLoadedCallback.onItemsLoaded(venue, availItems != null ? availItems : new ArrayList<Item>());
		}

		if (AppetizeManager.getInstance(this).getConfig().getItemsOfflineModeEnabled()) {
			// For offline support
			AppHelper.saveOfflineItems(this, availItems, venue.getVenueId(), counter.getId(),
					seatInfo != null ? seatInfo.getSeatId() : -1);
			// Images are preloaded only when there is a list and image pre-download is also
			// enabled; the array is sized exactly to the list.
			if (availItems != null && AppetizeManager.getInstance(this).getConfig().getItemsImagesOfflinePreDownloadEnabled()) {
				new ItemImagePreloadTask(this).execute(availItems.toArray(new Item[availItems.size()]));
			}
		}
	}
	
	/**
	 * Runs on a failed item load, not a fetch. It dismisses the progress dialog, logs the failure
	 * when logging is on, and shows an error dialog for the URL whose callback keeps the original
	 * itemsLoadedCallback.
	 */
	void fetchItemsFromUrl(final String url, final ItemsLoadedCallback itemsLoadedCallback) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (AppetizeManager.getInstance(this).getConfig().getAppetizeLogEnabled()) {
			Log.d("MENU_SDK_LOG", "Get items failed");
		}
		AppHelper.showErrorDialog(url, this, new MainPleaseWaitCallback(this, itemsLoadedCallback));
	}

	/**
	 * Stores the callback and asks for READ_PHONE_STATE with request code 32; the answer arrives
	 * in onRequestPermissionsResult.
	 */
	@Override
	public void setCallback(StringCallback callback) {
		pendingPhoneCallback = callback;
		ActivityCompat.requestPermissions(this,
				new String[]{Manifest.permission.READ_PHONE_STATE},
				32);
	}

	/**
	 * Only request code 32 is handled; other codes fall through with no effect.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 32: {
				// Skipped when no callback is waiting, so a result without a request does nothing.
				if(pendingPhoneCallback != null){
					// Checks the permission's current state rather than grantResults. On grant it
					// passes the line-1 number, which the platform may give as null or empty; on
					// denial it passes an empty string.
					if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
							== PackageManager.PERMISSION_GRANTED) {
						TelephonyManager tMgr =(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
						String mPhoneNumber = tMgr.getLine1Number();
						pendingPhoneCallback.onResult(mPhoneNumber);
					}else{
						pendingPhoneCallback.onResult("");
					}
					// Cleared so each request answers its callback once.
					pendingPhoneCallback = null;
				}
				return;
			}
		}
	}

	void fetchItems(final ItemsLoadedCallback itemsLoaded) {
		// The dialog is kept in loadingDialog so whichever of the success or failure paths runs
		// can dismiss it.
		loadingDialog = ProgressDialogs.showProgressDialog(this, "Please wait.");
		// seatRequired 0 or 2 uses the seatless endpoint with venue and counter ids. Any other
		// value uses the seat endpoint, which reads level, section and row from seatInfo, so a
		// seat must already be chosen there. All ids are sent as strings.
		if (venue.getSeatRequired() == 0 || venue.getSeatRequired() == 2) {
			ApiServices.getVenueApi(this).getAllItemsWithoutSeat(
					String.valueOf(venue.getVenueId()),
					String.valueOf(counter.getId()),
					AppetizeManager.getInstance(this).getConfig().getApiToken(),
					new MainItemsCallback(this, itemsLoaded));
		} else {
			ApiServices.getVenueApi(this).getAllItemsWithSeat(
					String.valueOf(venue.getVenueId()),
					String.valueOf(seatInfo.getLevelId()),
					String.valueOf(seatInfo.getSectionId()),
					String.valueOf(seatInfo.getRowId()),
					String.valueOf(counter.getId()),
					AppetizeManager.getInstance(this).getConfig().getApiToken(),
					new MainItemsRetryCallback(this, itemsLoaded));
		}
	}	
	
	/**
	 * Applies the same cart-position and counting rules as handleItemsLoaded and writes each count
	 * to the log, with BUNDLE items reported as meals; called only when logging is on and the list
	 * is not empty.
	 */
	private void logItemCounts(ArrayList<Item> availItems) {		
		int d_count = 0;
		int m_count = 0;
		int fo_count = 0;
		int drink_count = 0;
		int mixer_count = 0;
		int alco = 0;
		for(int i=0; i < availItems.size(); i++){
			if(availItems.get(i).getAdditionalItems() != null){
				availItems.get(i).setCartPosition(availItems.get(i).getAdditionalItems().size());
			} else {
				availItems.get(i).setCartPosition(0);
			}
			if(availItems.get(i).getIsAlcohol()==1){
				alco++;
			}
			if("MIXER".equals(availItems.get(i).getType())) {
				mixer_count++;
			}
			if("FOOD".equals(availItems.get(i).getType())) {
				fo_count++;
			} 
			if("DRINK".equals(availItems.get(i).getType()) && availItems.get(i).getIsAlcohol() != 1) {
				drink_count++;
			} 
			if("MERCH".equals(availItems.get(i).getType())) {
				m_count++;
			}
			if("BUNDLE".equals(availItems.get(i).getType())) {
				d_count++;
			}
			
		}
		
		Log.d("MENU_SDK_LOG", "Parsed " + fo_count + " Food Items");
		Log.d("MENU_SDK_LOG", "Parsed " + drink_count + " Drink Items");
		Log.d("MENU_SDK_LOG", "Parsed " + alco + " Alcohol Items");
		Log.d("MENU_SDK_LOG", "Parsed " + mixer_count + " Mixer Items");
		Log.d("MENU_SDK_LOG", "Parsed " + m_count + " Merch Items");
		Log.d("MENU_SDK_LOG", "Parsed " + d_count + " Meals Items");
	}
	
	/**
	 * Chooses the first tab. Each choice pairs selectMenuTab with the method that puts that tab's
	 * fragment in place: MERCH with onUserLoggedOut, BUILD_DRINK with onUserUpdated and FOOD with
	 * openSupport.
	 */
	final void showStartingMenu(ArrayList<Item> availItems) {
		// Vendor type 1 opens merch only when the list has merch items; otherwise a non-cancelable
		// error is shown and no tab opens.
		if(counter != null && counter.getVendorType() == 1) {
			if(availItems != null && availItems.size() > 0 && hasMerchItems(availItems)) {
				selectMenuTab(MenuCategory.MERCH_MENU);
				onUserLoggedOut();
			} else {
				AppHelper.showNonCancelableError(getString(R.string.appetize_vendor_type_server_no_vendors_error_text), this, new MainDialogFinishListener(this));
			}
		} else {
			// No counter, or a null vendor type, falls back to the venue counts. An empty vendor
			// type skips the error branch below and opens the food menu.
			if(counter == null || counter.getVendorType() == -1) {
				showFallbackMenu(availItems);
			}else 	if( "MERCH".equalsIgnoreCase(String.valueOf(counter.getVendorType())) && AppHelper.hasMerchItems(items)) {
				selectMenuTab(MenuCategory.MERCH_MENU);
				onUserLoggedOut();
			} else	if( "MIXER".equalsIgnoreCase(String.valueOf(counter.getVendorType())) && AppHelper.hasMixerItems(items)) {

				selectMenuTab(MenuCategory.BUILD_DRINK_MENU);
				onUserUpdated();
			} else	if( String.valueOf(counter.getVendorType()).length() != 0 && !AppHelper.hasFoodOrDrinkItems(items)) {
				
				AppHelper.showNonCancelableError(getString(R.string.appetize_vendor_type_server_no_vendors_error_text), this, new MainDialogFinishListenerB(this));
			} else {
				selectMenuTab(MenuCategory.FOOD_MENU);
				openSupport();
			}
		}
	}

	/**
	 * Priority is food or drink, then merch, then mixers. Example: food 0, drink 0, merch 2, mixer
	 * 5 opens merch. When all four counts are 0, no tab is selected and no fragment opens.
	 */
	private void showFallbackMenu(ArrayList<Item> availItems) {
		if(venue.getFoodCount() > 0 || venue.getDrinkCount() > 0) {
			selectMenuTab(MenuCategory.FOOD_MENU);
			openSupport();
		} else if(venue.getMerchCount() > 0) {
			selectMenuTab(MenuCategory.MERCH_MENU);
			onUserLoggedOut();
		} else if(venue.getMixerCount() > 0) {
			selectMenuTab(MenuCategory.BUILD_DRINK_MENU);
			onUserUpdated();
		}
		
	}
	
	/**
	 * Does nothing without a venue. Each tab button is shown only when its category has items, and
	 * the bar's weightSum is set to the number of visible buttons so they share its width evenly.
	 */
	private void addCartFragment() {
		if(venue != null) {
			if(items != null) {
				boolean hasFood = hasFoodOrDrinkItems();
				boolean hasMerch = hasMerchItems(items);
				boolean hasDrink = hasMixerItems();
	
				// Starts from three buttons and subtracts one for each hidden one. Example: food
				// and merch present with no mixers gives 2, so the bar shows two halves; food
				// alone gives 1 and hides the bar.
				float btn_layout_count = 3f;
				
				if(hasFood) {
					findViewById(R.id.btn_menu_layout).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.btn_menu_layout).setVisibility(View.GONE);
					btn_layout_count = btn_layout_count - 1f;
				}
				if(hasDrink) {
					findViewById(R.id.btn_drink_layout).setVisibility(View.VISIBLE);
				} else {
					btn_layout_count = btn_layout_count - 1f;
					findViewById(R.id.btn_drink_layout).setVisibility(View.GONE);
				}
				if(hasMerch) {
					findViewById(R.id.btn_merch_layout).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.btn_merch_layout).setVisibility(View.GONE);
					btn_layout_count = btn_layout_count - 1f;
				}
				
				LinearLayout btn_layout = (LinearLayout) findViewById(R.id.btn_layout);
				btn_layout.setWeightSum(btn_layout_count);
				// The count is always a whole number from 0 to 3, so the int cast loses nothing; a
				// single button or none hides the whole bar.
				if((int)btn_layout_count <= 1) {
					findViewById(R.id.btn_layout).setVisibility(View.GONE);
				} else {
					findViewById(R.id.btn_layout).setVisibility(View.VISIBLE);
				}
			} else {
				// With no items loaded yet the tab bar stays hidden.
				findViewById(R.id.btn_layout).setVisibility(View.GONE);
			}
		}
		
	}

    /**
     * Created by fetchItems and dismissed by handleItemsLoaded or fetchItemsFromUrl, whichever
     * runs.
     */
    Dialog loadingDialog;

	private void registerBeaconCallback() {
		// An empty or missing counter image URL shows the event_stub placeholder.
		if(counter != null && counter.getImageUrl() != null && counter.getImageUrl().length() > 0) {
			ImageLoader2.displayImage(this, counter.getImageUrl(), (ImageView) findViewById(R.id.venue_image), R.drawable.event_stub);
		} else {
			ImageLoader2.displayImage(this, null, (ImageView) findViewById(R.id.venue_image), R.drawable.event_stub);
		}



        revolvingImageView = (ItemFlipLayout) findViewById(R.id.revolving_imageview);

		if(revolvingImageView != null) {
			// filterVisibleItems always returns a list, empty when items is null, so temp is never
			// null here.
			List<Item> temp = filterVisibleItems(items);
            // Assumes the layout has R.id.btn_layout; its margins depend on whether the carousel
            // is shown.
            LinearLayout btnLayout = (LinearLayout) findViewById(R.id.btn_layout);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnLayout.getLayoutParams();

			Log.d("********", "***********InitViews: "+ temp.size());
			if(temp != null && temp.size() > 0) {
				revolvingImageView.setVisibility(View.VISIBLE);
				revolvingImageView.setItems(temp);
                // With the carousel shown the buttons get a 4dp left margin; without it they get
                // 33dp on both sides.
                layoutParams.setMargins(AppHelper.dpToPx(4, this),0,0,0);
			} else {
				revolvingImageView.setVisibility(View.GONE);
                layoutParams.setMargins(AppHelper.dpToPx(33, this),0,AppHelper.dpToPx(33, this),0);
			}
            btnLayout.setLayoutParams(layoutParams);
			// The click listener is attached even when the carousel is hidden.
			revolvingImageView.setOnClickListener(new MainPagerClickListener(this));
		}
	}

	/**
	 * Passes the full list, the clicked item, and the counter, venue, seat and cart state to the
	 * details screen. Request code 1023 is the one onActivityResult matches;
	 * overridePendingTransition(0, 0) turns off the open animation.
	 */
	void openItemDetails(Item item) {
		Intent i = new Intent(this, ItemDetailsActivity.class);
		i.putExtra("counter", counter);
		i.putExtra("stadium", venue);
		i.putExtra("seat_info", seatInfo);

		i.putParcelableArrayListExtra("item", items);
		i.putExtra("clicked_item", item);
		i.putExtra("cart_info", cartInfo);

		startActivityForResult(i, 1023);
		overridePendingTransition( 0,0 );
	}
	
	/**
	 * Wires the three tab layouts to their click listeners; visibility is set separately in
	 * addCartFragment.
	 */
	private void openSignup() {	
		findViewById(R.id.btn_menu_layout).setOnClickListener(new MainFoodMenuClickListener(this));
		findViewById(R.id.btn_drink_layout).setOnClickListener(new MainBuildDrinkClickListener(this));
		findViewById(R.id.btn_merch_layout).setOnClickListener(new MainMerchMenuClickListener(this));


	
	}
	
	/**
	 * Sets the title button to "Eat" and replaces the content with a MenuFragment. The class-name
	 * tag is how the cart, seat and result handlers find it later. commitAllowingStateLoss lets
	 * this run even after state is saved, though the change may then be lost on restore.
	 */
	final void openSupport()  {		
		((Button)findViewById(R.id.blacklogo)).setText("Eat");
		
		Fragment someFragment = new MenuFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("item", items);
		bundle.putParcelable("counter", counter);				
		bundle.putParcelable("stadium", venue);				
		bundle.putParcelable("seat_info", seatInfo);				
		bundle.putParcelable("cart_info", cartInfo);	
		someFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.simple_fragment, someFragment, MenuFragment.class.getSimpleName()).commitAllowingStateLoss();
		
	}
	
	/**
	 * Same as openSupport but puts in a BuildDrinkFragment; the title also reads "Eat".
	 */
	final void onUserUpdated()  {
		
		((Button)findViewById(R.id.blacklogo)).setText("Eat");
		
		Fragment someFragment = new BuildDrinkFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("item", items);
		bundle.putParcelable("counter", counter);				
		bundle.putParcelable("stadium", venue);				
		bundle.putParcelable("seat_info", seatInfo);				
		bundle.putParcelable("cart_info", cartInfo);	
		someFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.simple_fragment, someFragment, BuildDrinkFragment.class.getSimpleName()).commitAllowingStateLoss();		
	}
	
	/**
	 * Same pattern with a MerchFragment, and the title reads "Shop".
	 */
	final void onUserLoggedOut()  {
		Fragment someFragment = new MerchFragment();
		Bundle bundle = new Bundle();
		((Button)findViewById(R.id.blacklogo)).setText("Shop");		
		bundle.putParcelableArrayList("item", items);
		bundle.putParcelable("counter", counter);	
		bundle.putParcelable("stadium", venue);				
		bundle.putParcelable("seat_info", seatInfo);				
		bundle.putParcelable("cart_info", cartInfo);	
		someFragment.setArguments(bundle);

			getSupportFragmentManager().beginTransaction().replace(R.id.simple_fragment, someFragment, MerchFragment.class.getSimpleName()).commitAllowingStateLoss();
	}	
	
	/**
	 * Marks exactly one button and its separator as selected and swaps in that tab's selected
	 * icon; a value that matches none of the three changes nothing. The icons are the fields
	 * loaded by the load*Drawables methods.
	 */
	public void selectMenuTab(MenuCategory tabId) {
		if(tabId==MenuCategory.FOOD_MENU) {
			findViewById(R.id.btn_menu).setSelected(true);
			findViewById(R.id.btn_drink).setSelected(false);
			findViewById(R.id.btn_merch).setSelected(false);
			
			((Button)findViewById(R.id.btn_menu)).setCompoundDrawablesWithIntrinsicBounds(null, menuIconSelected, null, null);
			((Button)findViewById(R.id.btn_drink)).setCompoundDrawablesWithIntrinsicBounds(null, buildIcon, null, null);
			((Button)findViewById(R.id.btn_merch)).setCompoundDrawablesWithIntrinsicBounds(null,merchIcon, null, null);
			
			findViewById(R.id.sep11).setSelected(true);
			findViewById(R.id.sep12).setSelected(false);			
			findViewById(R.id.sep13).setSelected(false);			

		} else if(tabId==MenuCategory.BUILD_DRINK_MENU) {
			findViewById(R.id.btn_menu).setSelected(false);
			findViewById(R.id.btn_drink).setSelected(true);			
			findViewById(R.id.btn_merch).setSelected(false);
			
			((Button)findViewById(R.id.btn_menu)).setCompoundDrawablesWithIntrinsicBounds(null, menuIcon, null, null);
			((Button)findViewById(R.id.btn_drink)).setCompoundDrawablesWithIntrinsicBounds(null, buildIconSelected, null, null);
			((Button)findViewById(R.id.btn_merch)).setCompoundDrawablesWithIntrinsicBounds(null,merchIcon, null, null);

			findViewById(R.id.sep11).setSelected(false);
			findViewById(R.id.sep12).setSelected(true);			
			findViewById(R.id.sep13).setSelected(false);			
		} else if(tabId==MenuCategory.MERCH_MENU) {
			findViewById(R.id.btn_menu).setSelected(false);
			findViewById(R.id.btn_drink).setSelected(false);			
			findViewById(R.id.btn_merch).setSelected(true);		
			
			((Button)findViewById(R.id.btn_menu)).setCompoundDrawablesWithIntrinsicBounds(null,menuIcon, null, null);
			((Button)findViewById(R.id.btn_drink)).setCompoundDrawablesWithIntrinsicBounds(null, buildIcon, null, null);
			((Button)findViewById(R.id.btn_merch)).setCompoundDrawablesWithIntrinsicBounds(null, merchIconSelected, null, null);
			findViewById(R.id.sep11).setSelected(false);
			findViewById(R.id.sep12).setSelected(false);			
			findViewById(R.id.sep13).setSelected(true);	
		}
	}
	
	private void broadcastLogout() {
		// The toolbar must be set as the support action bar before getSupportActionBar() below
		// returns it.
		setSupportActionBar((Toolbar) findViewById(R.id.actionBar));
		 getSupportActionBar().setDisplayShowCustomEnabled(true);

		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().show();

		// 1: full-screen touch mode for the sliding menu
		getSlidingMenu().setTouchModeAbove(1);
		findViewById(R.id.main_root).setBackgroundColor(AppetizeManager.getInstance(this).getStyles().getBranding().getBackgroundColor());
		findViewById(R.id.blacklogo).setVisibility(View.VISIBLE);
		
		// Logo choice: a built-in logo picked by darkness, otherwise a remote logo when a URL is
		// set, otherwise a transparent background with the text "Eat/Shop" in the branding text
		// color.
		String toolbarLogoUrl = AppetizeManager.getInstance(this).getStyles().getBranding().getLogoUrl();

		if(AppetizeManager.getInstance(this).getStyles().getBranding().useBuiltInLogo()){
			if(AppetizeManager.getInstance(this).getStyles().getBranding().isLogoDark()) {
				findViewById(R.id.blacklogo).setBackgroundResource(R.drawable.appetize_logo_black_small);
			} else {
				findViewById(R.id.blacklogo).setBackgroundResource(R.drawable.appetize_logo_white_small);
			}
		} else if (!AppetizeManager.getInstance(this).getStyles().getBranding().useBuiltInLogo() && toolbarLogoUrl != null && toolbarLogoUrl.length() > 0) {
			ImageLoader2.preloadImageWithListener(this, toolbarLogoUrl, 0, new MainImageLoadingListener(this));
		} else {
			findViewById(R.id.blacklogo).setBackgroundResource(android.R.color.transparent);
			((Button)findViewById(R.id.blacklogo)).setText("Eat/Shop");
			((Button)findViewById(R.id.blacklogo)).setTextColor(AppetizeManager.getInstance(this).getStyles().getBranding().getTextColor());
		}
		findViewById(R.id.btn_actionbar_menu_gray).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_actionbar_cart).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_actionbar_login).setVisibility(View.GONE);
		
		// On non-flagship apps with a sessionStore, setupToolbarButtons below replaces this
		// menu-button listener, because it runs later.
		findViewById(R.id.btn_actionbar_menu_gray).setOnClickListener(new MainCartToggleClickListener(this));
		findViewById(R.id.btn_actionbar_cart).setOnClickListener(new MainCartClickListener(this));

		// The flagship app keeps the toolbar as configured above; other apps adjust the buttons to
		// whichever of sessionStore or settingsStore is present.
		if(AppHelper.isFlagshipApp(this)){
			
		} else {
			setupToolbarButtons();
		}
		
		// Tints the cart icon and then loads every tab icon; this must finish before selectMenuTab
		// runs in onDoubleTapped.
		broadcastStopAdvertise();
		
		applyActionBarTextColors();

	}
	
	/**
	 * Loads the cart icon, tints it with the branding icon color and sets it as the cart button's
	 * left drawable. The two-argument getDrawable is used from LOLLIPOP_MR1 up, and the older
	 * single-argument form below that.
	 */
	private void broadcastStopAdvertise() {
		Drawable a_drw;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			 a_drw = getResources().getDrawable(R.drawable.cart_checkout_gray, null);
		} else{
			 a_drw = getResources().getDrawable(R.drawable.cart_checkout_gray);
		}
		a_drw.setColorFilter(AppHelper.createTintFilter(AppetizeManager.getInstance(this).getStyles().getBranding().getIconColor()));
		((TextView)findViewById(R.id.btn_actionbar_cart)).setCompoundDrawablesWithIntrinsicBounds(a_drw, null, null, null);

		broadcastStartAdvertise();
		
	}
	
	private void broadcastStartAdvertise() {
		loadMenuDrawables();
		loadBuildDrawables();
		loadMerchDrawables();		
	}

	/**
	 * The unselected merch icon is tinted with the accent color using MULTIPLY, unlike the menu
	 * and build icons, which use createTintFilter; the selected icon uses the selected color.
	 * Separator sep13 and the merch button text get the selected and accent colors.
	 */
	private void loadMerchDrawables() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			merchIcon = getResources().getDrawable(R.drawable.merch, null);
		} else{
			merchIcon = getResources().getDrawable(R.drawable.merch);
		}
		merchIcon.setColorFilter(AppetizeManager.getInstance(this).getStyles().getPalette().getAccentColor(), PorterDuff.Mode.MULTIPLY);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			merchIconSelected = getResources().getDrawable(R.drawable.merch_selected, null);
		} else{
			merchIconSelected = getResources().getDrawable(R.drawable.merch_selected);
		}
		merchIconSelected.setColorFilter(AppHelper.createTintFilter(AppetizeManager.getInstance(this).getStyles().getPalette().getSelectedColor()));
		
		AppHelper.setViewBackground(findViewById(R.id.sep13), AppetizeManager.getInstance(this).getStyles().getPalette().getSelectedColor(), AppetizeManager.getInstance(this).getStyles().getPalette().getAccentColor());
		AppHelper.setTextColors(((Button)findViewById(R.id.btn_merch)), AppetizeManager.getInstance(this).getStyles().getPalette().getSelectedColor(), AppetizeManager.getInstance(this).getStyles().getPalette().getAccentColor());
		
		
	}

	/**
	 * Menu tab icons: unselected tinted with the accent color, selected with the selected color;
	 * separator sep11 and the menu button text are colored the same way.
	 */
	private void loadMenuDrawables() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			menuIcon = getResources().getDrawable(R.drawable.menu_icon, null);
		} else{
			menuIcon = getResources().getDrawable(R.drawable.menu_icon);
		}
		menuIcon.setColorFilter(AppHelper.createTintFilter(AppetizeManager.getInstance(this).getStyles().getPalette().getAccentColor()));
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			menuIconSelected = getResources().getDrawable(R.drawable.menu_icon_selected, null);
		} else{
			menuIconSelected = getResources().getDrawable(R.drawable.menu_icon_selected);
		}
		menuIconSelected.setColorFilter(AppHelper.createTintFilter(AppetizeManager.getInstance(this).getStyles().getPalette().getSelectedColor()));
		
		AppHelper.setViewBackground(findViewById(R.id.sep11), AppetizeManager.getInstance(this).getStyles().getPalette().getSelectedColor(), AppetizeManager.getInstance(this).getStyles().getPalette().getAccentColor());
		AppHelper.setTextColors(((Button)findViewById(R.id.btn_menu)), AppetizeManager.getInstance(this).getStyles().getPalette().getSelectedColor(), AppetizeManager.getInstance(this).getStyles().getPalette().getAccentColor());
		
		
	}
	
	
	/**
	 * Build-drink tab icons follow the menu pattern, with separator sep12 and the drink button.
	 */
	private void loadBuildDrawables() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			buildIcon = getResources().getDrawable(R.drawable.build_icon, null);
		} else{
			buildIcon = getResources().getDrawable(R.drawable.build_icon);
		}
		buildIcon.setColorFilter(AppHelper.createTintFilter(AppetizeManager.getInstance(this).getStyles().getPalette().getAccentColor()));
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			buildIconSelected = getResources().getDrawable(R.drawable.build_icon_selected, null);
		} else{
			buildIconSelected = getResources().getDrawable(R.drawable.build_icon_selected);
		}
		buildIconSelected.setColorFilter(AppHelper.createTintFilter(AppetizeManager.getInstance(this).getStyles().getPalette().getSelectedColor()));
		
		AppHelper.setViewBackground(findViewById(R.id.sep12), AppetizeManager.getInstance(this).getStyles().getPalette().getSelectedColor(), AppetizeManager.getInstance(this).getStyles().getPalette().getAccentColor());
		AppHelper.setTextColors(((Button)findViewById(R.id.btn_drink)), AppetizeManager.getInstance(this).getStyles().getPalette().getSelectedColor(), AppetizeManager.getInstance(this).getStyles().getPalette().getAccentColor());

	}
	
	/**
	 * A sessionStore shows the menu button with its own listener. A settingsStore, with no
	 * sessionStore, shows a close button and attaches this activity as its target. Neither hides
	 * the whole toolbar.
	 */
	private void setupToolbarButtons() {
		if(sessionStore != null) {
			findViewById(R.id.btn_actionbar_menu_gray).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_custom_close).setVisibility(View.GONE);
			findViewById(R.id.btn_actionbar_menu_gray).setOnClickListener(new MainPrimaryClickListener(this));			
		} else if (settingsStore != null) {
			findViewById(R.id.btn_actionbar_menu_gray).setVisibility(View.GONE);
			findViewById(R.id.btn_custom_close).setVisibility(View.VISIBLE);
			settingsStore.attachTarget(this);
			findViewById(R.id.btn_custom_close).setOnClickListener(new MainRefreshClickListener(this));
		} else {
			findViewById(R.id.actionBar).setVisibility(View.GONE);
		}
		
	}

	/**
	 * A cart with items asks for confirmation first; an empty cart goes straight to
	 * settingsStore.attach. Expects cartInfo.getItems() to be non-null when cartInfo exists.
	 */
	final void onCloseRequested() {
		if(cartInfo != null && cartInfo.getItems().size() > 0) {
			AppHelper.showConfirmDialog(getString(R.string.items_in_the_cart), this, new MainFinishCallbackA(this));

		} else {
			settingsStore.attach(this);
		}
	}
	
	/**
	 * Keeps only items flagged for browsing, in their original order; a null or empty input gives
	 * an empty list.
	 */
	private ArrayList<Item> filterVisibleItems(ArrayList<Item> items) {
		ArrayList<Item> newItems = new ArrayList<Item>();
		if(items != null && items.size() > 0) {	
		for(int i=0; i < items.size(); i++) {
			if(items.get(i).getShowInBrowse()) {
				newItems.add(items.get(i));										
			}
		}
		}
		return newItems;
	}

	/**
	 * Uses add rather than replace, so SelectMixerFragment sits over the current tab fragment in
	 * the same container; the back-stack entry lets Back remove it and show the tab again.
	 */
	@Override
	public void onDrinkSelected(Item item, ArrayList<Item> mixerItems) {
		Fragment someFragment = new SelectMixerFragment();
        	Bundle bundle = new Bundle();
        	bundle.putParcelableArrayList("item", items);        	
			bundle.putParcelable("counter", counter);				
			bundle.putParcelable("stadium", venue);				
			bundle.putParcelable("seat_info", seatInfo);				
			bundle.putParcelable("cart_info", cartInfo);
			bundle.putParcelable("selected_item", item);
			bundle.putParcelableArrayList("mixer_item", mixerItems);
        	someFragment.setArguments(bundle);
        	android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        	transaction.add(R.id.simple_fragment, someFragment, SelectMixerFragment.class.getSimpleName());
        	transaction.addToBackStack(SelectMixerFragment.class.getSimpleName());        	
        	transaction.commitAllowingStateLoss();
		
	}

	/**
	 * Opens the mixer picker over the whole screen in R.id.full_fragment, on the back stack so
	 * Back closes it.
	 */
	@Override
	public void onMixerItemsLoaded(ArrayList<Item> mixerItems) {
		Fragment someFragment = new PickMixerFragment();	        
		Bundle bundle = new Bundle();	        	
		bundle.putParcelableArrayList("item", items);				
		bundle.putParcelable("counter", counter);				
		bundle.putParcelable("stadium", venue);				
		bundle.putParcelable("seat_info", seatInfo);				
		bundle.putParcelable("cart_info", cartInfo);
		bundle.putParcelableArrayList("mixer_item", mixerItems);
		someFragment.setArguments(bundle);
		android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.full_fragment, someFragment, PickMixerFragment.class.getSimpleName());
		transaction.addToBackStack(PickMixerFragment.class.getSimpleName());        	
		transaction.commitAllowingStateLoss();
		
	}

	/**
	 * Opens the garnish picker full-screen with both the unselected and selected add-on lists,
	 * also on the back stack.
	 */
	@Override
	public void onAdditionalItemsUpdated(ArrayList<AdditionalItem> unselectedItems, ArrayList<AdditionalItem> selectedItems) {
		Fragment someFragment = new PickGarnishFragment();	        
		Bundle bundle = new Bundle();	        	
		bundle.putParcelableArrayList("item", items);				
		bundle.putParcelable("counter", counter);				
		bundle.putParcelable("stadium", venue);				
		bundle.putParcelable("seat_info", seatInfo);				
		bundle.putParcelable("cart_info", cartInfo);
		bundle.putParcelableArrayList("unselected_additional_items", unselectedItems);
		bundle.putParcelableArrayList("selected_additional_items", selectedItems);
		someFragment.setArguments(bundle);
		android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.full_fragment, someFragment, PickGarnishFragment.class.getSimpleName());
		transaction.addToBackStack(PickGarnishFragment.class.getSimpleName());        	
		transaction.commitAllowingStateLoss();
		
	}

	/**
	 * The picked mixer goes to the open SelectMixerFragment; if none is open, the selection is
	 * dropped.
	 */
	@Override
	public void onMixerItemSelected(Item item) {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(SelectMixerFragment.class.getSimpleName());
		if(fragment != null) {
			 ((SelectMixerFragment)fragment).selectMixer(item);
		}
	}

	/**
	 * Garnish moves are forwarded the same way and dropped when SelectMixerFragment is not open.
	 */
	@Override
	public void onAdditionalItemMoved(AdditionalItem item, ArrayList<AdditionalItem> unselectedItems, ArrayList<AdditionalItem> selectedItems) {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(SelectMixerFragment.class.getSimpleName());
		if(fragment != null) {
			 ((SelectMixerFragment)fragment).addGarnish(item, unselectedItems, selectedItems);
		}
	}

	/**
	 * Cart additions reach the cart only through a fragment tagged CartFragment; without one the
	 * event is ignored.
	 */
	@Override
	public void onCartItemAdded(ItemCart cart) {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(CartFragment.class.getSimpleName());
		if(fragment != null) {
			 ((CartFragment)fragment).addCartItem(cart);
		}
		
	}

	/**
	 * Removal is forwarded to the cart fragment under the same rule.
	 */
	@Override
	public void onCartItemRemoved(ItemCart cart) {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(CartFragment.class.getSimpleName());
		if(fragment != null) {
			 ((CartFragment)fragment).removeCartItem(cart);
		}		
	}

	/**
	 * Updates to an existing cart entry are forwarded under the same rule.
	 */
	@Override
	public void onCartItemUpdated(ItemCart cart) {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(CartFragment.class.getSimpleName());
		if(fragment != null) {
			 ((CartFragment)fragment).changeCartItem(cart);
		}		
	}
	
	@Override
	protected void onDestroyCleanup() {
		
	}

	@Override
	protected void onUserChangedCleanup() {
		
	}

	@Override
	protected void lockOrientationIfNeeded() {
		// Only the flagship app refreshes the login menu here.
		if(AppHelper.isFlagshipApp(this)) {
			updateLoginMenu();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result for request 1023 with data is handled; a cancelled result changes nothing.
		if(requestCode == 1023 && data != null) {
			if(resultCode == RESULT_OK) {
				Item item = data.getParcelableExtra("single_item");
				ItemCart cart = data.getParcelableExtra("item_cart");
				// Replaces the first item whose id matches the returned item. Example: ids [5, 7,
				// 9] with a returned id 7 replace index 1; no match leaves the list as it was.
				for(int i = 0; i < items.size(); i++)
				{
					if(items.get(i).getId() == item.getId()) {
						items.set(i, item);
						break;
					}
				}
				onCartItemAdded(cart);
				
				// Refreshes the first tab fragment found, checking menu, then merch, then
				// build-drink; replace keeps at most one of them in the container.
				Fragment fragment = getSupportFragmentManager().findFragmentByTag(MenuFragment.class.getSimpleName());
				if(fragment != null) {
					 ((MenuFragment)fragment).updateCart(cartInfo, items);
				} else {
					Fragment fragment2 = getSupportFragmentManager().findFragmentByTag(MerchFragment.class.getSimpleName());
					if(fragment2 != null) {
						 ((MerchFragment)fragment2).setCartAndItems(cartInfo, items);
					} else {
						Fragment fragment3 = getSupportFragmentManager().findFragmentByTag(BuildDrinkFragment.class.getSimpleName());
						if(fragment3 != null) {
							 ((BuildDrinkFragment)fragment3).setCartAndItems(cartInfo, items);
						}
					}
				}
				
			}
		}

		// The superclass is called for every result, including 1023.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		// With the mixer screen open, its garnishes are refreshed before the default Back pops it
		// off the back stack.
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(SelectMixerFragment.class.getSimpleName());
		if(fragment != null) {
			 ((SelectMixerFragment)fragment).refreshGarnishes();
			 super.onBackPressed();
		} else {
			if(this instanceof MainActivity) {
				// With no tab fragment showing, Back behaves normally. With one showing and items
				// in the cart, the user must confirm before leaving.
				if(getSupportFragmentManager().findFragmentByTag(MenuFragment.class.getSimpleName()) == null && getSupportFragmentManager().findFragmentByTag(MerchFragment.class.getSimpleName()) == null && getSupportFragmentManager().findFragmentByTag(BuildDrinkFragment.class.getSimpleName()) == null ) {
					super.onBackPressed();
				} else {
					if(cartInfo != null && cartInfo.getItems().size() > 0) {
						AppHelper.showConfirmDialog(getString(R.string.items_in_the_cart), this, new MainFinishCallbackB(this));
					} else {
						super.onBackPressed();
					}
				}
			} else {
				super.onBackPressed();
			}
		}
		
		
	}
	
	@Override
	public void onMobileSaved(String phone) {
		((TextView)findViewById(R.id.btn_actionbar_cart)).setText(""+phone);
	}

	/**
	 * Resets every item's in-cart quantity to 0, then copies the quantity from the first cart
	 * entry with the same id. Example: items with ids [1, 2] and a cart holding id 2 with quantity
	 * 3 give 0 and 3. The activity's cartInfo field is read.
	 */
	@Override
	public void onCartChanged(CartInfo cartInfo2) {
		for(int i = 0; i < items.size(); i++)
		{
			items.get(i).setInCart(0);
		}
		if(cartInfo.getItems() != null && cartInfo.getItems().size() > 0) {
			for(int i = 0; i < items.size(); i++)
			{
				for(int l = 0; l < cartInfo.getItems().size(); l++)
				{
					if(items.get(i).getId() == cartInfo.getItems().get(l).item.getId()) {
						items.get(i).setInCart(cartInfo.getItems().get(l).quantity);
						break;
					}
				}
			}
		}

			// The updated cart and items go to the first tab fragment found, in menu, merch,
			// build-drink order.
			Fragment fragment = getSupportFragmentManager().findFragmentByTag(MenuFragment.class.getSimpleName());
			if(fragment != null) {
				 ((MenuFragment)fragment).updateCart(cartInfo, items);
			} else {
				Fragment fragment2 = getSupportFragmentManager().findFragmentByTag(MerchFragment.class.getSimpleName());
				if(fragment2 != null) {
					 ((MerchFragment)fragment2).setCartAndItems(cartInfo, items);
				} else {
					Fragment fragment3 = getSupportFragmentManager().findFragmentByTag(BuildDrinkFragment.class.getSimpleName());
					if(fragment3 != null) {
						 ((BuildDrinkFragment)fragment3).setCartAndItems(cartInfo, items);
					}
				}
			}

	}

	/**
	 * Pushes the activity's cartInfo field to whichever tab fragment is found first.
	 */
	@Override
	public void onCartUpdated(CartInfo cartInfo) {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(MenuFragment.class.getSimpleName());
		if(fragment != null) {
			 ((MenuFragment)fragment).setCartInfo(this.cartInfo);
		} else {
			Fragment fragment2 = getSupportFragmentManager().findFragmentByTag(MerchFragment.class.getSimpleName());
			if(fragment2 != null) {
				 ((MerchFragment)fragment2).setCartInfo(this.cartInfo);
			} else {
				Fragment fragment3 = getSupportFragmentManager().findFragmentByTag(BuildDrinkFragment.class.getSimpleName());
				if(fragment3 != null) {
					 ((BuildDrinkFragment)fragment3).setCartInfo(this.cartInfo);
				}
			}
		}
		
	}

	/**
	 * The new seat goes to the first tab fragment found, in the same menu, merch, build-drink
	 * order.
	 */
	@Override
	protected void onSeatChanged(SeatInfo seatInfo) {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(MenuFragment.class.getSimpleName());
		if(fragment != null) {
			((MenuFragment)fragment).setSeatInfo(seatInfo);
		} else {
			Fragment fragment2 = getSupportFragmentManager().findFragmentByTag(MerchFragment.class.getSimpleName());
			if(fragment2 != null) {
				((MerchFragment)fragment2).setSeatInfo(seatInfo);
			} else {
				Fragment fragment3 = getSupportFragmentManager().findFragmentByTag(BuildDrinkFragment.class.getSimpleName());
				if(fragment3 != null) {
					((BuildDrinkFragment)fragment3).setSeatInfo(seatInfo);
				}
			}
		}
	}

	@Override
	public void onUserLoggedIn(User user) {
		this.user = user;
	}

	@Override
	public void onCartCleared() {
		// Closes the sliding menu if it is open, so the content is visible after the cart is
		// cleared.
		if(getSlidingMenu().isMenuShowing()) {
			getSlidingMenu().toggle();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Writes an empty string over the stored promo code when the activity is destroyed.
		PreferenceHelper.putString(this, "promo_code", "");
	}
	
}
