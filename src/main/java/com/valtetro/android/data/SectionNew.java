/*
 * Holds a section's id, name and RowNew rows, filled by Jackson from JSON or rebuilt from a
 * Parcel, and exposes all three through getters. The parcel order is id, name, then the row list.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SectionNew implements Parcelable {

	@org.codehaus.jackson.annotate.JsonProperty("section_id")
	private long sectionId;
	
	@org.codehaus.jackson.annotate.JsonProperty("section_name")
	private String sectionName;

	@org.codehaus.jackson.annotate.JsonProperty("rows")
	private ArrayList<RowNew> rows;

	public SectionNew(Parcel source) {
		readFromParcel(source);
	}

	public SectionNew() {

	}

	
	public long getSectionId() {
		return sectionId;
	}

	public String getSectionName() {
		return sectionName;
	}

	public ArrayList<RowNew> getRows() {
		return rows;
	}

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(sectionId);
		dest.writeString(sectionName);
		// writeList stores each row together with its type, so readFromParcel has to use readList
		// with a class loader that can find RowNew; changing one call without the other breaks
		// unparceling.
		dest.writeList(rows);
	}

	public static final Parcelable.Creator<SectionNew> CREATOR = new SectionNewCreator();

	private void readFromParcel(Parcel source) {
		sectionId = source.readLong();
		sectionName = source.readString();
		rows = new ArrayList<RowNew>();
		source.readList(rows, RowNew.class.getClassLoader());
	}

}
