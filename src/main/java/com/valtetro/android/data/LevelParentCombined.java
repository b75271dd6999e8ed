/*
 * Holds four display titles (level, section, row and seat) as bound from JSON and passes them
 * through an Android parcel as four strings. The parcel stores no field names, so readFromParcel
 * must read them in the same order writeToParcel writes them. Swapping two lines would silently
 * swap the titles.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class LevelParentCombined implements Parcelable
{
   @JsonProperty("level_title")
   private String levelTitle;

   @JsonProperty("section_title")
   private String sectionTitle;

   @JsonProperty("row_title")
   private String rowTitle;

   @JsonProperty("seat_title")
   private String seatTitle;

   public static final Creator<LevelParentCombined> CREATOR = new LevelParentCombinedCreator();

   public LevelParentCombined() {
      super();
   }

   public LevelParentCombined(Parcel in)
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
      dest.writeString(levelTitle);
      dest.writeString(sectionTitle);
      dest.writeString(rowTitle);
      dest.writeString(seatTitle);
   }

   private void readFromParcel(Parcel in)
   {
      levelTitle = in.readString();
      sectionTitle = in.readString();
      rowTitle = in.readString();
      seatTitle = in.readString();
   }
}
