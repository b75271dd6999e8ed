/*
 * Describes a venue as read from JSON through Jackson's field mappings and passed between Android
 * components as a Parcel. Most members are plain getters and setters. getEventTitle and
 * getEventSubtitle split the event string around a dash, isInfoOnly reads a "1" flag stored as
 * text, and compareTo orders venues by name through compareByName. readFromParcel and
 * writeToParcel must keep one field order, so they change together.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class Venue implements Parcelable, Comparable {

	@org.codehaus.jackson.annotate.JsonProperty("admin_id")
	private long adminId;

	@org.codehaus.jackson.annotate.JsonProperty("call_number")
	private String callNumber;

	@org.codehaus.jackson.annotate.JsonProperty("convince_fee")
	private double convinceFee;

	@org.codehaus.jackson.annotate.JsonProperty("drink_limit")
	private String drinkLimit;

	@org.codehaus.jackson.annotate.JsonProperty("event")
	private String event;

	@org.codehaus.jackson.annotate.JsonProperty("fee")
	private int fee;

	@org.codehaus.jackson.annotate.JsonProperty("fee_in_percent")
	private int feeInPercent;

	/**
	 * Starts at 1, so a JSON record without seat_required reads as 1. The Parcel constructor
	 * overwrites it with the parceled value.
	 */
	@org.codehaus.jackson.annotate.JsonProperty("seat_required")
	private int seatRequired = 1;

	@org.codehaus.jackson.annotate.JsonProperty("first_screen")
	private String firstScreen;

	@org.codehaus.jackson.annotate.JsonProperty("links")
	private String links;

	@org.codehaus.jackson.annotate.JsonProperty("name")
	private String name;

	@org.codehaus.jackson.annotate.JsonProperty("info")
	private String info;

	@org.codehaus.jackson.annotate.JsonProperty("is_open")
	private int isOpen;

	@org.codehaus.jackson.annotate.JsonProperty("id")
	private long id;

	@org.codehaus.jackson.annotate.JsonProperty("use_braintree")
	private int useBraintree;

	@org.codehaus.jackson.annotate.JsonProperty("pickup_text")
	private String pickupText;

	@org.codehaus.jackson.annotate.JsonProperty("pickup_location")
	private String pickupLocation;

	@org.codehaus.jackson.annotate.JsonProperty("receipt_text")
	private String receiptText;
	
	@org.codehaus.jackson.annotate.JsonProperty("fee_text")
	private String feeText;

	@org.codehaus.jackson.annotate.JsonProperty("seat_geek")
	private String seatGeek;

	@org.codehaus.jackson.annotate.JsonProperty("status")
	private int status;
	
	@org.codehaus.jackson.annotate.JsonProperty("vendor_count")
	private int vendorCount;

	@org.codehaus.jackson.annotate.JsonProperty("text_number")
	private String textNumber;

	@org.codehaus.jackson.annotate.JsonProperty("tip_status")
	private String tipStatus;

	@org.codehaus.jackson.annotate.JsonProperty("ticket_url")
	private String ticketUrl;

	@org.codehaus.jackson.annotate.JsonProperty("tweet")
	private String tweet;

	@org.codehaus.jackson.annotate.JsonProperty("twitter_rss")
	private String twitterRss;

	@org.codehaus.jackson.annotate.JsonProperty("welcome_text")
	private String welcomeText;

	@org.codehaus.jackson.annotate.JsonProperty("is_drink_limit_per_event")
	private int isDrinkLimitPerEvent;

	@org.codehaus.jackson.annotate.JsonProperty("default_vendor_id")
	private long defaultVendorId;

	/**
	 * The explicit 0 equals the int default, so a missing promo_enabled key reads as 0.
	 */
	@org.codehaus.jackson.annotate.JsonProperty("promo_enabled")
	private int promoEnabled = 0;

	@org.codehaus.jackson.annotate.JsonProperty("food_count")
	private int foodCount;

	@org.codehaus.jackson.annotate.JsonProperty("drink_count")
	private int drinkCount;

	@org.codehaus.jackson.annotate.JsonProperty("mixer_count")
	private int mixerCount;

	@org.codehaus.jackson.annotate.JsonProperty("merch_count")
	private int merchCount;

	@org.codehaus.jackson.annotate.JsonProperty("created_on")
	private String createdOn;

	@org.codehaus.jackson.annotate.JsonProperty("image_url")
	private String imageUrl;

	@org.codehaus.jackson.annotate.JsonProperty("status_description")
	private String statusDescription;

	@org.codehaus.jackson.annotate.JsonProperty("tel")
	private String telephone;

	@org.codehaus.jackson.annotate.JsonProperty("notification_check_interval")
	private String notificationCheckInterval;

	@org.codehaus.jackson.annotate.JsonProperty("latitude")
	private double latitude;

	@org.codehaus.jackson.annotate.JsonProperty("longitude")
	private double longitude;

	@org.codehaus.jackson.annotate.JsonProperty("distance")
	private String distance;

	/**
	 * Kept as text; isInfoOnly compares it against "1".
	 */
	@org.codehaus.jackson.annotate.JsonProperty("info_only")
	private String infoOnly;

	@org.codehaus.jackson.annotate.JsonProperty("tax_percentage")
	private double taxPercentage;

	@org.codehaus.jackson.annotate.JsonProperty("venue_id")
	private long venueId;

	@org.codehaus.jackson.annotate.JsonProperty("bundle_count")
	private int bundleCount;

	@org.codehaus.jackson.annotate.JsonProperty("default_vendor")
	private String defaultVendor;

	public long getId() {
		return id;
	}

	/**
	 * Returns only the second piece after splitting on "- ". "Game Night - Home vs Away" splits
	 * into "Game Night " and "Home vs Away", and the second is returned. "A - B - C" returns "B "
	 * with its trailing space. Returns null when the event is null, empty or has no "- ".
	 */
	public String getEventSubtitle() {
		if (event != null && event.length() > 0) {
			Log.d("", "" + event);
			// split takes a regular expression, but "- " contains no special characters, so it
			// matches literally.
			String[] data = event.split("- ");
			return data.length > 1 ? data[1] : null;
		}
		return null;
	}

	/**
	 * Cuts the event before the first "- ", or before the first plain "-" when "- " is absent, and
	 * trims the result. "Game Night - Home" gives "Game Night", and "Game-Day" gives "Game". A
	 * null event or one with no dash returns null.
	 */
	public String getEventTitle() {
		int sep = event == null ? -1 : event.indexOf("- ");
		if (sep == -1 && event != null) {
			sep = event.indexOf("-");
		}
		// sep can only be non-negative when event is non-null, so substring is reached only with a
		// real string.
		return sep != -1 ? event.substring(0, sep).trim() : null;
	}

	public int getUseBraintree() {
		return useBraintree;
	}

	public String getInfo() {
		return info;
	}

	public String getName() {
		return name;
	}

	public int getIsOpen() {
		return isOpen;
	}

	public String getTipStatus() {
		return tipStatus;
	}

	public int getSeatRequired() {
		return seatRequired;
	}

	public int getStatus() {
		return status;
	}

	public int getVendorCount() {
		return vendorCount;
	}

	public long getDefaultVendorId() {
		return defaultVendorId;
	}

	public int getFoodCount() {
		return foodCount;
	}

	public void setFoodCount(int foodCount) {
		this.foodCount = foodCount;
	}

	public int getDrinkCount() {
		return drinkCount;
	}

	public void setDrinkCount(int drinkCount) {
		this.drinkCount = drinkCount;
	}

	public int getMixerCount() {
		return mixerCount;
	}

	public void setMixerCount(int mixerCount) {
		this.mixerCount = mixerCount;
	}

	public int getMerchCount() {
		return merchCount;
	}

	public void setMerchCount(int merchCount) {
		this.merchCount = merchCount;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getDistance() {
		return distance;
	}

	public int getPromoEnabled() {
		return promoEnabled;
	}

	/**
	 * True only for the exact text "1"; values such as "0", "true" or " 1" give false. equals is
	 * called on the field itself, so infoOnly must be set first.
	 */
	public boolean isInfoOnly() {
		return infoOnly.equals("1");
	}

	public long getVenueId() {
		return venueId;
	}

	public int getBundleCount() {
		return bundleCount;
	}

	public void setBundleCount(int bundleCount) {
		this.bundleCount = bundleCount;
	}

	/**
	 * Used when unparceling; field initializers run first, and then readFromParcel overwrites
	 * seatRequired and promoEnabled with the parceled values.
	 */
	public Venue(Parcel source) {
		readFromParcel(source);
	}

	public Venue() {

	}

	/**
	 * Reads the 48 fields in the exact order and with the exact types writeToParcel uses. Reading
	 * an int where a long or string was written misaligns every value after it without raising an
	 * error.
	 */
	private void readFromParcel(Parcel source) {
		id = source.readLong();
		adminId = source.readLong();
		textNumber = source.readString();
		tweet = source.readString();
		twitterRss = source.readString();
		event = source.readString();
		links = source.readString();
		ticketUrl = source.readString();
		info = source.readString();
		name = source.readString();
		welcomeText = source.readString();
		callNumber = source.readString();
		drinkLimit = source.readString();
		isOpen = source.readInt();
		fee = source.readInt();
		feeInPercent = source.readInt();
		taxPercentage = source.readDouble();
		convinceFee = source.readDouble();
		tipStatus = source.readString();
		status = source.readInt();

		receiptText = source.readString();
		feeText = source.readString();
		seatRequired = source.readInt();
		firstScreen = source.readString();
		pickupText = source.readString();
		pickupLocation = source.readString();
		seatGeek = source.readString();
		vendorCount = source.readInt();
		defaultVendorId = source.readLong();
		foodCount = source.readInt();
		drinkCount = source.readInt();
		mixerCount = source.readInt();
		merchCount = source.readInt();
		statusDescription = source.readString();
		createdOn = source.readString();
		imageUrl = source.readString();

		telephone = source.readString();
		notificationCheckInterval = source.readString();
		latitude = source.readDouble();
		longitude = source.readDouble();
		distance = source.readString();

		promoEnabled = source.readInt();
		infoOnly = source.readString();
		venueId = source.readLong();
		useBraintree = source.readInt();
		bundleCount = source.readInt();
		defaultVendor = source.readString();
		isDrinkLimitPerEvent = source.readInt();
	}

	@Override
	public int describeContents() {

		return 0;
	}

	/**
	 * Writes all 48 fields, grouped only by blank lines. Any change here needs the same change at
	 * the same position in readFromParcel.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeLong(adminId);
		dest.writeString(textNumber);
		dest.writeString(tweet);
		dest.writeString(twitterRss);
		dest.writeString(event);
		dest.writeString(links);
		dest.writeString(ticketUrl);
		dest.writeString(info);
		dest.writeString(name);
		dest.writeString(welcomeText);
		dest.writeString(callNumber);
		dest.writeString(drinkLimit);
		dest.writeInt(isOpen);
		dest.writeInt(fee);
		dest.writeInt(feeInPercent);
		dest.writeDouble(taxPercentage);
		dest.writeDouble(convinceFee);
		dest.writeString(tipStatus);
		dest.writeInt(status);

		dest.writeString(receiptText);
		dest.writeString(feeText);
		dest.writeInt(seatRequired);
		dest.writeString(firstScreen);
		dest.writeString(pickupText);
		dest.writeString(pickupLocation);
		dest.writeString(seatGeek);
		dest.writeInt(vendorCount);
		dest.writeLong(defaultVendorId);
		dest.writeInt(foodCount);
		dest.writeInt(drinkCount);
		dest.writeInt(mixerCount);
		dest.writeInt(merchCount);
		dest.writeString(statusDescription);
		dest.writeString(createdOn);
		dest.writeString(imageUrl);

		dest.writeString(telephone);
		dest.writeString(notificationCheckInterval);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeString(distance);

		dest.writeInt(promoEnabled);
		dest.writeString(infoOnly);
		dest.writeLong(venueId);
		dest.writeInt(useBraintree);
		dest.writeInt(bundleCount);
		dest.writeString(defaultVendor);
		dest.writeInt(isDrinkLimitPerEvent);
	}

	/**
	 * Android finds parcelable types through a static field named exactly CREATOR.
	 */
	public static final Parcelable.Creator<Venue> CREATOR = new VenueCreator();

	/**
	 * Orders venues by name in reverse: other.name is compared against this name. With this
	 * "Arena" and other "Beach", the result is positive, so an ascending sort places "Beach"
	 * before "Arena". The comparison is case-sensitive, and a null other counts as smaller.
	 */
	public int compareByName(Venue other) {
		if (other == null) {
			return 1;
		}

		return other.name.compareTo(name);

	}

	/**
	 * Comparable is implemented in raw form, so the argument is cast to Venue; passing any other
	 * type throws ClassCastException.
	 */
	@Override
	public int compareTo(Object another) {
		return compareByName((Venue) another);
	}

}
