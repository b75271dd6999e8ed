package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.c.a.a.o;

/**
 * redeemed is kept as an int and the two dates as raw strings; nothing here parses or interprets
 * them.
 */
public class PromoItem implements Parcelable
{
   @o(a = "user_id")
   private long userId;

   @o(a = "promo_id")
   private long promoId;

   @o(a = "promo_code")
   private String promoCode;

   @o(a = "redeemed")
   private int redeemed;

   @o(a = "date_added")
   private String dateAdded;

   @o(a = "date_redeemed")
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
      // Six fields in fixed order. readFromParcel must read the same types in the same sequence,
      // or later fields shift.
      dest.writeLong(userId);
      dest.writeLong(promoId);
      dest.writeString(promoCode);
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
