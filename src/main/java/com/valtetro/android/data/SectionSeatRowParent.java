/*
 * Holds, as mapped by Jackson from the JSON names in the annotations, three heading strings and a
 * list of SectionNew entries. It can be flattened into a Parcel and rebuilt from one, with the
 * fields in a fixed order.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

import java.util.ArrayList;

/**
 * A level's sections with their rows and seats, and the titles the seat picker shows above its
 * three wheels.
 */
public class SectionSeatRowParent implements Parcelable
{
   @JsonProperty("section_title")
   private String sectionTitle;

   @JsonProperty("row_title")
   private String rowTitle;

   @JsonProperty("seat_title")
   private String seatTitle;

   @JsonProperty("sections")
   private ArrayList<SectionNew> sections;

   public static final Creator<SectionSeatRowParent> CREATOR = new SectionSeatRowParentCreator();

   public SectionSeatRowParent() {
      super();
   }

   public SectionSeatRowParent(Parcel in)
   {
      super();
      sectionTitle = in.readString();
      rowTitle = in.readString();
      seatTitle = in.readString();
      // The list is created before readList fills it, so an unparcelled object always has a list,
      // possibly empty. An object built by Jackson from JSON without a sections key keeps null
      // instead.
      sections = new ArrayList<SectionNew>();
      // SectionNew's class loader lets the Parcel find that class when it rebuilds the entries.
      in.readList(sections, SectionNew.class.getClassLoader());
   }

   public String getSectionTitle() {
      return sectionTitle;
   }

   public String getRowTitle() {
      return rowTitle;
   }

   public String getSeatTitle() {
      return seatTitle;
   }

   /**
    * Returns the live list rather than a copy, so a caller's changes show up in later parcelling.
    */
   public ArrayList<SectionNew> getSections() {
      return sections;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(sectionTitle);
      dest.writeString(rowTitle);
      dest.writeString(seatTitle);
      dest.writeList(sections);
   }
}
