/*
 * Models one placed order as bound from JSON: totals and charges, status and mode flags, customer
 * and venue ids, the cart, seat info and the venue. getFormattedDate, getOrderDateTime and
 * getFormattedTime each parse the raw orderDate string on demand with one shared input pattern.
 * writeToParcel and readFromParcel carry every JSON field through an Android parcel in one fixed
 * order: the cart as a list, and seat info and venue as nested Parcelables. The pattern and
 * formatter fields are not parcelled.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Order implements Parcelable
{
   @JsonProperty("order_id")
   public long orderId;

   @JsonProperty("order_date")
   public String orderDate;

   @JsonProperty("order_date_tz")
   public String orderDateTz;

   @JsonProperty("order_total")
   public double orderTotal;

   @JsonProperty("order_subtotal")
   public double orderSubtotal;

   @JsonProperty("order_original_subtotal")
   public double orderOriginalSubtotal;

   @JsonProperty("order_tip")
   public double orderTip;

   @JsonProperty("order_tax")
   public double orderTax;

   @JsonProperty("order_tax_percentage")
   public int orderTaxPercentage;

   @JsonProperty("order_fee")
   public double orderFee;

   @JsonProperty("order_status")
   public String orderStatus;

   @JsonProperty("order_mode")
   public String orderMode;

   @JsonProperty("quick_checkout")
   public int quickCheckout;

   @JsonProperty("delayed_charge_status")
   public String delayedChargeStatus;

   @JsonProperty("training_mode")
   public int trainingMode;

   @JsonProperty("payment_type")
   public int paymentType;

   @JsonProperty("confirmation_code")
   public String confirmationCode;

   @JsonProperty("venue_id")
   public long venueId;

   @JsonProperty("tab_id")
   public long tabId;

   @JsonProperty("customer_name")
   public String customerName;

   @JsonProperty("wait_time")
   public int waitTime;

   @JsonProperty("cart")
   public ArrayList<ItemCart> cart;

   @JsonProperty("seat_info")
   public SeatInfo seatInfo;

   @JsonProperty("venue")
   public Venue venue;

   /**
    * The input pattern for orderDate uses a 24-hour clock with seconds, so a stored hour of 18 is
    * read as 6 PM.
    */
   private String dateTimePattern = "yyyy-MM-dd HH:mm:ss";

   /**
    * The output formatters are built per instance with the default locale, so month names and
    * AM/PM markers follow the device language. timeFormat uses a 12-hour clock, so 18:30 shows as
    * 06:30 PM.
    */
   private SimpleDateFormat displayDateFormat = new SimpleDateFormat("MMMM dd, yyyy");
   private SimpleDateFormat shortDateFormat = new SimpleDateFormat("dd/MM/yyyy");
   private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");

   public static final Creator<Order> CREATOR = new OrderCreator();

   public Order() {
      super();
   }

   public Order(Parcel in)
   {
      super();
      readFromParcel(in);
   }

   public long getOrderId() {
      return orderId;
   }

   public String getOrderDate() {
      return orderDate;
   }

   public String getOrderDateTz() {
      return orderDateTz;
   }

   public double getOrderTotal() {
      return orderTotal;
   }

   public double getOrderSubtotal() {
      return orderSubtotal;
   }

   public double getOrderTip() {
      return orderTip;
   }

   public double getOrderTax() {
      return orderTax;
   }

   public double getOrderFee() {
      return orderFee;
   }

   public String getOrderStatus() {
      return orderStatus;
   }

   public String getConfirmationCode() {
      return confirmationCode;
   }

   public ArrayList<ItemCart> getCart() {
      return cart;
   }

   public SeatInfo getSeatInfo() {
      return seatInfo;
   }

   public Venue getVenue() {
      return venue;
   }

   public int getWaitTime() {
      return waitTime;
   }

    public String getFormattedDate() {
       String formattedDate = null;

       // Parses with the input pattern, then reformats as month name, day and year. If parsing
       // throws, the stack trace is printed and null is returned, so callers must allow for null.
       SimpleDateFormat formatter = new SimpleDateFormat(dateTimePattern);
       try {
          Date d = formatter.parse(orderDate);
          formattedDate = displayDateFormat.format(d);
       } catch (Exception e) {
          e.printStackTrace();
       }

       return formattedDate;
    }

    public Date getOrderDateTime() {
       Date d = null;

       // Uses the same parse as the formatting methods but returns the Date itself, or null when
       // parsing throws.
       SimpleDateFormat formatter = new SimpleDateFormat(dateTimePattern);
       try {
          d = formatter.parse(orderDate);
       } catch (Exception e) {
          e.printStackTrace();
       }

       return d;
    }

    public String getFormattedTime() {
       String formattedTime = null;

       // Keeps only the hour, minute and AM/PM marker, so the seconds and the calendar date are
       // dropped. Returns null when parsing throws.
       SimpleDateFormat formatter = new SimpleDateFormat(dateTimePattern);
       try {
          Date d = formatter.parse(orderDate);
          formattedTime = timeFormat.format(d);
       } catch (Exception e) {
          e.printStackTrace();
       }

       return formattedTime;
    }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // This write order is the parcel format. readFromParcel must read the same types in the same
      // sequence, since a skipped or extra field shifts every later read.
      dest.writeLong(orderId);
      dest.writeString(orderDate);
      dest.writeString(orderDateTz);
      dest.writeDouble(orderTotal);
      dest.writeDouble(orderSubtotal);
      dest.writeDouble(orderOriginalSubtotal);
      dest.writeDouble(orderTip);
      dest.writeDouble(orderTax);
      dest.writeInt(orderTaxPercentage);
      dest.writeDouble(orderFee);
      dest.writeString(orderStatus);
      dest.writeString(orderMode);
      dest.writeInt(quickCheckout);
      dest.writeString(delayedChargeStatus);
      dest.writeInt(trainingMode);
      dest.writeInt(paymentType);
      dest.writeString(confirmationCode);
      dest.writeLong(venueId);
      dest.writeLong(tabId);
      dest.writeString(customerName);
      dest.writeInt(waitTime);
      // writeParcelable records each object's class name before its data; readParcelable uses that
      // name to rebuild seatInfo and venue.
      dest.writeList(cart);
      dest.writeParcelable(seatInfo, flags);
      dest.writeParcelable(venue, flags);
   }

   private void readFromParcel(Parcel in)
   {
      orderId = in.readLong();
      orderDate = in.readString();
      orderDateTz = in.readString();
      orderTotal = in.readDouble();
      orderSubtotal = in.readDouble();
      orderOriginalSubtotal = in.readDouble();
      orderTip = in.readDouble();
      orderTax = in.readDouble();
      orderTaxPercentage = in.readInt();
      orderFee = in.readDouble();
      orderStatus = in.readString();
      orderMode = in.readString();
      quickCheckout = in.readInt();
      delayedChargeStatus = in.readString();
      trainingMode = in.readInt();
      paymentType = in.readInt();
      confirmationCode = in.readString();
      venueId = in.readLong();
      tabId = in.readLong();
      customerName = in.readString();
      waitTime = in.readInt();

      // readList appends into the list it is given, so a fresh list is created. ItemCart's class
      // loader lets the parcel resolve each entry's class.
      cart = new ArrayList<ItemCart>();
      in.readList(cart, ItemCart.class.getClassLoader());

      seatInfo = in.readParcelable(SeatInfo.class.getClassLoader());
      venue = in.readParcelable(Venue.class.getClassLoader());
   }
}
