/*
 * Carries one event from a listing: its id, name, venue name, distance, date, time and images.
 * Jackson fills it from JSON, and it crosses Android components as a Parcelable whose read and
 * write methods share one field order. The image list is written as a generic list of Image
 * parcelables.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

import java.util.ArrayList;

public class Event implements Parcelable {

	@JsonProperty("event_id")
	private int eventId;
	@JsonProperty("event_name")
	private String eventName;
	@JsonProperty("venue_name")
	private String venueName;
	@JsonProperty("distance")
	private Double distance;
	@JsonProperty("date")
	private String date;
	@JsonProperty("time")
	private String time;
	@JsonProperty("image_url")
	private ArrayList<Image> images;
	
	
	public Event() {

	}

	public Event(Parcel in) {
		readFromParcel(in);
	}

	public int getEventId() {
		return eventId;
	}

	public String getEventName() {
		return eventName;
	}

	public String getVenueName() {
		return venueName;
	}

	public Double getDistance() {
		return distance;
	}

	public String getDate() {
		return date;
	}

	public String getTime() {
		return time;
	}

	public ArrayList<Image> getImages() {
		return images;
	}
	
	private void readFromParcel(Parcel in) {
		eventId = in.readInt();
		eventName = in.readString();
		venueName = in.readString();
		// The value comes back boxed, so an event that was written with a null distance reads back
		// as -1.0 rather than null.
		distance = in.readDouble();
		date = in.readString();
		time = in.readString();
		// A fresh list is created because readList appends into an existing list; the Image class
		// loader lets the elements be rebuilt.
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
		out.writeString(eventName);
		out.writeString(venueName);
		// Parcel cannot hold a null double, so a missing distance is written as -1.0.
		out.writeDouble(distance != null ? distance : -1.0);
		out.writeString(date);
		out.writeString(time);
		out.writeList(images);
	}

	/**
	 * This field is needed for Android to be able to create new objects,
	 * individually or as arrays.
	 */
	public static final Parcelable.Creator<Event> CREATOR = new EventCreator();
}
