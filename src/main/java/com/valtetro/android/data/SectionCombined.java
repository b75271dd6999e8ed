/*
 * Holds one section's id, name and RowCombined rows, filled by Jackson from JSON or rebuilt from a
 * Parcel. Both parcel methods use one order: id, name, then the rows as a typed list.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SectionCombined implements Parcelable {

	@org.codehaus.jackson.annotate.JsonProperty("section_id")
	private long sectionId;
	
	@org.codehaus.jackson.annotate.JsonProperty("section_name")
	private String sectionName;

	@org.codehaus.jackson.annotate.JsonProperty("rows")
	private ArrayList<RowCombined> rows;

	public SectionCombined(Parcel source) {
		readFromParcel(source);
	}

	public SectionCombined() {

	}

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(sectionId);
		dest.writeString(sectionName);
		dest.writeTypedList(rows);
	}

	public static final Parcelable.Creator<SectionCombined> CREATOR = new SectionCombinedCreator();

	private void readFromParcel(Parcel source) {
		sectionId = source.readLong();
		sectionName = source.readString();
		// The list has to exist before readTypedList fills it, and RowCombined.CREATOR rebuilds
		// each row, so this read stays paired with writeTypedList.
		rows = new ArrayList<RowCombined>();
		source.readTypedList(rows, RowCombined.CREATOR);
	}

}
