/*
 * Loads a counter's menu items for the venue passed in the launching intent, then moves the user
 * on to the next screen. Each resume sends either a seat-less items request or a seat-specific
 * one, depending on the venue's seat requirement. handleItems takes an item list and tallies it by
 * type onto the venue. It then dismisses the progress dialog opened in onCreate and opens either
 * the fast-order screen or the main screen, passing the counter, venue, seat info and items as
 * extras. A null or empty list instead closes the screen with a toast.
 */
package com.valtetro.android;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.valtetro.android.adapters.ProgressDialogs;
import com.valtetro.android.data.Counter;
import com.valtetro.android.data.Item;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.Venue;
import com.valtetro.android.dialogs.DialogHelper;
import com.valtetro.android.rest.ApiServices;

import java.util.ArrayList;

public class DummyGetItemsActivity extends BaseActivity {

	Counter counter;
	Venue venue;
	SeatInfo seatInfo;
	private boolean selected;
	Dialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dummy_get_items_layout);
		// These extras are read without null checks. loadItems dereferences venue, and handleItems
		// dereferences counter, so the launching intent must supply them.
		counter = getIntent().getParcelableExtra("counter");
		venue = getIntent().getParcelableExtra("stadium");
		seatInfo = getIntent().getParcelableExtra("seat_info");
		AppHelper.saveCounter(this, counter);
		selected = getIntent().getBooleanExtra("selected", false);
		// Shown here and dismissed only in handleItems, whether items arrive or the list is empty.
		progressDialog = ProgressDialogs.showProgressDialog(this, getString(R.string.please_wait));
		setupToolbar();
	}

	/**
	 * Hides the menu and login buttons and shows only the back button, whose listener holds this
	 * activity.
	 */
	private void setupToolbar() {
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().show();
		findViewById(R.id.btn_actionbar_menu).setVisibility(View.GONE);
		findViewById(R.id.btn_actionbar_login).setVisibility(View.GONE);
		
		findViewById(R.id.btn_back_action_bar2).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_back_action_bar2).setOnClickListener(new DummyItemsBackListener(this));
		
		applyActionBarTextColors();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// This runs on every resume, not only after creation, so coming back to this screen sends
		// the items request again.
		loadItems();
	}

	final void loadItems() {
		// Seat requirement values 0 and 2 both take the seat-less request. Any other value, such
		// as 1, needs seatInfo for the level, section and row ids and a non-null counter for its
		// id.
		if (venue.getSeatRequired() == 0 || venue.getSeatRequired() == 2) {
			String counterId = "";
			// Appending to the empty string turns the numeric id into text. Without a counter, the
			// venue's default vendor id is sent in the counter id's place.
			if (counter != null) {
				counterId += counter.getId();
			} else {
				counterId += venue.getDefaultVendorId();
			}
			ApiServices.getVenueApi(this).getAllItemsWithoutSeat(String.valueOf(venue.getId()), String.valueOf(counterId), AppetizeManager.getInstance(this).getConfig().getApiToken(),
					new ItemsLoadCallback(this));
		} else {
			ApiServices.getVenueApi(this).getAllItemsWithSeat(String.valueOf(venue.getId()), 
					String.valueOf(seatInfo.getLevelId()),
					String.valueOf(seatInfo.getSectionId()), String.valueOf(seatInfo.getRowId()), String.valueOf(counter.getId()),
					AppetizeManager.getInstance(this).getConfig().getApiToken(), new ItemsRetryCallback(this));
		}
	}

	/**
	 * Sets each item's cart position to the size of its additional-items list, or 0 when that list
	 * is null, and logs per-type counts. Unlike handleItems, it writes nothing to the venue.
	 */
	void logItemCounts(ArrayList<Item> listItem) {
		int foodCount = 0, drinkCount = 0, alcoholCount = 0, mixerCount = 0, merchCount = 0, mealCount = 0;
		for (int i = 0; i < listItem.size(); i++) {
			if (listItem.get(i).getAdditionalItems() != null) {
				listItem.get(i).setCartPosition(listItem.get(i).getAdditionalItems().size());
			} else {
				listItem.get(i).setCartPosition(0);
			}
			// An alcoholic item counts as alcohol whatever its type. An alcoholic DRINK is kept
			// out of the drink count, while an alcoholic MIXER lands in both the alcohol and mixer
			// tallies.
			if (listItem.get(i).getIsAlcohol() == 1) {
				alcoholCount++;
			}
			if ("MIXER".equals(listItem.get(i).getType())) {
				mixerCount++;
			}
			if ("FOOD".equals(listItem.get(i).getType())) {
				foodCount++;
			}
			if ("DRINK".equals(listItem.get(i).getType()) && listItem.get(i).getIsAlcohol() != 1) {
				drinkCount++;
			}
			if ("MERCH".equals(listItem.get(i).getType())) {
				merchCount++;
			}
			if ("BUNDLE".equals(listItem.get(i).getType())) {
				mealCount++;
			}
		}
		Log.d("APPETIZE_SDK_LOG", "Parsed " + foodCount + " Food Items");
		Log.d("APPETIZE_SDK_LOG", "Parsed " + drinkCount + " Drink Items");
		Log.d("APPETIZE_SDK_LOG", "Parsed " + alcoholCount + " Alcohol Items");
		Log.d("APPETIZE_SDK_LOG", "Parsed " + mixerCount + " Mixer Items");
		Log.d("APPETIZE_SDK_LOG", "Parsed " + merchCount + " Merch Items");
		Log.d("APPETIZE_SDK_LOG", "Parsed " + mealCount + " Meals Items");
	}

	void handleItems(ArrayList<Item> listItem) {
		//if cant find menu items then go back
		if (listItem == null || listItem.size() <= 0) {
			Toast.makeText(this, String.format(getString(R.string.mobile_ordering_close), counter.getName()), Toast.LENGTH_SHORT).show();
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			finish();
		} else {
			// alcoholDrinks counts alcoholic items whose type is DRINK in any letter case, unlike
			// the case-sensitive type checks below. alcoholCount covers every alcoholic item but
			// is only logged. additionalCount counts items flagged as requiring additions.
			int foodCount = 0, drinkCount = 0, alcoholDrinks = 0, alcoholCount = 0, mixerCount = 0, merchCount = 0, mealCount = 0, additionalCount = 0;
			for (int i = 0; i < listItem.size(); i++) {
				if (listItem.get(i).getAdditionalItems() != null) {
					listItem.get(i).setCartPosition(listItem.get(i).getAdditionalItems().size());
				} else {
					listItem.get(i).setCartPosition(0);
				}
				if (listItem.get(i).getIsAlcohol() == 1) {
					alcoholCount++;
					if (listItem.get(i).getType().equalsIgnoreCase("DRINK")) {
						alcoholDrinks++;
					}
				}
				if ("MIXER".equals(listItem.get(i).getType())) {
					mixerCount++;
				}
				if ("FOOD".equals(listItem.get(i).getType())) {
					foodCount++;
				}
				if ("DRINK".equals(listItem.get(i).getType()) && listItem.get(i).getIsAlcohol() != 1) {
					drinkCount++;
				}
				if ("MERCH".equals(listItem.get(i).getType())) {
					merchCount++;
				}
				if ("BUNDLE".equals(listItem.get(i).getType())) {
					mealCount++;
				}
				if (listItem.get(i).getRequireAdditional()==1) {
					additionalCount++;
				}
			}
			Log.d("DummyGetItemsActivity","Alcoholic Drinks: "+alcoholCount);
			// Only the mixer, food, drink, merch and bundle counts are stored on the venue, which
			// then travels to the next screen. The alcohol tallies serve only routing and logging.
			venue.setMixerCount(mixerCount);
			venue.setFoodCount(foodCount);
			venue.setDrinkCount(drinkCount);
			venue.setMerchCount(merchCount);
			venue.setBundleCount(mealCount);

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			Intent intent=null;
			// Example: three items, one alcoholic DRINK, one plain DRINK and one FOOD requiring
			// additions, give alcoholDrinks 1 and additionalCount 1 of 3, so the fast-order screen
			// opens. With no alcoholic drink, the error dialog shows and no intent is built, so
			// nothing is started or finished here.
			if (counter.getQuickOrderView() == 1 &&  counter.getFastPassLane() == 1) {
				// quick order needs at least one alcoholic drink and an item without required additions
				if(alcoholDrinks>0 && additionalCount<listItem.size()){
					intent = new Intent(this, FastOrderActivity.class);
				}else {
					DialogHelper.showOkErrorDialog(this, "No suitable alcohols.", new DummyItemsDialogListener(this));
				}
			} else {
				intent = new Intent(this, MainActivity.class);
			}

			// Finishing right after startActivity removes this loading screen, so back does not
			// return to it. The zero transition makes the hand-off look immediate.
			if(intent!=null) {
				intent.putExtra("counter", counter);
				intent.putExtra("stadium", venue);
				intent.putExtra("seat_info", seatInfo);
				intent.putParcelableArrayListExtra("item", listItem);
				startActivity(intent);
				finish();
				overridePendingTransition(0, 0);
			}
		}
	}
}
