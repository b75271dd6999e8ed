/*
 * Holds the full details of one event: its ids, name, date-time, location, price, descriptions,
 * available item count, distance, venue and images. Jackson maps the JSON keys in the annotations,
 * so id fills eventId and image_url fills the image list. It travels between Android components as
 * a Parcelable. readFromParcel and writeToParcel follow the same field sequence, with the nested
 * Venue and the image list last, and a change to one side needs the same change to the other.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

import java.util.ArrayList;

public class EventDetail implements Parcelable {

	@JsonProperty("id")
	private int eventId;
	@JsonProperty("seatgeek_id")
	private String seatgeekId;
	@JsonProperty("name")
	private String name;
	@JsonProperty("datetime")
	private String datetime;
	@JsonProperty("latitude")
	private double latitude;
	@JsonProperty("longitude")
	private double longitude;
	@JsonProperty("price")
	private double price;
	@JsonProperty("short_description")
	private String shortDescription;
	@JsonProperty("long_description")
	private String longDescription;	
	@JsonProperty("available_items")
	private int availableItems;
	@JsonProperty("distance")
	private String distance;
	@JsonProperty("venue")
	private Venue venue;
	@JsonProperty("image_url")
	private ArrayList<Image> images;

	public EventDetail() {

	}

	public EventDetail(Parcel in) {
		readFromParcel(in);
	}
	
	public String getName() {
		return name;
	}

	public String getDatetime() {
		return datetime;
	}

	public Venue getVenue() {
		return venue;
	}

	public ArrayList<Image> getImages() {
		return images;
	}

	/**
	 * Mirrors writeToParcel field for field; the primitive doubles need no null handling, unlike
	 * Event's boxed distance.
	 */
	private void readFromParcel(Parcel in) {
		eventId = in.readInt();
		seatgeekId = in.readString();
		name = in.readString();
		datetime = in.readString();
		latitude = in.readDouble();
		longitude = in.readDouble();
		price = in.readDouble();
		shortDescription = in.readString();
		longDescription = in.readString();
		availableItems = in.readInt();
		distance = in.readString();
		// Venue is rebuilt through its own Parcelable support using its class loader, and a null
		// venue written by writeParcelable reads back as null.
		venue = in.readParcelable(Venue.class.getClassLoader());
		// readList appends into the list it is given, so a new empty list is created first.
		images = new ArrayList<Image>();
		in.readList(images, Image.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int arg1) {
		out.writeInt(eventId);
		out.writeString(seatgeekId);
		out.writeString(name);
		out.writeString(datetime);
		out.writeDouble(latitude);
		out.writeDouble(longitude);
		out.writeDouble(price);
		out.writeString(shortDescription);
		out.writeString(longDescription);
		out.writeInt(availableItems);
		out.writeString(distance);
		// The caller's flags are passed on to the nested Venue.
		out.writeParcelable(venue, arg1);
		out.writeList(images);
	}

	/**
	 * This field is needed for Android to be able to create new objects,
	 * individually or as arrays.
	 */
	public static final Parcelable.Creator<EventDetail> CREATOR = new EventDetailCreator();
}
