/*
 * Holds one row's id and name with its list of SeatNew objects, as bound from JSON, and exposes
 * them through getters. Its parcel form is the id, the name, then the seat list. readFromParcel
 * and writeToParcel sit apart in the file but must keep that same order.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

import java.util.ArrayList;

public class RowNew implements Parcelable
{
   @JsonProperty("row_id")
   private long rowId;

   @JsonProperty("row_name")
   private String rowName;

   @JsonProperty("seats")
   private ArrayList<SeatNew> seats;

   public static final Creator<RowNew> CREATOR = new RowNewCreator();

   public RowNew() {
      super();
   }

   public RowNew(Parcel in)
   {
      super();
      readFromParcel(in);
   }

   public long getRowId() {
      return rowId;
   }

   public String getRowName() {
      return rowName;
   }

   public ArrayList<SeatNew> getSeats() {
      return seats;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   private void readFromParcel(Parcel in)
   {
      rowId = in.readLong();
      rowName = in.readString();

      // readList appends into the list it is given, so a fresh list is made first. SeatNew's class
      // loader lets each entry be rebuilt.
      seats = new ArrayList<SeatNew>();
      in.readList(seats, SeatNew.class.getClassLoader());
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeLong(rowId);
      dest.writeString(rowName);
      dest.writeList(seats);
   }
}
