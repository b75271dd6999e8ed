/*
 * Pairs a seat id with its name as bound from JSON, exposes both through getters, and passes them
 * through an Android parcel as a long followed by a string.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class SeatNew implements Parcelable
{
   @JsonProperty("seat_id")
   private long seatId;

   @JsonProperty("seat_name")
   private String seatName;

   public static final Creator<SeatNew> CREATOR = new SeatNewCreator();

   public SeatNew() {
      super();
   }

   public SeatNew(Parcel in)
   {
      super();
      readFromParcel(in);
   }

   public long getSeatId() {
      return seatId;
   }

   public String getSeatName() {
      return seatName;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   private void readFromParcel(Parcel in)
   {
      // Must match writeToParcel below field for field: the long id first, then the name.
      seatId = in.readLong();
      seatName = in.readString();
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeLong(seatId);
      dest.writeString(seatName);
   }
}
