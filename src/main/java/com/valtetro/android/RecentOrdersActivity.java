/*
 * Orders screen with two tabs, current and past, each of which swaps a fragment into the
 * simple_fragment container. onCreate sets the layout, reads the "stadium" venue from the intent
 * and calls setupActionBar, which themes the toolbar and tabs, wires the tab listeners and shows
 * the current-orders fragment. Each fragment receives the venue under the "stadium" argument.
 * Choosing a past order adds a detail fragment on top with a back stack entry, while the order
 * lists and index reported through the listener interfaces are only stored in fields.
 */
package com.valtetro.android;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.valtetro.android.callbacks.FlipTarget;
import com.valtetro.android.data.CartInfo;
import com.valtetro.android.data.Order;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.Venue;
import com.valtetro.android.fragments.CurrentOrdersFragment;
import com.valtetro.android.fragments.OrderListener;
import com.valtetro.android.fragments.OrderSelectionCallback;
import com.valtetro.android.fragments.PastOrdersFragment;
import com.valtetro.android.fragments.ShowPastOrderDetailFragment;

import java.util.ArrayList;

public class RecentOrdersActivity extends MenuBaseActivity implements FlipTarget, OrderListener, OrderSelectionCallback {

	private ArrayList<Order> currentOrders;
	private ArrayList<Order> pastOrders;
	private int selectedTab = 0;
	private Venue venue2;
	private boolean isLoaded = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (AppHelper.isFlagshipApp(RecentOrdersActivity.this)) {
			setContentView(R.layout.recent_orders_screen);
		} else {
			if(sessionStore != null){
				sessionStore.prepareAt(RecentOrdersActivity.this, R.layout.recent_orders_screen);
			}else{
				setContentView(R.layout.recent_orders_screen);
			}
		}

		// getParcelableExtra returns null when the intent has no "stadium" extra, and that null is
		// then passed to every fragment.
		venue2 = (Venue) getIntent().getParcelableExtra("stadium");

		setupActionBar();
	}

	private void setupActionBar(){
		
		Toolbar mActionBar = (Toolbar) findViewById(R.id.actionBar);

		setSupportActionBar(mActionBar);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().show();
		
		// The menu sits on the right and cannot be swiped open; flagship apps switch it to the
		// left with touch mode 1.
		getSlidingMenu().setMode(SlidingMenu.RIGHT);
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		if (AppHelper.isFlagshipApp(RecentOrdersActivity.this)) {
			getSlidingMenu().setMode(SlidingMenu.LEFT);
			getSlidingMenu().setTouchModeAbove(1);
		}

		// Themes the tabs before the first tab is marked selected below.
		addCartFragment();

		findViewById(R.id.main_root).setBackgroundColor(
				AppetizeManager.getInstance(RecentOrdersActivity.this)
						.getStyles().getMainTheme().getBackgroundColor());

		
			findViewById(R.id.btn_actionbar_menu_gray).setVisibility(
					View.VISIBLE);
			findViewById(R.id.btn_actionbar_cart).setVisibility(View.GONE);
			findViewById(R.id.btn_actionbar_login).setVisibility(View.GONE);
		

		findViewById(R.id.actionbar_tabs_layout).setVisibility(View.VISIBLE);

		// add menu
		findViewById(R.id.btn_actionbar_menu_gray).setOnClickListener(
				new RecentOrdersNavClickListener(this));

		((Button) findViewById(R.id.btn_first))
				.setText(getString(R.string.current_orders));
		((Button) findViewById(R.id.btn_second))
				.setText(getString(R.string.past_orders));
		// Starts on the current-orders tab: its button and first separator are marked selected,
		// matching the fragment openSignup shows next.
		findViewById(R.id.btn_first).setSelected(true);
		findViewById(R.id.sep01).setSelected(true);

		findViewById(R.id.btn_first_layout).setOnClickListener(
				new RecentOrdersFirstTabClickListener(this));
		findViewById(R.id.btn_second_layout).setOnClickListener(
				new RecentOrdersSecondTabClickListener(this));

	
			openSignup();
		

		// Runs after the menu listener above is set, so for non-flagship apps it can replace that
		// listener or hide the toolbar, depending on which store object exists.
		if (!AppHelper.isFlagshipApp(RecentOrdersActivity.this)) {
			registerBeaconCallback();
		}

		
	}

	/**
	 * Both tab buttons and both separators get the tab theme's base color and active color as a
	 * pair.
	 */
	@SuppressWarnings("deprecation")
	private void addCartFragment() {

		
			// Button Color
			int baseTextColor = AppetizeManager
					.getInstance(RecentOrdersActivity.this).getStyles().getTabTheme()
					.getBaseColor();
			int activeTextColor = AppetizeManager
					.getInstance(RecentOrdersActivity.this).getStyles().getTabTheme()
					.getActiveColor();
			AppHelper.setTextColors((Button) findViewById(R.id.btn_first),
					baseTextColor, activeTextColor);
			AppHelper.setTextColors((Button) findViewById(R.id.btn_second),
					baseTextColor, activeTextColor);

			// line color
			int lineColor = AppetizeManager
					.getInstance(RecentOrdersActivity.this).getStyles().getTabTheme()
					.getBaseColor();
			int activeLineColor = AppetizeManager
					.getInstance(RecentOrdersActivity.this).getStyles().getTabTheme()
					.getActiveColor();
			AppHelper.setViewBackground(findViewById(R.id.sep01), lineColor,
					activeLineColor);
			AppHelper.setViewBackground(findViewById(R.id.sep02), lineColor,
					activeLineColor);

	}

	/**
	 * sessionStore keeps the gray menu button with a new listener. Without it, settingsStore shows
	 * the custom close button and registers this activity as its target. With neither store, the
	 * toolbar is hidden.
	 */
	private void registerBeaconCallback() {
		
		if(sessionStore != null){
			findViewById(R.id.btn_actionbar_menu_gray).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_custom_close).setVisibility(View.GONE);
			findViewById(R.id.btn_actionbar_menu_gray).setOnClickListener(
					new RecentOrdersHandlerClickListener(this));
		}else{
			if(settingsStore != null){
				findViewById(R.id.btn_actionbar_menu_gray).setVisibility(View.GONE);
				findViewById(R.id.btn_custom_close).setVisibility(View.VISIBLE);
				settingsStore.attachTarget((FlipTarget) this);

				findViewById(R.id.btn_custom_close).setOnClickListener(
						new RecentOrdersPickerClickListener(this));
			}else {
				Toolbar actionBar = (Toolbar) findViewById(R.id.actionBar);
				actionBar.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Replaces whatever is in simple_fragment with a new CurrentOrdersFragment carrying the venue;
	 * since there is no back stack entry, back does not return to the previous tab.
	 */
	final void openSignup() {
		
		CurrentOrdersFragment fragment = new CurrentOrdersFragment();
		Bundle args = new Bundle();
		args.putParcelable("stadium", venue2);
		fragment.setArguments(args);
	    android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
	    fragmentTransaction.replace(R.id.simple_fragment, fragment);
	    fragmentTransaction.commit();
		
	}

	/**
	 * Same as openSignup but with PastOrdersFragment, and likewise without a back stack entry.
	 */
	final void openSupport() {
		PastOrdersFragment fragment = new PastOrdersFragment();
		Bundle args = new Bundle();
		args.putParcelable("stadium", venue2);
		fragment.setArguments(args);
	    android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
	    fragmentTransaction.replace(R.id.simple_fragment, fragment);
	    fragmentTransaction.commit();

	}

	@Override
	protected void lockOrientationIfNeeded() {
	}

	@Override
    protected void onDestroyCleanup() {
    }

	@Override
	protected void onUserChangedCleanup() {
	}

	@Override
	protected void onCartChanged(CartInfo info) {

	}

	@Override
	protected void onSeatChanged(SeatInfo info) {
	}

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

	@Override
	public void showOrders(ArrayList<Order> allOrder) {

		this.currentOrders = allOrder;

	}

	@Override
	public void onOrderSelected(int currentOrder) {

		this.selectedTab = currentOrder;
	}

	@Override
	public void updateOrders(ArrayList<Order> pastOrders) {
		this.pastOrders = pastOrders;
	}

	/**
	 * Adds rather than replaces, so the list stays underneath, and the class's simple name is used
	 * as both tag and back stack name, so back removes the detail. commitAllowingStateLoss lets
	 * the commit run even after state is saved, though it may then be lost on restore.
	 */
	@Override
	public void onOrderSelected(ArrayList<Order> allPastOrder, int position) {
		
		ShowPastOrderDetailFragment fragment = new ShowPastOrderDetailFragment();
		Bundle args = new Bundle();
		args.putParcelableArrayList("past_order_list", allPastOrder);
		args.putInt("pos", position);
		fragment.setArguments(args);
	    android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
	    fragmentTransaction.add(R.id.simple_fragment, fragment, ShowPastOrderDetailFragment.class.getSimpleName());
	    fragmentTransaction.addToBackStack(ShowPastOrderDetailFragment.class
				.getSimpleName());
	    fragmentTransaction.commitAllowingStateLoss();
		
	}

}
