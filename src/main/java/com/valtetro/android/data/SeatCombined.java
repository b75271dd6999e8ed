/*
 * Pairs a seat id with its name as bound from JSON, and passes them through an Android parcel as a
 * long followed by a string.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class SeatCombined implements Parcelable
{
   @JsonProperty("seat_id")
   private long seatId;

   @JsonProperty("seat_name")
   private String seatName;

   public static final Creator<SeatCombined> CREATOR = new SeatCombinedCreator();

   public SeatCombined() {
      super();
   }

   public SeatCombined(Parcel in)
   {
      super();
      readFromParcel(in);
   }

   private void readFromParcel(Parcel in)
   {
      // Reads must follow writeToParcel below: the long first, then the string.
      seatId = in.readLong();
      seatName = in.readString();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeLong(seatId);
      dest.writeString(seatName);
   }
}
