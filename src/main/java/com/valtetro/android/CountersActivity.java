/*
 * Lets the user choose a vendor counter at a venue. It fetches counters, with or without the seat
 * from the intent, and keeps those whose status is "ACTIVE". It lists them, or picks the counter
 * automatically when exactly one remains. Counters are split into delivery (lane 0 or 2) and
 * pickup (any other lane). When the vendor type selector is configured, tabs backed by orderType
 * choose which group the list shows. Network results, taps and refreshes arrive through separate
 * callback and listener classes that hold this activity.
 */
package com.valtetro.android;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.valtetro.android.data.Counter;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.Venue;
import com.valtetro.android.rest.ApiServices;
import com.valtetro.android.adapters.ImageLoader2;
import com.valtetro.android.adapters.ProgressDialogs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountersActivity extends BaseActivity {
	Venue venue;
	SeatInfo seatInfo;
	ListView counterList;
	Dialog progressDialog;
	/**
	 * These are the active counters from the last response, or null before one arrives. onResume
	 * fetches again only while the list is null or empty.
	 */
	ArrayList<Counter> counters;
	/**
	 * isCheckout decides whether an automatic choice is returned to the caller instead of opening
	 * the item screen. While isLoading is true, fetchCounters shows no progress dialog and leaves
	 * the list visible.
	 */
	boolean isCheckout, isLoading;
	SwipeRefreshLayout swipeRefresh;
	Counter selectedCounter;
	/**
	 * orderType persists across onResume, so a rebuilt list keeps the tab the user chose; it is
	 * "DELIVERY" or "PICKUP".
	 */
	String orderType = "DELIVERY";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.counter);
		counterList = (ListView) findViewById(R.id.counter_list);
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
		swipeRefresh.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
		swipeRefresh.setOnRefreshListener(new CountersRefreshListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		setupViews();
		// setupViews runs on every resume and marks the first tab selected. When both groups
		// exist, populateList then reapplies the selection from orderType.
		if (counters == null || counters.size() == 0) {
			lockOrientationIfNeeded();
		} else {
			populateList();
		}
	}

	/**
	 * This reads the venue, seat, checkout flag and preselected counter from the intent. Without a
	 * venue nothing is fetched and the list stays empty.
	 */
	final void lockOrientationIfNeeded() {
		venue = getIntent().getParcelableExtra("stadium");
		seatInfo = getIntent().getParcelableExtra("seat_info");
		isCheckout = getIntent().getBooleanExtra("checkout", false);
		selectedCounter = getIntent().getParcelableExtra("counter");

		if (venue != null) {
			fetchCounters();
		}
	}

	final void fetchCounters() {
		if (!isLoading) {
			progressDialog = ProgressDialogs.showProgressDialog(this, getString(R.string.please_wait));
			counterList.setVisibility(View.INVISIBLE);
		}
		// Seat ids are sent only when the seat info is present and complete. Otherwise the
		// venue-wide request is made with a different callback class.
		if (seatInfo == null || !seatInfo.isComplete()) {
			ApiServices.getVenueApi(this).getVendorsWithoutSeat(
					String.valueOf(venue.getId()), AppetizeManager.getInstance(this).getConfig()
							.getApiToken(), new CountersVendorCallback(this));
		} else {
			ApiServices.getVenueApi(this)
					.getVendorsWithSeat(String.valueOf(venue.getId()), String.valueOf(seatInfo.getLevelId()),
							String.valueOf(seatInfo.getSectionId()), String.valueOf(seatInfo.getRowId()),
							AppetizeManager.getInstance(this).getConfig().getApiToken(),
							new CountersRetryCallback(this));
		}
		// The click listener is set again on every fetch, including refreshes.
		counterList.setOnItemClickListener(new CountersItemClickListener(this));
	}

	/**
	 * An empty response closes the screen with the ordering-closed toast. A non-empty response
	 * with no ACTIVE counters goes to populateList as an empty list. That shows an empty list, or
	 * closes the screen when the selector is on.
	 */
	void handleCounters(ArrayList<Counter> counterArray) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (!counterArray.isEmpty()) {
			counters = new ArrayList<Counter>();
			for (int i = 0; i < counterArray.size(); i++) {
				if ("ACTIVE".equals(counterArray.get(i).getStatusDescription())) {
					counters.add(counterArray.get(i));
				}
			}
			boolean isSelected = false;
			// This local shadows the selectedCounter field, so the preselected counter from the
			// intent stays unchanged for the list ordering.
			Counter selectedCounter = null;
			if (counters.size() == 1) {
				isSelected = true;
				selectedCounter = counters.get(0);
			}
			if (!isSelected) {
				counterList.setVisibility(View.VISIBLE);
				populateList();
			} else {
				// In checkout mode, the single counter and the seat go back to the caller as
				// RESULT_OK. Otherwise the item screen opens with them and this screen finishes
				// with no transition animation.
				if (isCheckout) {
					Intent intent = new Intent();
					intent.putExtra("counter", selectedCounter);
					intent.putExtra("seat_info", seatInfo);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					Intent intent = new Intent(this, DummyGetItemsActivity.class);
					intent.putExtra("counter", selectedCounter);
					intent.putExtra("stadium", venue);
					intent.putExtra("seat_info", seatInfo);
					intent.putExtra("selected", isSelected);
					startActivity(intent);
					if (counters.size() <= 1) {
						finish();
					}
					overridePendingTransition(0, 0);
				}
			}
		} else {
			finish();
			Toast.makeText(getApplicationContext(), getString(R.string.mobile_ordering_close), Toast.LENGTH_LONG)
					.show();
		}

	}

	/**
	 * Only the tabs for groups that have counters are shown. When one group is empty, orderType is
	 * forced to the other group and one separator is hidden. When both exist, both separators show
	 * and the selection follows orderType. With no counters at all, both tab layouts hide and
	 * orderType is left as it was.
	 */
	private void updateOrderTabs(boolean hasPickupCounters, boolean hasDeliveryCounters) {
		if (AppetizeManager.getInstance(this).getConfig().getShowVendorTypeSelector()) {
			findViewById(R.id.actionbar_tabs_layout).setVisibility(View.VISIBLE);
			if (hasDeliveryCounters) {
				findViewById(R.id.btn_first_layout).setVisibility(View.VISIBLE);
				if (!hasPickupCounters) {
					orderType = "DELIVERY";
					findViewById(R.id.btn_first).setSelected(true);
					findViewById(R.id.btn_second).setSelected(false);
					findViewById(R.id.sep01).setSelected(true);
					findViewById(R.id.sep02).setSelected(false);
					findViewById(R.id.sep01).setVisibility(View.GONE);
				}
			} else {
				findViewById(R.id.btn_first_layout).setVisibility(View.GONE);
			}
			if (hasPickupCounters) {
				findViewById(R.id.btn_second_layout).setVisibility(View.VISIBLE);
				if (!hasDeliveryCounters) {
					orderType = "PICKUP";
					findViewById(R.id.btn_first).setSelected(false);
					findViewById(R.id.btn_second).setSelected(true);
					findViewById(R.id.sep01).setSelected(false);
					findViewById(R.id.sep02).setSelected(true);
					findViewById(R.id.sep02).setVisibility(View.GONE);
				}
			} else {
				findViewById(R.id.btn_second_layout).setVisibility(View.GONE);
			}
			if (hasPickupCounters && hasDeliveryCounters) {
				findViewById(R.id.sep01).setVisibility(View.VISIBLE);
				findViewById(R.id.sep02).setVisibility(View.VISIBLE);
				if (orderType == null) {
					orderType = "DELIVERY";
				}
				if (orderType.equalsIgnoreCase("DELIVERY")) {
					findViewById(R.id.btn_first).setSelected(true);
					findViewById(R.id.btn_second).setSelected(false);
					findViewById(R.id.sep01).setSelected(true);
					findViewById(R.id.sep02).setSelected(false);
				} else {
					findViewById(R.id.btn_first).setSelected(false);
					findViewById(R.id.btn_second).setSelected(true);
					findViewById(R.id.sep01).setSelected(false);
					findViewById(R.id.sep02).setSelected(true);
				}
			}
		} else {
			findViewById(R.id.actionbar_tabs_layout).setVisibility(View.GONE);
		}

	}

	private void populateList() {
		if (counters != null) {

			// count counters by lane: delivery / pickup
			int pickupCountersSize = 0;
			int deliveryCounterSize = 0;
			for (int i = 0; i < counters.size(); i++) {
				// For example, lanes [0, 1, 2, 3] count two delivery counters (0 and 2) and two
				// pickup counters (1 and 3).
				if (counters.get(i).getFastPassLane() != 0 && counters.get(i).getFastPassLane() != 2) {
					pickupCountersSize++;
				} else {
					deliveryCounterSize++;
				}
			}
			boolean hasPickupCounters = pickupCountersSize > 0;
			boolean hasDeliveryCounters = deliveryCounterSize > 0;

			// switch between tabs
			updateOrderTabs(hasPickupCounters, hasDeliveryCounters);
			// Update app logo
			updateBlackLogo();

			// stays null if eat/shop tabs are enabled and no counter fits the selected tab
			CounterListAdapter adapter = null;
			// updateOrderTabs has already moved orderType to a group with counters whenever one
			// group is empty. So with the selector on, the adapter stays null only when there are
			// no counters, and then the screen closes.
			if (AppetizeManager.getInstance(this).getConfig().getShowVendorTypeSelector()) {
				// default tab if not chosen before
				if (orderType == null) {
					orderType = "DELIVERY";
				}
				if (getDeliveryCounters() != null && getDeliveryCounters().size() > 0
						&& orderType.equalsIgnoreCase("DELIVERY")) {
					adapter = new CounterListAdapter(this, this, 0, getDeliveryCounters());
				} else if (getPickupCounters() != null && getPickupCounters().size() > 0
						&& orderType.equalsIgnoreCase("PICKUP")) {
					adapter = new CounterListAdapter(this, this, 0, getPickupCounters());
				}

			} else {
				adapter = new CounterListAdapter(this, this, 0, counters);
			}
			if (adapter != null) {
				counterList.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			} else {
				finish();
				Toast.makeText(getApplicationContext(), getString(R.string.mobile_ordering_close), Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/**
	 * Each call builds a new filtered list. The preselected counter is swapped to the front, so
	 * [A, B, C] with C selected becomes [C, B, A]. A counter that is missing or already first
	 * leaves the order unchanged.
	 */
	final List<Counter> getDeliveryCounters() {
		List<Counter> deliveryCounters = new ArrayList<Counter>();
		for (int i = 0; i < counters.size(); i++) {
			if (counters.get(i).getFastPassLane() == 0 || counters.get(i).getFastPassLane() == 2) {
				deliveryCounters.add(counters.get(i));
			}
		}
		if (selectedCounter != null) {
			int selectedCounterIndex = -1;
			for (int i = 0; i < deliveryCounters.size(); i++) {
				if (deliveryCounters.get(i).getId() == selectedCounter.getId()) {
					selectedCounterIndex = i;
					break;

				}
			}
			if (selectedCounterIndex > 0) {
				Collections.swap(deliveryCounters, 0, selectedCounterIndex);
			}
			return deliveryCounters;
		} else {
			return deliveryCounters;
		}
	}

	/**
	 * This mirrors getDeliveryCounters for every lane other than 0 and 2, with the same swap that
	 * brings the preselected counter to the front.
	 */
	final List<Counter> getPickupCounters() {
		List<Counter> pickupCounters = new ArrayList<Counter>();
		for (int i = 0; i < counters.size(); i++) {
			if (counters.get(i).getFastPassLane() != 0 && counters.get(i).getFastPassLane() != 2) {
				pickupCounters.add(counters.get(i));
			}
		}
		if (selectedCounter != null) {
			int selectedCounterIndex = -1;
			for (int i = 0; i < pickupCounters.size(); i++) {
				if (pickupCounters.get(i).getId() == selectedCounter.getId()) {
					selectedCounterIndex = i;
					break;

				}
			}
			if (selectedCounterIndex > 0) {
				Collections.swap(pickupCounters, 0, selectedCounterIndex);
			}
			return pickupCounters;
		} else {
			return pickupCounters;
		}
	}

	private void setupViews() {
		setSupportActionBar((Toolbar) findViewById(R.id.actionBar));
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().show();
		// This hides the menu and login buttons, colors the tabs, selects the first tab and
		// attaches the tab listeners.
		findViewById(R.id.btn_actionbar_menu).setVisibility(View.GONE);
		findViewById(R.id.btn_actionbar_login).setVisibility(View.GONE);
		applyTabColors();
		findViewById(R.id.main_root).setBackgroundColor(
				AppetizeManager.getInstance(this).getStyles().getMainColors().getBackgroundColor());
		findViewById(R.id.btn_first).setSelected(true);
		findViewById(R.id.sep01).setSelected(true);
		((Button) findViewById(R.id.btn_first)).setText("Delivery");
		((Button) findViewById(R.id.btn_second)).setText("Pickup");
		findViewById(R.id.btn_first_layout).setOnClickListener(new CountersDeliveryTabListener(this));
		findViewById(R.id.btn_second_layout).setOnClickListener(new CountersPickupTabListener(this));
		applyActionBarTextColors();
	}

	private void updateBlackLogo() {
		// The logo shows only when the vendor type selector is off. A default logo picks the black
		// or white drawable, and a custom logo URL is loaded through a listener. Otherwise the
		// view becomes a transparent button reading "Eat/Shop" in the title color.
		if (!AppetizeManager.getInstance(this).getConfig().getShowVendorTypeSelector()) {
			findViewById(R.id.blacklogo).setVisibility(View.VISIBLE);
			String backgroundImageUrl = AppetizeManager.getInstance(this).getStyles().getMainColors().getLogoUrl();
			if (AppetizeManager.getInstance(this).getStyles().getMainColors().isDefaultLogo()) {
				if (AppetizeManager.getInstance(this).getStyles().getMainColors().isBlackLogo()) {
					findViewById(R.id.blacklogo).setBackgroundResource(R.drawable.appetize_logo_black_small);
				} else {
					findViewById(R.id.blacklogo).setBackgroundResource(R.drawable.appetize_logo_white_small);
				}
			} else {
				if (!AppetizeManager.getInstance(this).getStyles().getMainColors().isDefaultLogo()
						&& backgroundImageUrl != null && backgroundImageUrl.length() > 0) {
					ImageLoader2.preloadImageWithListener(this, backgroundImageUrl, 0, new CountersImageLoadListener(this));
				} else {
					findViewById(R.id.blacklogo).setBackgroundResource(android.R.color.transparent);
					((Button) findViewById(R.id.blacklogo)).setText("Eat/Shop");
					((Button) findViewById(R.id.blacklogo)).setTextColor(AppetizeManager.getInstance(this).getStyles()
							.getMainColors().getTitleTextColor());
				}
			}
		} else {
			findViewById(R.id.blacklogo).setVisibility(View.GONE);
		}

	}

	/**
	 * Both tab buttons and both separators receive the same primary and secondary pair from the
	 * tab styles.
	 */
	private void applyTabColors() {
		int firstColor = AppetizeManager.getInstance(this).getStyles().getTabColors().getPrimaryColor();
		int secondColor = AppetizeManager.getInstance(this).getStyles().getTabColors().getSecondaryColor();
		AppHelper.setTextColors(((Button) findViewById(R.id.btn_first)), firstColor, secondColor);
		AppHelper.setTextColors(((Button) findViewById(R.id.btn_second)), firstColor, secondColor);
		int sep01Color = AppetizeManager.getInstance(this).getStyles().getTabColors().getPrimaryColor();
		int sep02Color = AppetizeManager.getInstance(this).getStyles().getTabColors().getSecondaryColor();

		AppHelper.setViewBackground(findViewById(R.id.sep01), sep01Color, sep02Color);
		AppHelper.setViewBackground(findViewById(R.id.sep02), sep01Color, sep02Color);
	}
}
