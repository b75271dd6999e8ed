/*
 * Shows the confirmation for a completed order, using the counter, venue, seat, cart and card type
 * passed in the launching intent. It fills in the delivery or pickup details, the fee notice, the
 * promotion and bundle savings, the total and the item list. onCreate calls setupToolbar, then
 * populateViews, then lockOrientationIfNeeded, which applies the configured colors. That last step
 * reads the list view that populateViews looks up, so the order of these calls matters.
 */
package com.valtetro.android;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtetro.android.data.CartInfo;
import com.valtetro.android.data.Counter;
import com.valtetro.android.data.ItemCart;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.User;
import com.valtetro.android.data.Venue;
import com.valtetro.android.adapters.ImageLoader2;

import java.math.BigDecimal;

import org.json.JSONException;

public class ConfirmationActivity extends BaseActivity {

	private Venue venue;
	private Counter counter;
	private SeatInfo seatInfo;
	private ListView itemList;
	private CartItemAdapter cartAdapter;
	/**
	 * This card type is used only to price the total through getTotalForCode; the card logo reads
	 * the type stored on the cart instead.
	 */
	private String cardType;

	CartInfo cartInfo = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirmation);
		// counter, venue and cartInfo are dereferenced later without null checks, so the launching
		// intent must supply them or onCreate fails with a NullPointerException.
		counter = getIntent().getParcelableExtra("counter");
		venue = getIntent().getParcelableExtra("stadium");
		seatInfo = getIntent().getParcelableExtra("seat_info");
		cartInfo = getIntent().getParcelableExtra("cart_info");
		cardType = getIntent().getStringExtra("card_type");
		setupToolbar();
		populateViews();
		lockOrientationIfNeeded();
	}

	/**
	 * It colors the root, the bottom area, the detail texts, the two buttons and the list. It
	 * reads itemList, which is assigned only near the end of populateViews, so it must run after
	 * that call.
	 */
	private void lockOrientationIfNeeded() {
		findViewById(R.id.rootConfirm).setBackgroundColor(AppetizeManager.getInstance(this)
				.getStyles().getContentColors().getBackgroundColor());
		findViewById(R.id.bottom_layout).setBackgroundColor(AppetizeManager.getInstance(this)
				.getStyles().getContentColors().getBackgroundColor());
		((TextView) findViewById(R.id.orderId)).setTextColor(AppetizeManager.getInstance(this).getStyles()
				.getContentColors().getTextColor());
		((TextView) findViewById(R.id.deliveryTime)).setTextColor(AppetizeManager.getInstance(this).getStyles()
				.getContentColors().getTextColor());
		((TextView) findViewById(R.id.seat)).setTextColor(AppetizeManager.getInstance(this).getStyles()
				.getContentColors().getTextColor());
		((TextView) findViewById(R.id.pickup_info)).setTextColor(AppetizeManager.getInstance(this).getStyles()
				.getContentColors().getTextColor());

		AppHelper.setThemedBackground((RelativeLayout) findViewById(R.id.layout_done), this);
		((TextView) findViewById(R.id.btn_done)).setTextColor(AppetizeManager.getInstance(this).getStyles()
				.getMainColors().getButtonTextColor());

		AppHelper.setThemedBackground((RelativeLayout) findViewById(R.id.layout_send_email_btn), this);
		((TextView) findViewById(R.id.btn_send_email)).setTextColor(AppetizeManager.getInstance(this).getStyles()
				.getMainColors().getButtonTextColor());
		itemList.setBackgroundColor(AppetizeManager.getInstance(this).getStyles().getContentColors()
				.getListBackgroundColor());
	}

	private void populateViews() {
		if (venue.getImageUrl() != null && venue.getImageUrl().length() > 0) {
			ImageLoader2.displayImage(this, venue.getImageUrl(), (ImageView) findViewById(R.id.venue_image),
					R.drawable.event_stub);
		} else {
			ImageLoader2.displayImage(this, null, (ImageView) findViewById(R.id.venue_image),
					R.drawable.event_stub);	
		}
		if (AppetizeManager.getInstance(this).getConfig().getShouldShowConfirmationScreenHeader()) {
			findViewById(R.id.top_layout).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.top_layout).setVisibility(View.GONE);
		}
		((TextView) findViewById(R.id.orderId)).setText(cartInfo.getOrderId());
		((TextView) findViewById(R.id.card_number)).setText("" + cartInfo.getCardLastFour());
		updateCardLogo();
		// Lane 0 means delivery to the seat, so the wait time and the seat are shown. Any other
		// lane value shows the pickup location instead.
		if (counter.getFastPassLane() == 0) {
			if (counter.getWaitM() > 0) {
				String deliveryTimeText = String.format(getResources().getString(R.string.delivery_time),
						counter.getWaitM());
				((TextView) findViewById(R.id.deliveryTime)).setText(deliveryTimeText);
			} else {
				((TextView) findViewById(R.id.deliveryTime)).setText("Delivering to");
			}
			findViewById(R.id.seat).setVisibility(View.VISIBLE);
			// The seat text joins level, section, row and seat names with slashes, e.g.
			// "Upper/112/C/7". Without seat info, the delivery line stays only when a positive
			// wait time gives it content.
			if (seatInfo != null) {
				((TextView) findViewById(R.id.seat)).setText(seatInfo.getLevelName() + "/" + seatInfo.getSectionName()
						+ "/" + seatInfo.getRowName() + "/" + seatInfo.getSeatName());
			} else {
				if (counter.getWaitM() > 0) {
					findViewById(R.id.deliveryTime).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.deliveryTime).setVisibility(View.GONE);
				}
			}
			findViewById(R.id.pickup_info).setVisibility(View.GONE);
		} else {
			findViewById(R.id.pickup_info).setVisibility(View.VISIBLE);
			if (counter.getPickupLocation() != null && counter.getPickupLocation().length() > 0) {
				((TextView) findViewById(R.id.pickup_info)).setText("Pickup at: " + counter.getPickupLocation());
			}
			findViewById(R.id.deliveryTime).setVisibility(View.GONE);
			findViewById(R.id.seat).setVisibility(View.GONE);
		}
		if (AppetizeManager.getInstance(this).getConfig().getShouldAmexCardReduceFee()) {
			findViewById(R.id.amex_thanks_layout).setVisibility(View.VISIBLE);
			// A fee flagged as a percentage is cast to int before "%" is added, so 2.5 shows as
			// "2%". Otherwise the fee shows as dollars, so 1.5 shows as "$1.50".
			if (counter.getFeeInPercent() == 1) {
				((TextView) findViewById(R.id.fee_waived_value))
						.setText(String.format(getString(R.string.amex_fee_waived_string),
								String.valueOf((int) counter.getConvinceFee()) + "%"));
			} else {
				((TextView) findViewById(R.id.fee_waived_value)).setText(String.format(
						getString(R.string.amex_fee_waived_string),
						String.format("$%.2f", counter.getConvinceFee())));
			}
		} else {
			findViewById(R.id.amex_thanks_layout).setVisibility(View.GONE);
		}
		String originalSubTotal = null;
		// original_subtotal is optional in the cart JSON. A JSONException while reading it is only
		// logged and leaves the value null, which hides the struck-through amount.
		if (cartInfo.getCartJsonObject() != null && !cartInfo.getCartJsonObject().isNull("original_subtotal")) {
			try {
				originalSubTotal = cartInfo.getCartJsonObject().getString("original_subtotal");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (originalSubTotal != null) {
			// A non-numeric string makes this constructor throw NumberFormatException, which is
			// not caught here.
			BigDecimal originalSubTotalAmount = new BigDecimal(originalSubTotal);
			BigDecimal currentSubTotal = cartInfo.getTotal(this, false);
			// The old amount is shown struck through only when it exceeds the current subtotal.
			// For example, an original "12.00" against a current 10.00 shows "$12.00" crossed out,
			// while an equal or lower original hides the view.
			if (originalSubTotalAmount.compareTo(currentSubTotal) > 0) {
				TextView totalAmountBeforPromotion = (TextView) findViewById(R.id.total_amount_before_promo);
				totalAmountBeforPromotion.setVisibility(View.VISIBLE);
				totalAmountBeforPromotion.setText("$" + String.format("%.2f", originalSubTotalAmount));
				totalAmountBeforPromotion.setPaintFlags(totalAmountBeforPromotion.getPaintFlags()
						| Paint.STRIKE_THRU_TEXT_FLAG);
			} else {
				findViewById(R.id.total_amount_before_promo).setVisibility(View.GONE);
			}
		} else {
			findViewById(R.id.total_amount_before_promo).setVisibility(View.GONE);
		}
		// Each bundle entry saves its original bundle cost minus its item cost, floored at zero,
		// and the savings are summed. Entries of 8 vs 6 and 5 vs 7 give 2 + 0, shown as "You have
		// saved $2.00"; an empty list shows $0.00.
		if (cartInfo.getBundleItems() != null) {
			findViewById(R.id.saved_amount_value).setVisibility(View.VISIBLE);
			double saveAmount = 0;
			for (ItemCart cart : cartInfo.getBundleItems()) {
				double save = cart.item.getOriginalBundleCost() - cart.item.getCost();
				if (save < 0)
					save = 0;
				saveAmount = saveAmount + save;
			}
			((TextView) findViewById(R.id.saved_amount_value)).setText("You have saved $"
					+ String.format("%.2f", saveAmount));
		} else {
			findViewById(R.id.saved_amount_value).setVisibility(View.GONE);
		}
		((TextView) findViewById(R.id.total_value)).setText("$"
				+ String.format("%.2f", cartInfo.getTotalForCode(this, false, cardType).doubleValue()));
		((TextView) findViewById(R.id.total_value)).setTextColor(AppetizeManager.getInstance(this).getStyles()
				.getContentColors().getTotalTextColor());
		((TextView) findViewById(R.id.label_total)).setTextColor(AppetizeManager.getInstance(this).getStyles()
				.getContentColors().getTotalTextColor());
		// The done listener is always attached, but the email button gets a listener only when the
		// config shows it.
		findViewById(R.id.layout_done).setOnClickListener(new ConfirmationCloseListener(this));
		if (AppetizeManager.getInstance(this).getConfig().getShouldShowEmailButtonOnConfirmationScreen()) {
			findViewById(R.id.layout_send_email_btn).setVisibility(View.VISIBLE);
			setSendEmailClickListener();
		} else {
			findViewById(R.id.layout_send_email_btn).setVisibility(View.GONE);
		}
		if (AppetizeManager.getInstance(this).getConfig().getShowChaseBanners()) {
			findViewById(R.id.banner_logo).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.banner_logo).setVisibility(View.GONE);
		}

		// itemList is looked up here, not in onCreate, so it stays null until populateViews has
		// run.
		itemList = (ListView) findViewById(R.id.list);

		cartAdapter = new CartItemAdapter(this, this, 0, cartInfo.getItems());
		itemList.setAdapter(cartAdapter);
	}

	/**
	 * The local cardType shadows the field, so the logo follows the cart's stored type. A null or
	 * empty type hides the logo and returns early. Matching ignores case and also accepts
	 * "MASTER". An unrecognised type hides the logo again after it was made visible.
	 */
	private void updateCardLogo() {
		String cardType = cartInfo.getCardType();
		User user = new User(this);
		if (cardType != null && cardType.length() > 0) {
			findViewById(R.id.card_logo).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.card_logo).setVisibility(View.GONE);
			return;
		}
		if (cardType.equalsIgnoreCase(CardType.MASTERCARD.toString())
				|| cardType.equalsIgnoreCase("MASTER")) {
			findViewById(R.id.card_logo).setBackgroundResource(R.drawable.mastercard);
		} else if (CardType.isAmex(cardType)) {
			findViewById(R.id.card_logo).setBackgroundResource(R.drawable.amex);
		} else if (cardType.equalsIgnoreCase(CardType.VISA.toString())) {
			findViewById(R.id.card_logo).setBackgroundResource(R.drawable.visa);
		} else if (cardType.equalsIgnoreCase(CardType.DINERS_CLUB.toString())) {
			findViewById(R.id.card_logo).setBackgroundResource(R.drawable.diners_club);
		} else if (cardType.equalsIgnoreCase(CardType.DISCOVER.toString())) {
			findViewById(R.id.card_logo).setBackgroundResource(R.drawable.discover);
		} else if (cardType.equalsIgnoreCase(CardType.JCB.toString())) {
			findViewById(R.id.card_logo).setBackgroundResource(R.drawable.jcb);
		} else {
			findViewById(R.id.card_logo).setVisibility(View.GONE);
		}
	}

	private void setSendEmailClickListener() {
		findViewById(R.id.layout_send_email_btn).setOnClickListener(new ConfirmationInfoListener(this));
	}

	private void setupToolbar() {
		setSupportActionBar((Toolbar) findViewById(R.id.actionBar));
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().show();
		findViewById(R.id.main_root).setBackgroundColor(
				AppetizeManager.getInstance(this).getStyles().getMainColors().getBackgroundColor());
		findViewById(R.id.btn_actionbar_menu_gray).setVisibility(View.GONE);
		findViewById(R.id.btn_actionbar_cart).setVisibility(View.GONE);
		findViewById(R.id.btn_actionbar_login).setVisibility(View.GONE);
		findViewById(R.id.label_order_confirmation).setVisibility(View.VISIBLE);
	        ((TextView) findViewById(R.id.label_order_confirmation)).setTextColor(AppetizeManager
	        .getInstance(this).getStyles().getMainColors().getTitleTextColor());
		applyActionBarTextColors();
	}

	/**
	 * With hasBundle true, the result is the item name plus " and " and the bundle names, e.g.
	 * "Combo and Fries, Soda", or just the name when there are no bundle items. With hasBundle
	 * false, it is "with Cheese, Bacon", or null when there are no add-ons.
	 */
	String buildItemSummary(ItemCart itemCart, boolean hasBundle) {
		String summary = null;
		StringBuilder addonItemNamesBuilder = new StringBuilder();
		StringBuilder bundleItemNamesBuilder = new StringBuilder();
		String addonItemNames = null;
		String bundleItemNames = null;

		// The names are joined with ", " and no trailing separator; a null or empty list leaves
		// the joined names null rather than "".
		if (itemCart.additionalItems != null && itemCart.additionalItems.size() > 0) {
			for (int i = 0; i < itemCart.additionalItems.size(); i++) {
				addonItemNamesBuilder.append(itemCart.additionalItems.get(i).getName());
				if (i < itemCart.additionalItems.size() - 1) {
					addonItemNamesBuilder.append(", ");
				}
			}
			addonItemNames = addonItemNamesBuilder.toString();
		}
		if (itemCart.bundleItems != null && itemCart.bundleItems.size() > 0) {
			for (int i = 0; i < itemCart.bundleItems.size(); i++) {
				bundleItemNamesBuilder.append(itemCart.bundleItems.get(i).getName());
				if (i < itemCart.bundleItems.size() - 1) {
					bundleItemNamesBuilder.append(", ");
				}
			}
			bundleItemNames = bundleItemNamesBuilder.toString();
		}
		if (hasBundle) {
			if (bundleItemNames != null) {
				summary = itemCart.item.getName() + " and " + bundleItemNames;
			} else {
				summary = itemCart.item.getName();
			}
		} else {
			if (addonItemNames != null) {
				summary = "with " + addonItemNames;
			}
		}

		return summary;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Passing zero for both animations removes the exit transition.
		overridePendingTransition(0, 0);
	}
}
