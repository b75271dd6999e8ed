/*
 * Describes one promo code held by a user, as bound from JSON: its ids, a redeemed value, and the
 * added and redeemed date strings. The six fields go through an Android parcel in one order that
 * readFromParcel must mirror. Only the promo id and code have getters.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class PromoItem implements Parcelable
{
   @JsonProperty("user_id")
   private long userId;

   @JsonProperty("promo_id")
   private long promoId;

   @JsonProperty("promo_code")
   private String promoCode;

   @JsonProperty("redeemed")
   private int redeemed;

   @JsonProperty("date_added")
   private String dateAdded;

   @JsonProperty("date_redeemed")
   private String dateRedeemed;

   public static final Creator<PromoItem> CREATOR = new PromoItemCreator();

   public PromoItem() {
      super();
   }

   public PromoItem(Parcel in)
   {
      super();
      readFromParcel(in);
   }

   public long getPromoId() {
      return promoId;
   }

   public String getPromoCode() {
      return promoCode;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeLong(userId);
      dest.writeLong(promoId);
      dest.writeString(promoCode);
      // redeemed is written as the raw int taken from JSON. The two date fields stay as strings
      // and are never parsed in this class.
      dest.writeInt(redeemed);
      dest.writeString(dateAdded);
      dest.writeString(dateRedeemed);
   }

   private void readFromParcel(Parcel in)
   {
      userId = in.readLong();
      promoId = in.readLong();
      promoCode = in.readString();
      redeemed = in.readInt();
      dateAdded = in.readString();
      dateRedeemed = in.readString();
   }
}
