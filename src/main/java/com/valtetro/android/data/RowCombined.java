/*
 * Holds one row's id and name with its SeatCombined list, as bound from JSON, and passes them
 * through an Android parcel as a long, a string, then a typed list.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

import java.util.ArrayList;

public class RowCombined implements Parcelable
{
   @JsonProperty("row_id")
   private long rowId;

   @JsonProperty("row_name")
   private String rowName;

   @JsonProperty("seats")
   private ArrayList<SeatCombined> seats;

   public static final Creator<RowCombined> CREATOR = new RowCombinedCreator();

   public RowCombined() {
      super();
   }

   public RowCombined(Parcel in)
   {
      super();
      readFromParcel(in);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeLong(rowId);
      dest.writeString(rowName);
      dest.writeTypedList(seats);
   }

   private void readFromParcel(Parcel in)
   {
      rowId = in.readLong();
      rowName = in.readString();
      // readTypedList fills the list it is handed, so a new list is made first.
      // SeatCombined.CREATOR rebuilds each seat that writeTypedList wrote.
      seats = new ArrayList<SeatCombined>();
      in.readTypedList(seats, SeatCombined.CREATOR);
   }
}
