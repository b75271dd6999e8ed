/*
 * Describes one chosen seat: ids for the venue, level, section, row and seat, their display names
 * and titles, and the nested Level, SectionNew, RowNew and SeatNew objects. It is filled from
 * JSON, by the full constructor, or from a parcel. isComplete reports whether a section, a row and
 * a seat are all present. writeToParcel and readFromParcel share one fixed field order.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class SeatInfo implements Parcelable
{
   @JsonProperty("venue_id")
   private long venueId;

   @JsonProperty("seat_id")
   private long seatId;

   @JsonProperty("level_name")
   private String levelName;

   @JsonProperty("section_name")
   private String sectionName;

   @JsonProperty("row_name")
   private String rowName;

   @JsonProperty("seat_name")
   private String seatName;

   private String levelTitle;
   private String sectionTitle;
   private String rowTitle;
   private String seatTitle;

   /**
    * The nested objects may be null, and isComplete depends on section, row and seat being
    * non-null.
    */
   @JsonProperty("level")
   private Level level;

   @JsonProperty("section")
   private SectionNew section;

   @JsonProperty("row")
   private RowNew row;

   @JsonProperty("seat")
   private SeatNew seat;

   @JsonProperty("level_id")
   private long levelId;

   @JsonProperty("section_id")
   private long sectionId;

   @JsonProperty("row_id")
   private long rowId;

   public static final Creator<SeatInfo> CREATOR = new SeatInfoCreator();

   public SeatInfo() {
      super();
   }

   public SeatInfo(Parcel in)
   {
      super();
      readFromParcel(in);
   }

   /**
    * Sets every field except venueId, which stays 0 until setVenueId is called. The ids are passed
    * separately from the nested objects and are not checked against them.
    */
   public SeatInfo(
           long seatId,
           String levelName,
           String sectionName,
           String rowName,
           String seatName,
           String levelTitle,
           String sectionTitle,
           String rowTitle,
           String seatTitle,
           Level level,
           SectionNew section,
           RowNew row,
           SeatNew seat,
           long levelId,
           long sectionId,
           long rowId) {
      super();

      this.seatId = seatId;
      this.levelName = levelName;
      this.sectionName = sectionName;
      this.rowName = rowName;
      this.seatName = seatName;
      this.levelTitle = levelTitle;
      this.sectionTitle = sectionTitle;
      this.rowTitle = rowTitle;
      this.seatTitle = seatTitle;
      this.level = level;
      this.section = section;
      this.row = row;
      this.seat = seat;
      this.levelId = levelId;
      this.sectionId = sectionId;
      this.rowId = rowId;
   }

   public long getSeatId() {
      return seatId;
   }

   public String getLevelName() {
      return levelName;
   }

   public String getSectionName() {
      return sectionName;
   }

   public String getRowName() {
      return rowName;
   }

   public String getSeatName() {
      return seatName;
   }

   /**
    * This is the only setter in the class, and it fills venueId, which the full constructor leaves
    * unset.
    */
   public void setVenueId(long venueId) {
      this.venueId = venueId;
   }

   public boolean isComplete() {
      // The level object is not checked. A SeatInfo with section, row and seat but a null level
      // still counts as complete, while any one of those three being null makes it incomplete.
      return ((section != null) && (row != null) && (seat != null));
   }

   public long getLevelId() {
      return levelId;
   }

   public long getSectionId() {
      return sectionId;
   }

   public long getRowId() {
      return rowId;
   }

   /**
    * Reads in exactly writeToParcel order: seat id, four names, four titles, four nested objects,
    * then three ids, then venue id.
    */
   private void readFromParcel(Parcel in)
   {
      seatId = in.readLong();
      levelName = in.readString();
      sectionName = in.readString();
      rowName = in.readString();
      seatName = in.readString();

      levelTitle = in.readString();
      sectionTitle = in.readString();
      rowTitle = in.readString();
      seatTitle = in.readString();

      // readParcelable returns null for a value that was written as null, so an incomplete
      // SeatInfo stays incomplete after the round trip.
      level = in.readParcelable(Level.class.getClassLoader());
      section = in.readParcelable(SectionNew.class.getClassLoader());
      row = in.readParcelable(RowNew.class.getClassLoader());
      seat = in.readParcelable(SeatNew.class.getClassLoader());

      levelId = in.readLong();
      sectionId = in.readLong();
      rowId = in.readLong();
      venueId = in.readLong();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeLong(seatId);
      dest.writeString(levelName);
      dest.writeString(sectionName);
      dest.writeString(rowName);
      dest.writeString(seatName);

      dest.writeString(levelTitle);
      dest.writeString(sectionTitle);
      dest.writeString(rowTitle);
      dest.writeString(seatTitle);

      // writeParcelable records each object's class name ahead of its data. readParcelable uses
      // that name with the given class loader to rebuild the object.
      dest.writeParcelable(level, flags);
      dest.writeParcelable(section, flags);
      dest.writeParcelable(row, flags);
      dest.writeParcelable(seat, flags);

      dest.writeLong(levelId);
      dest.writeLong(sectionId);
      dest.writeLong(rowId);
      dest.writeLong(venueId);
   }

   @Override
   public String toString() {
      // The field labels use the JSON key names, and venueId is not included.
      return "{" +
              "seat_id=" + seatId +
              ", level_name='" + levelName + '\'' +
              ", section_name='" + sectionName + '\'' +
              ", row_name='" + rowName + '\'' +
              ", seat_name='" + seatName + '\'' +
              ", level_title='" + levelTitle + '\'' +
              ", section_title='" + sectionTitle + '\'' +
              ", row_title='" + rowTitle + '\'' +
              ", seat_title='" + seatTitle + '\'' +
              ", level=" + level +
              ", section=" + section +
              ", row=" + row +
              ", seat=" + seat +
              ", level_id=" + levelId +
              ", section_id=" + sectionId +
              ", row_id=" + rowId +
              '}';
   }
}
