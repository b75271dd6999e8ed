/*
 * Wraps one JSON "image" string so Jackson can bind it and Android components can pass it as a
 * Parcelable. The parcel format is that single string: writeToParcel writes it and the Parcel
 * constructor reads it back. equals and hashCode look only at that string.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Parcelable holder for a single image string. Equality and hashCode both follow the image value,
 * with two missing images counting as equal.
 */
public class ItemImageDescriptor implements Parcelable
{
   @JsonProperty("image")
   private String image;

   /**
    * Android looks up this public static field to rebuild instances from a parcel, so it must keep
    * the name CREATOR.
    */
   public static final Creator<ItemImageDescriptor> CREATOR = new ItemImageDescriptorCreator();

   public ItemImageDescriptor()
   {
      super();
   }

   public ItemImageDescriptor(Parcel in)
   {
      super();
      readFromParcel(in);
   }

   @Override
   public int hashCode() {
      int result = 1;
      int prime = 37;

      // Uses 37 as the multiplier on a start of 1. A missing image hashes to 37, so every
      // null-image descriptor lands in one bucket, which matches equals.
      result = prime * result + ((image == null) ? 0 : image.hashCode());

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
         // This is an exact class check, so a subclass instance never equals a plain descriptor,
         // even when both hold the same image.
         result = false;
      } else {
         ItemImageDescriptor imageDescriptor = (ItemImageDescriptor)obj;
         // images match only when both are missing or both are equal
         if ((image == null)
                 ? (imageDescriptor.image != null)
                 : !image.equals(imageDescriptor.image)) {
            result = false;
         }
      }

      return result;
   }

   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("Image descriptor [");
      sb.append("image:");
      sb.append(image);
      sb.append("]");

      return sb.toString();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(image);
   }

   private void readFromParcel(Parcel in)
   {
      image = in.readString();
   }
}
