/*
 * A bean carrying a checkout's total, user id, counter id and timestamp, with setters for whoever
 * builds it and a Parcelable form so it can travel in an Intent or Bundle. The Parcel constructor
 * must read the fields in exactly the order writeToParcel writes them.
 */
package com.valtetro.android.data;

import android.os.Parcelable;
import android.os.Parcel;

/**
 * What a host app's CheckoutEventListener is told about a finished checkout: the amount, the user,
 * the counter and the time.
 */
public class CheckoutEventDescriptor implements Parcelable {

    /**
     * Stored as a double, so an amount such as 0.1 is a binary approximation; it crosses the
     * parcel bit for bit.
     */
    private double total;
    private String userId;
    private long counterId;
    /**
     * Plain text in whatever format the sender chose; nothing here parses or checks it.
     */
    private String timestamp;

    public static final Creator<CheckoutEventDescriptor> CREATOR = new CheckoutEventDescriptorCreator();

    public CheckoutEventDescriptor() {
        super();
    }

    /**
     * Reads a double, a string, a long and a string. Reordering either this constructor or
     * writeToParcel alone would shift every later field.
     */
    public CheckoutEventDescriptor(Parcel in) {
        total = in.readDouble();
        userId = in.readString();
        counterId = in.readLong();
        timestamp = in.readString();
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCounterId() {
        return counterId;
    }

    public void setCounterId(long counterId) {
        this.counterId = counterId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(total);
        out.writeString(userId);
        out.writeLong(counterId);
        out.writeString(timestamp);
    }
}
