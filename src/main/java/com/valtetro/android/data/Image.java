/*
 * Wraps a single image URL read from the JSON key "image". Equality, hashing and toString all
 * depend on that one string, so two images with the same URL count as the same. It is parcelled as
 * that one string.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class Image implements Parcelable {
	@JsonProperty("image")
	private String imageUrl;
	
	public Image() {

	}

	public Image(Parcel in) {
		readFromParcel(in);
	}
	
	public String getImage() {
		return imageUrl;
	}

	/**
	 * Uses 0 for a null URL so hashing matches equals, which treats two null URLs as equal.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((imageUrl == null) ? 0 : imageUrl.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Image other = (Image) obj;
		if (imageUrl == null) {
			if (other.imageUrl != null)
				return false;
		} else if (!imageUrl.equals(other.imageUrl))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "Image [image=" + imageUrl + "]";
	}
	
	/**
	 * The URL is the only parcelled field, so read and write each handle exactly one string.
	 */
	private void readFromParcel(Parcel in) {
		imageUrl = in.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	
	@Override
	public void writeToParcel(Parcel out, int arg1) {
		out.writeString(imageUrl);
	}
	
	/**
	 * This field is needed for Android to be able to create new objects,
	 * individually or as arrays.
	 */
	public static final Parcelable.Creator<Image> CREATOR = new ImageCreator();
}
