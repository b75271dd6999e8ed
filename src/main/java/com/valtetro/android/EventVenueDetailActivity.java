/*
 * Shows a detail header for either an event or a venue and lets the user go on to ordering. With
 * an event extra, it shows a progress dialog and requests the event's details. With only a venue,
 * it either jumps straight to venue ordering and finishes, when counter beacon payment is off or
 * Bluetooth LE is unsupported, or fills the header from the venue. The toolbar is rebuilt on each
 * resume and on user changes, according to login state and to whether sessionStore or
 * settingsStore is present. Once eventDetail is set, its venue takes precedence over the venue
 * extra.
 */
package com.valtetro.android;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.valtetro.android.adapters.ImageLoader2;
import com.valtetro.android.adapters.ProgressDialogs;
import com.valtetro.android.callbacks.FlipTarget;
import com.valtetro.android.data.CartInfo;
import com.valtetro.android.data.Event;
import com.valtetro.android.data.EventDetail;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.User;
import com.valtetro.android.data.Venue;
import com.valtetro.android.rest.ApiServices;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EventVenueDetailActivity extends MenuBaseActivity implements FlipTarget, SwipeListener {

	private SwipeGestureDetector touchDispatcher;
	Dialog progressDialog;
	private Event event;
	EventDetail eventDetail;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Non-flagship builds that have a sessionStore let it place the layout into this activity;
		// otherwise the layout is set directly.
		if (!AppHelper.isFlagshipApp(this) && sessionStore != null) {
			sessionStore.prepareAt(this, R.layout.event_detail);
		} else {
			setContentView(R.layout.event_detail);
		}
		event = getIntent().getParcelableExtra("event_selected");
		venue = getIntent().getParcelableExtra("stadium");
		// Colors the date, event name and venue name views from the detail theme. It has to run
		// after the layout is in place because it looks those views up.
		addCartFragment();
		if(event!=null) {
			openSupport();
		}else if(venue!=null){
			if (!AppetizeManager.getInstance(this).getConfig().getBeaconPaymentAtCounterEnabled()
					|| !BeaconManager.getInstance(this).isBluetoothLeSupported()) {
				openVenue();
				// Finishing right after openVenue removes this screen, so back skips past it.
				finish();
			} else {
				broadcastStopAdvertise();
			}
		}else{
			Toast.makeText(this, "Venue is closed. Please try again later.", Toast.LENGTH_LONG).show();
			finish();
		}
		touchDispatcher = new SwipeGestureDetector(this, this);
	}

	private void addCartFragment() {
		((TextView)findViewById(R.id.date)).setTextColor(AppetizeManager.getInstance(this).getStyles().getDetailTheme().getTextColor());
		((TextView)findViewById(R.id.event_name)).setTextColor(AppetizeManager.getInstance(this).getStyles().getDetailTheme().getTextColor());
		((TextView)findViewById(R.id.stadium_name)).setTextColor(AppetizeManager.getInstance(this).getStyles().getDetailTheme().getTextColor());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every touch reaches the swipe detector first and is still passed on, so the views keep
		// receiving their touches.
		touchDispatcher.handleTouch(event);
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onSwipe(int direction) {
		// A swipe reported with direction 2 closes the screen; every other direction is ignored.
		switch (direction) {
		case 2:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDoubleTapped() {

	}

	@Override
	public void onResume() {
		super.onResume();
		registerBeaconCallback();
	}

	@Override
	protected void lockOrientationIfNeeded() {
		// Reapplies the toolbar state and the counter row visibility, the same two steps
		// onUserChangedCleanup runs.
		registerBeaconCallback();
		broadcastLogout();
	}

	/**
	 * Rebuilds the toolbar on each call. A logged-in user gets a left sliding menu that opens by
	 * touch. Otherwise sliding is disabled, and the login button appears only in the flagship app.
	 */
	private void registerBeaconCallback() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().show();
		// The menu shows only for a logged-in user.
		if (user != null && User.isLoggedIn(this)) {
			findViewById(R.id.btn_actionbar_login).setVisibility(View.GONE);
			findViewById(R.id.btn_actionbar_menu).setVisibility(View.VISIBLE);
			getSlidingMenu().setMode(SlidingMenu.LEFT);
			getSlidingMenu().setTouchModeAbove(1);
		} else {
			if (AppHelper.isFlagshipApp(this)) {
				findViewById(R.id.btn_actionbar_login).setVisibility(View.VISIBLE);
			}
			findViewById(R.id.btn_actionbar_menu).setVisibility(View.GONE);
			getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		}
		findViewById(R.id.main_root).setBackgroundColor(getResources().getColor(android.R.color.transparent));
		findViewById(R.id.btn_actionbar_login).setOnClickListener(new VenueLoginClickListener(this));
		findViewById(R.id.btn_actionbar_menu).setOnClickListener(new VenueBackClickListener(this));
		// openSignup runs after the login-state choices above, so in non-flagship builds its
		// button visibility overrides them.
		if (!AppHelper.isFlagshipApp(this)) {
			openSignup();
		}
		applyActionBarTextColors();
	}

	@Override
	protected void onUserChangedCleanup() {
		registerBeaconCallback();
		broadcastLogout();
	}

	/**
	 * The three cases exclude each other. With a sessionStore, the menu button becomes a share
	 * action. With only a settingsStore, a close button replaces menu and login, and this activity
	 * is attached as its flip target. With neither, the whole action bar is hidden.
	 */
	private void openSignup() {
		if (sessionStore != null) {
			findViewById(R.id.btn_actionbar_menu).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_custom_close).setVisibility(View.GONE);
			findViewById(R.id.btn_actionbar_menu).setOnClickListener(new VenueShareClickListener(this));
		} else if (settingsStore != null) {
			findViewById(R.id.btn_actionbar_menu).setVisibility(View.GONE);
			findViewById(R.id.btn_actionbar_login).setVisibility(View.GONE);
			findViewById(R.id.btn_custom_close).setVisibility(View.VISIBLE);
			settingsStore.attachTarget((FlipTarget) this);
			findViewById(R.id.btn_custom_close).setOnClickListener(new VenueRatingClickListener(this));
		} else {
			findViewById(R.id.actionBar).setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroyCleanup() {
	}

	@Override
	protected void onCartChanged(CartInfo cartInfo) {
	}

	@Override
	protected void onSeatChanged(SeatInfo seatInfo) {
	}

	@Override
	public void onCartUpdated(CartInfo cartInfo) {
	}

	@Override
	public void onCartCleared() {
		// Toggling only while the menu is showing keeps a closed menu from being opened by this
		// call.
		if (getSlidingMenu().isMenuShowing()) {
			getSlidingMenu().toggle();
		}
	}

	private void openSupport() {
		progressDialog = ProgressDialogs.showProgressDialog(this, getString(R.string.please_wait));
		// The request uses the configured API token and hands its result to a VenueDetailCallback
		// that holds this activity.
		ApiServices.getVenueApi(this).getEventDetail(event.getEventId(), AppetizeManager.getInstance(this).getConfig().getApiToken(),
				new VenueDetailCallback(this));
	}

	final void onUserUpdated() {
		// Opens the beacon setup screen only when beacons are not already advertising; otherwise
		// it just tells the user.
		if (!BeaconManager.getInstance(this).isAdvertising()) {
			startActivity(new Intent(this, BeaconInfoActivity.class));
		} else {
			Toast.makeText(this, "Beacons has been already enabled.", Toast.LENGTH_LONG).show();
		}
	}

	private void onUserLoggedOut() {
		findViewById(R.id.counter_layout).setOnClickListener(new VenueBeaconPayClickListener(this));
		findViewById(R.id.seat_layout).setOnClickListener(new VenueRetryClickListener(this));
		// When eventDetail exists, its venue overwrites the venue field, so this label and any
		// later read of venue follow the event's venue. Seat requirement 1 labels the row as
		// ordering from a seat; any other value labels it as ordering from a vendor.
		if (eventDetail != null) {
			venue = eventDetail.getVenue();
		}
		if (venue != null) {
			if (venue.getSeatRequired() == 1) {
				((TextView) findViewById(R.id.seat_layout_label)).setText(R.string.from_seat);
			} else {
				((TextView) findViewById(R.id.seat_layout_label)).setText(R.string.from_vendor);
			}
		}
		broadcastLogout();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 3001 with RESULT_OK triggers the beacon step; every other result goes
		// to the superclass alone.
		if (requestCode == 3001 && resultCode == RESULT_OK) {
			onUserUpdated();
		}
	}

	private void broadcastLogout() {
		// The counter row shows only when counter beacon payment is enabled and the device
		// supports Bluetooth LE, the same test onCreate uses to skip this screen.
		if (AppetizeManager.getInstance(this).getConfig().getBeaconPaymentAtCounterEnabled()
				&& BeaconManager.getInstance(this).isBluetoothLeSupported()) {
			findViewById(R.id.counter_layout).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.counter_layout).setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the header from the venue extra alone and expects venue to be non-null; in this class
	 * it is called only from onCreate's venue branch.
	 */
	private void broadcastStopAdvertise() {
		String[] dateName = null;
		findViewById(R.id.root).setVisibility(View.VISIBLE);
		onUserLoggedOut();

		// A null or empty image URL shows the stub drawable instead.
		if (venue.getImageUrl() != null && venue.getImageUrl().length() > 0) {
			ImageLoader2.displayImage(this, venue.getImageUrl(), (ImageView) findViewById(R.id.event_image),
					R.drawable.event_stub);
		} else {
			ImageLoader2.displayImage(this, null, (ImageView) findViewById(R.id.event_image), R.drawable.event_stub);
		}
		// the subtitle holds the event name before the dash and the date after it
		if (venue != null && venue.getEventSubtitle() != null && venue.getEventSubtitle().length() > 0) {
			if (venue.getEventSubtitle() != null && venue.getEventSubtitle().length() > 0) {
				dateName = venue.getEventSubtitle().split("-");
			}
			// With more than two pieces, only the first two show, so "A-B-C" gives name "A" and
			// date "B". A single piece shows only the name and hides the date view.
			if (dateName != null) {
				if (dateName.length > 1) {
					findViewById(R.id.event_name).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.event_name)).setText(dateName[0]);
					findViewById(R.id.date).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.date)).setText(dateName[1]);
				} else if (dateName.length > 0) {
					findViewById(R.id.event_name).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.event_name)).setText(dateName[0]);
					findViewById(R.id.date).setVisibility(View.GONE);
				}
			}
		} else {
			findViewById(R.id.event_name).setVisibility(View.GONE);
			findViewById(R.id.date).setVisibility(View.GONE);
		}
		((TextView) findViewById(R.id.stadium_name)).setText(venue.getName());
	}

	/**
	 * Fills the header from eventDetail, which must already be set, using its first image when
	 * there is one.
	 */
	final void broadcastStartAdvertise() {
		onUserLoggedOut();
		if (eventDetail.getImages() != null && eventDetail.getImages().size() > 0) {
			ImageLoader2.displayImage(this, eventDetail.getImages().get(0).getImage(), (ImageView) findViewById(R.id.event_image),
					R.drawable.event_stub);
		} else {
			ImageLoader2.displayImage(this, null, (ImageView) findViewById(R.id.event_image), R.drawable.event_stub);
		}

		((TextView) findViewById(R.id.event_name)).setText(eventDetail.getName());
		((TextView) findViewById(R.id.stadium_name)).setText(eventDetail.getVenue().getName());
		String date = "";

		// The datetime is parsed as year-month-day with 24-hour time and shown as 12-hour time
		// with AM/PM followed by month, day and year, both in English. If parsing fails, date
		// stays empty and the date view is cleared.
		SimpleDateFormat formatIn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		try {
			Date dateIn = formatIn.parse(eventDetail.getDatetime());
			SimpleDateFormat formatOut = new SimpleDateFormat("hh:mm aa, MMM dd, yyyy", Locale.ENGLISH);
			date = formatOut.format(dateIn);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		((TextView) findViewById(R.id.date)).setText(date);
	}

	/**
	 * Requires a network connection. Ordering opens only when the chosen venue has isOpen equal to
	 * 1 and at least one vendor. Seat requirement 1 leads to level selection, and any other value
	 * leads to the counter list.
	 */
	final void openVenue() {
		if (AppHelper.isNetworkConnected(this)) {

			Venue stadium = null;
			if(eventDetail!=null) {
				stadium = eventDetail.getVenue();
			}else if(venue!=null){
				stadium = venue;
			}
		
			if (stadium != null && stadium.getIsOpen() == 1 && stadium.getVendorCount() > 0) {
				if (stadium.getSeatRequired() == 1) {
					openLevel(stadium);
				} else {
					openCounters(stadium);
				}
			} else {
				if (stadium != null) {
					// The closed message names the venue, or uses the word "Venue" when no venue
					// is known.
					Toast.makeText(this, getString(R.string.closed, stadium.getName()), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, getString(R.string.closed, "Venue"), Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_SHORT).show();
		}
	}

	private void openCounters(Venue stadium) {
		Intent intent = new Intent(this, CountersActivity.class);
		intent.putExtra("stadium", stadium);
		startActivity(intent);
	}

	private void openLevel(Venue stadium) {
		Intent intent = new Intent(this, LevelActivity.class);
		intent.putExtra("stadium", stadium);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
