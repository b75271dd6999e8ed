/*
 * Holds the result of applying a promo code, as bound from JSON: the subtotal and original
 * subtotal, the code, whether it was applied, and a message. It passes through an Android parcel
 * in a fixed five-field order that both parcel methods share.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class PromoCode implements Parcelable
{
   @JsonProperty("subtotal")
   private double subtotal;

   @JsonProperty("original_subtotal")
   private double originalSubtotal;

   @JsonProperty("promo_code")
   private String promoCode;

   @JsonProperty("promo_code_applied")
   private boolean promoCodeApplied;

   @JsonProperty("promo_code_message")
   private String promoCodeMessage;

   public static final Creator<PromoCode> CREATOR = new PromoCodeCreator();

   public PromoCode() {
      super();
   }

   public PromoCode(Parcel in)
   {
      super();
      readFromParcel(in);
   }

   public boolean isPromoCodeApplied() {
      return promoCodeApplied;
   }

   public String getPromoCodeMessage() {
      return promoCodeMessage;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeDouble(subtotal);
      dest.writeDouble(originalSubtotal);
      dest.writeString(promoCode);
      // The boolean travels as an int, 1 for true and 0 for false. readFromParcel turns any
      // non-zero value back into true, so the flag survives the round trip.
      dest.writeInt(promoCodeApplied ? 1 : 0);
      dest.writeString(promoCodeMessage);
   }

   private void readFromParcel(Parcel in)
   {
      subtotal = in.readDouble();
      originalSubtotal = in.readDouble();
      promoCode = in.readString();
      promoCodeApplied = in.readInt() != 0;
      promoCodeMessage = in.readString();
   }
}
