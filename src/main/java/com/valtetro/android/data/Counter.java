/*
 * Describes one ordering counter at a venue: its identity, staffing, capacity, fee and tax
 * settings, wait estimate, display text and alcohol rules. Jackson fills the fields from JSON keys
 * named in the annotations, and getters expose most of them read-only. The same object crosses
 * Android component boundaries as a Parcelable, so readFromParcel and writeToParcel must list
 * every field in the same order with matching types. describeWait turns the hour, minute and
 * second estimate into localized text, and compareTo or compareByName give a name ordering for
 * sorting.
 */
package com.valtetro.android.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.valtetro.android.R;

import org.codehaus.jackson.annotate.JsonProperty;

public class Counter implements Parcelable, Comparable {

	@JsonProperty("username")
	private String username;
	@JsonProperty("printer_ip")
	private String printerIp;
	@JsonProperty("id")
	private long id;
	@JsonProperty("venue_id")
	private long venueId;
	@JsonProperty("name")
	private String name;
	@JsonProperty("staff_members")
	private String staffMembers;
	@JsonProperty("order_capacity")
	private int orderCapacity;
	@JsonProperty("fast_pass_lane")
	private int fastPassLane;
	@JsonProperty("status")
	private int status;
	@JsonProperty("status_description")
	private String statusDescription;
	@JsonProperty("promo_enabled")
	private int promoEnabled;
	@JsonProperty("drink_limit")
	private int drinkLimit;
	@JsonProperty("food_count")
	private int foodCount;
	@JsonProperty("drink_count")
	private int drinkCount;
	@JsonProperty("mixer_count")
	private int mixerCount;
	@JsonProperty("mixer_built_count")
	private int mixerBuiltCount;
	@JsonProperty("merch_count")
	private int merchCount;
	@JsonProperty("bundle_count")
	private int bundleCount;
	@JsonProperty("fee")
	private int fee;
	@JsonProperty("fee_in_percent")
	private int feeInPercent;
	@JsonProperty("fee_text")
	private String feeText;
	@JsonProperty("convince_fee")
	private double convinceFee;
	@JsonProperty("collected_tax_rate")
	private double collectedTaxRate;
	@JsonProperty("tax_on_total")
	private int taxOnTotal;
	@JsonProperty("tax_on_tip")
	private int taxOnTip;
	@JsonProperty("tax_on_fee")
	private int taxOnFee;
	@JsonProperty("tax_charge_after_discount")
	private int taxChargeAfterDiscount;
	@JsonProperty("wait_h")
	private int waitH;
	@JsonProperty("wait_m")
	private int waitM;
	@JsonProperty("wait_s")
	private int waitS;
	@JsonProperty("welcome_text")
	private String welcomeText;
	@JsonProperty("pickup_location")
	private String pickupLocation;
	@JsonProperty("first_screen")
	private String firstScreen;
	@JsonProperty("login_required")
	private int loginRequired;
	@JsonProperty("tip_enabled")
	private int tipEnabled;
	@JsonProperty("image_url")
	private String imageUrl;
	@JsonProperty("vendor_type")
	private int vendorType = -1;
	@JsonProperty("seat_confirmation")
	private int seatConfirmation;
	@JsonProperty("alcohol")
	private AlcoholInfo alcohol;
	@JsonProperty("quick_order_view")
	private int quickOrderView;
	@JsonProperty("quick_order_image")
	private String quickOrderImage;

	public Counter() {

	}

	public Counter(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Casts the argument, so passing anything that is not a Counter throws ClassCastException.
	 */
	@Override
	public int compareTo(Object c) {
		return compareByName((Counter) c);
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getFeeText() {
		return feeText;
	}

	public int getFastPassLane() {
		return fastPassLane;
	}

	public double getCollectedTaxRate() {
		return collectedTaxRate;
	}

	public int getTaxOnTotal() {
		return taxOnTotal;
	}

	public int getTaxOnTip() {
		return taxOnTip;
	}

	public int getTaxOnFee() {
		return taxOnFee;
	}

	public int getTaxChargeAfterDiscount() {
		return taxChargeAfterDiscount;
	}

	public String getStatusDescription() {
		return statusDescription;
	}

	public int getPromoEnabled() {
		return promoEnabled;
	}

	public int getFee() {
		return fee;
	}

	public int getFeeInPercent() {
		return feeInPercent;
	}

	public double getConvinceFee() {
		return convinceFee;
	}

	public int getWaitH() {
		return waitH;
	}

	public int getWaitM() {
		return waitM;
	}

	public int getWaitS() {
		return waitS;
	}

	public String getPickupLocation() {
		return pickupLocation;
	}

	public String getFirstScreen() {
		return firstScreen;
	}

	public int getLoginRequired() {
		return loginRequired;
	}

	public int getTipEnabled() {
		return tipEnabled;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getVendorType() {
		return vendorType;
	}

	public int getSeatConfirmation() {
		return seatConfirmation;
	}

	public AlcoholInfo getAlcohol() { return alcohol; }

	public int getQuickOrderView() { return quickOrderView; }

	public String getQuickOrderImage() {
		return quickOrderImage;
	}

	/**
	 * Joins only the non-zero parts, each formatted by its string resource and followed by ", ".
	 * For example 0 h, 15 m, 30 s gives the minute text, a comma and the second text; when all
	 * three are zero the builder stays empty.
	 */
	public String describeWait(Context context) {
		StringBuilder cs = new StringBuilder();
		int wH, wM, wS;

		wH = getWaitH();
		if (wH > 0) {
			cs.append(context.getString(R.string.wait_hour, wH));
			cs.append(", ");
		}

		wM = getWaitM();
		if (wM > 0) {
			cs.append(context.getString(R.string.wait_min, wM));
			cs.append(", ");
		}

		wS = getWaitS();
		if (wS > 0) {
			cs.append(context.getString(R.string.wait_sec, wS));
			cs.append(", ");
		}

		// Drops the trailing ", " left by the last part; Math.max keeps the end index at 0 for an
		// empty builder, so an all-zero wait yields an empty string instead of throwing.
		return cs.substring(0, Math.max(0, cs.length() - 2));
	}

	/**
	 * Order and types must mirror writeToParcel exactly, including taxOnFee before taxOnTip and
	 * alcohol last.
	 */
	private void readFromParcel(Parcel in) {
		id = in.readLong();
		username = in.readString();
		printerIp = in.readString();
		venueId = in.readLong();
		name = in.readString();
		staffMembers = in.readString();
		orderCapacity = in.readInt();
		fastPassLane = in.readInt();
		status = in.readInt();
		statusDescription = in.readString();
		promoEnabled = in.readInt();
		drinkLimit = in.readInt();
		fee = in.readInt();
		feeInPercent = in.readInt();
		convinceFee = in.readDouble();
		waitH = in.readInt();
		waitM = in.readInt();
		waitS = in.readInt();
		welcomeText = in.readString();
		pickupLocation = in.readString();
		firstScreen = in.readString();
		loginRequired = in.readInt();
		tipEnabled = in.readInt();
		imageUrl = in.readString();
		vendorType = in.readInt();
		seatConfirmation = in.readInt();
		foodCount = in.readInt();
		drinkCount = in.readInt();
		mixerCount = in.readInt();
		mixerBuiltCount = in.readInt();
		merchCount = in.readInt();
		bundleCount = in.readInt();
		feeText = in.readString();
		collectedTaxRate = in.readDouble();
		taxOnTotal = in.readInt();
		taxOnFee = in.readInt();
		taxOnTip = in.readInt();
		taxChargeAfterDiscount = in.readInt();
		quickOrderView = in.readInt();
		quickOrderImage = in.readString();
		alcohol = in.readParcelable(AlcoholInfo.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Every field is written here, including those with no getter such as username, printerIp and
	 * the item counts, so a parcelled copy keeps them.
	 */
	@Override
	public void writeToParcel(Parcel out, int arg1) {
		out.writeLong(id);
		out.writeString(username);
		out.writeString(printerIp);
		out.writeLong(venueId);
		out.writeString(name);
		out.writeString(staffMembers);
		out.writeInt(orderCapacity);
		out.writeInt(fastPassLane);
		out.writeInt(this.status);
		out.writeString(statusDescription);
		out.writeInt(promoEnabled);
		out.writeInt(drinkLimit);
		out.writeInt(fee);
		out.writeInt(feeInPercent);
		out.writeDouble(convinceFee);
		out.writeInt(waitH);
		out.writeInt(waitM);
		out.writeInt(waitS);
		out.writeString(welcomeText);
		out.writeString(pickupLocation);
		out.writeString(firstScreen);
		out.writeInt(loginRequired);
		out.writeInt(tipEnabled);
		out.writeString(imageUrl);
		out.writeInt(vendorType);
		out.writeInt(seatConfirmation);
		out.writeInt(foodCount);
		out.writeInt(drinkCount);
		out.writeInt(mixerCount);
		out.writeInt(mixerBuiltCount);
		out.writeInt(merchCount);
		out.writeInt(bundleCount);
		out.writeString(feeText);
		out.writeDouble(collectedTaxRate);
		out.writeInt(taxOnTotal);
		out.writeInt(taxOnFee);
		out.writeInt(taxOnTip);
		out.writeInt(taxChargeAfterDiscount);
		out.writeInt(quickOrderView);
		out.writeString(quickOrderImage);
		// Passes the caller's flags through so the nested AlcoholInfo is written with the same
		// parcel options.
		out.writeParcelable(alcohol, arg1);
	}

	/**
	 * Compares the other counter's name against this one, so a list sorted with it runs in reverse
	 * alphabetical order; a null argument returns 1 and a counter with a null name throws
	 * NullPointerException.
	 */
	public int compareByName(Counter counter) {
		return counter == null ? 1 : counter.name.compareTo(name);
	}

	/**
	 * This field is needed for Android to be able to create new objects,
	 * individually or as arrays.
	 */
	public static final Parcelable.Creator<Counter> CREATOR = new CounterCreator();
}
