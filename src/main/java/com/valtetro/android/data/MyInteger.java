/*
 * Boxes a single int as a Parcelable with value-based equality and hashing. In the shown code,
 * value is only assigned from a parcel, so a MyInteger built with the no-argument constructor
 * holds 0.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MyInteger implements Parcelable
{
   private int value;

   public static final Creator<MyInteger> CREATOR = new MyIntegerCreator();

   public MyInteger() {
      super();
   }

   public MyInteger(Parcel in)
   {
      super();
      readFromParcel(in);
   }

   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("MyInteger [");
      sb.append("val=");
      sb.append(value);
      sb.append("]");
      return sb.toString();
   }

   @Override
   public int hashCode() {
      int result = 1;
      int prime = 31;
      // With 31 as the multiplier and a start of 1, a value of 5 hashes to 36. Equal values always
      // give equal hashes, as equals requires.
      result = prime * result + value;
      return result;
   }

   @Override
   public boolean equals(Object obj) {
      boolean result = true;

      if (this == obj) {
         result = true;
      } else if (obj == null) {
         result = false;
      } else if (getClass() != obj.getClass()) {
         result = false;
      } else {
         MyInteger myInt = (MyInteger)obj;
         if (value != myInt.value) {
            result = false;
         }
      }

      return result;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(value);
   }

   private void readFromParcel(Parcel in)
   {
      value = in.readInt();
   }
}
