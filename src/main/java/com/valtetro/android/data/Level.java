/*
 * Holds one level of a venue as bound from JSON: id, venue, name, default row and seat counts,
 * status and two texts. It can be flattened to an Android parcel. A Parcel is read back purely by
 * position, so writeToParcel and readFromParcel must keep the same eight-field order. compareTo
 * orders levels by name through compareByName.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class Level implements Parcelable, Comparable
{
   @JsonProperty("id")
   private long levelId;

   @JsonProperty("venue_id")
   private long venueId;

   @JsonProperty("name")
   private String name;

   @JsonProperty("default_rows")
   private int defaultRows;

   @JsonProperty("default_seats")
   private int defaultSeats;

   @JsonProperty("status")
   private int status;

   @JsonProperty("status_description")
   private String statusDescription;

   @JsonProperty("welcome_text")
   private String welcomeText;

   public static final Creator<Level> CREATOR = new LevelCreator();

   public Level() {
      super();
   }

   public Level(Parcel in)
   {
      super();
      readFromParcel(in);
   }

   public long getId() {
      return levelId;
   }

   public String getName() {
      return name;
   }

   public int compareByName(Level l) {
      // The argument order is reversed, so sorting gives reverse alphabetical order. For this name
      // "B" and l.name "A", "A".compareTo("B") is negative, so "B" sorts before "A". A null level
      // makes this one compare greater.
      return ((l == null) ? 1 : l.name.compareTo(name));
   }

   public int compareTo(Object o) {
      // Expects a Level; any other type fails the cast.
      return compareByName((Level)o);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeLong(levelId);
      dest.writeLong(venueId);
      dest.writeString(name);
      dest.writeInt(defaultRows);
      dest.writeInt(defaultSeats);
      dest.writeInt(status);
      dest.writeString(statusDescription);
      dest.writeString(welcomeText);
   }

   private void readFromParcel(Parcel in)
   {
      levelId = in.readLong();
      venueId = in.readLong();
      name = in.readString();
      defaultRows = in.readInt();
      defaultSeats = in.readInt();
      status = in.readInt();
      statusDescription = in.readString();
      welcomeText = in.readString();
   }
}
