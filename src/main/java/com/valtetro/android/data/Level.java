package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.c.a.a.o;

public class Level implements Parcelable, Comparable
{
   @o(a = "id")
   private long levelId;

   @o(a = "venue_id")
   private long venueId;

   @o(a = "name")
   private String name;

   @o(a = "default_rows")
   private int defaultRows;

   @o(a = "default_seats")
   private int defaultSeats;

   @o(a = "status")
   private int status;

   @o(a = "status_description")
   private String statusDescription;

   @o(a = "welcome_text")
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

   /**
    * Compares the argument's name against this name, so sorting with it gives descending name
    * order. A null argument ranks this level after it (returns 1).
    */
   public int compareByName(Level l) {
      return ((l == null) ? 1 : l.name.compareTo(name));
   }

   /**
    * Raw Comparable: a non-Level argument throws ClassCastException from the cast.
    */
   public int compareTo(Object o) {
      return compareByName((Level)o);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // Field order here must match readFromParcel exactly, since the parcel carries no field
      // names; two adjacent longs or ints swap silently.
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
