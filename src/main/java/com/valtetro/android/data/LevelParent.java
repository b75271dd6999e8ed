/*
 * Groups a display title with a list of Level objects, as bound from JSON, and carries both
 * through an Android parcel, with the title first and the list second.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

import java.util.ArrayList;

public class LevelParent implements Parcelable
{
   @JsonProperty("level_title")
   private String levelTitle;

   @JsonProperty("levels")
   private ArrayList<Level> levels;

   public static final Creator<LevelParent> CREATOR = new LevelParentCreator();

   public LevelParent() {
      super();
   }

   public LevelParent(Parcel in)
   {
      super();
      readFromParcel(in);
   }

   public String getLevelTitle() {
      return levelTitle;
   }

   public ArrayList<Level> getLevels() {
      return levels;
   }

   private void readFromParcel(Parcel in)
   {
      levelTitle = in.readString();

      // readList appends into the list it is given, so a fresh list is made first. Passing Level's
      // class loader lets the parcel resolve the class of each entry that writeList wrote.
      levels = new ArrayList<Level>();
      in.readList(levels, Level.class.getClassLoader());
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(levelTitle);
      dest.writeList(levels);
   }
}
