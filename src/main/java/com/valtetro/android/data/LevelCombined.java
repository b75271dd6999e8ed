/*
 * Carries one level's id and name with its nested SectionCombined list, bound from JSON and passed
 * as a Parcelable. writeToParcel and readFromParcel keep the same order: id, name, then the typed
 * list.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

import java.util.ArrayList;

public class LevelCombined implements Parcelable
{
   @JsonProperty("level_id")
   private long levelId;

   @JsonProperty("level_name")
   private String levelName;

   @JsonProperty("sections")
   private ArrayList<SectionCombined> sections;

   public static final Creator<LevelCombined> CREATOR = new LevelCombinedCreator();

   public LevelCombined() {
      super();
   }

   public LevelCombined(Parcel in)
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
      dest.writeLong(levelId);
      dest.writeString(levelName);
      dest.writeTypedList(sections);
   }

   private void readFromParcel(Parcel in)
   {
      levelId = in.readLong();
      levelName = in.readString();
      // readTypedList fills the list it is handed, so a fresh one is made first.
      // SectionCombined.CREATOR rebuilds each entry, matching writeTypedList on the write side.
      sections = new ArrayList<SectionCombined>();
      in.readTypedList(sections, SectionCombined.CREATOR);
   }
}
