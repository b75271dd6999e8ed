package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class Venue implements Parcelable, Comparable {

	@org.c.a.a.o(a = "admin_id")
	private long adminId;

	@org.c.a.a.o(a = "call_number")
	private String callNumber;

	@org.c.a.a.o(a = "convince_fee")
	private double convinceFee;

	@org.c.a.a.o(a = "drink_limit")
	private String drinkLimit;

	@org.c.a.a.o(a = "event")
	private String event;

	@org.c.a.a.o(a = "fee")
	private int fee;

	@org.c.a.a.o(a = "fee_in_percent")
	private int feeInPercent;

	@org.c.a.a.o(a = "seat_required")
	private int seatRequired = 1;

	@org.c.a.a.o(a = "first_screen")
	private String firstScreen;

	@org.c.a.a.o(a = "links")
	private String links;

	@org.c.a.a.o(a = "name")
	private String name;

	@org.c.a.a.o(a = "info")
	private String info;

	@org.c.a.a.o(a = "is_open")
	private int isOpen;

	@org.c.a.a.o(a = "id")
	private long id;

	@org.c.a.a.o(a = "use_braintree")
	private int useBraintree;

	@org.c.a.a.o(a = "pickup_text")
	private String pickupText;

	@org.c.a.a.o(a = "pickup_location")
	private String pickupLocation;

	@org.c.a.a.o(a = "receipt_text")
	private String receiptText;
	
	@org.c.a.a.o(a = "fee_text")
	private String feeText;

	@org.c.a.a.o(a = "seat_geek")
	private String seatGeek;

	@org.c.a.a.o(a = "status")
	private int status;
	
	@org.c.a.a.o(a = "vendor_count")
	private int vendorCount;

	@org.c.a.a.o(a = "text_number")
	private String textNumber;

	@org.c.a.a.o(a = "tip_status")
	private String tipStatus;

	@org.c.a.a.o(a = "ticket_url")
	private String ticketUrl;

	@org.c.a.a.o(a = "tweet")
	private String tweet;

	@org.c.a.a.o(a = "twitter_rss")
	private String twitterRss;

	@org.c.a.a.o(a = "welcome_text")
	private String welcomeText;

	@org.c.a.a.o(a = "is_drink_limit_per_event")
	private int isDrinkLimitPerEvent;

	@org.c.a.a.o(a = "default_vendor_id")
	private long defaultVendorId;

	@org.c.a.a.o(a = "promo_enabled")
	private int promoEnabled = 0;

	@org.c.a.a.o(a = "food_count")
	private int foodCount;

	@org.c.a.a.o(a = "drink_count")
	private int drinkCount;

	@org.c.a.a.o(a = "mixer_count")
	private int mixerCount;

	@org.c.a.a.o(a = "merch_count")
	private int merchCount;

	@org.c.a.a.o(a = "created_on")
	private String createdOn;

	@org.c.a.a.o(a = "image_url")
	private String imageUrl;

	@org.c.a.a.o(a = "status_description")
	private String statusDescription;

	@org.c.a.a.o(a = "tel")
	private String telephone;

	@org.c.a.a.o(a = "notification_check_interval")
	private String notificationCheckInterval;

	@org.c.a.a.o(a = "latitude")
	private double latitude;

	@org.c.a.a.o(a = "longitude")
	private double longitude;

	@org.c.a.a.o(a = "distance")
	private String distance;

	@org.c.a.a.o(a = "info_only")
	private String infoOnly;

	@org.c.a.a.o(a = "tax_percentage")
	private double taxPercentage;

	@org.c.a.a.o(a = "venue_id")
	private long venueId;

	@org.c.a.a.o(a = "bundle_count")
	private int bundleCount;

	@org.c.a.a.o(a = "default_vendor")
	private String defaultVendor;

	public long getId() {
		return id;
	}

	public String getEventSubtitle() {
		if (event != null && event.length() > 0) {
			Log.d("", "" + event);
			String[] data = event.split("- ");
			return data.length > 1 ? data[1] : null;
		}
		return null;
	}

	public String getEventTitle() {
		return event != null && event.indexOf("-") != -1 ? event.substring(0, event.indexOf("-") - 1) : null;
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

	public Venue(Parcel source) {
		readFromParcel(source);
	}

	public Venue() {

	}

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

	public static final Parcelable.Creator<Venue> CREATOR = new VenueCreator();

	public int compareByName(Venue other) {
		if (other == null) {
			return 1;
		}

		return other.name.compareTo(name);

	}

	@Override
	public int compareTo(Object another) {
		return compareByName((Venue) another);
	}

}
