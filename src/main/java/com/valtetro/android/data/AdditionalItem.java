/*
 * Holds one item's fields, which Jackson fills from the JSON keys named in the annotations, and
 * which Android can pass between components as a Parcelable. The CREATOR rebuilds an instance
 * through the Parcel constructor, which calls readFromParcel. That method must read values in
 * exactly the order writeToParcel writes them, because a Parcel stores no field names.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;

public class AdditionalItem implements Parcelable {
  /**
   * Android looks up this static field by name to unparcel instances; newArray only allocates an
   * empty typed array.
   */
  public static final Creator<AdditionalItem> CREATOR = new Creator<AdditionalItem>() {
    public AdditionalItem createFromParcel(Parcel source) {
      return new AdditionalItem(source);
    }

    public AdditionalItem[] newArray(int size) {
      return new AdditionalItem[size];
    }
  };

  @org.codehaus.jackson.annotate.JsonProperty("id")
  private long id;


  @org.codehaus.jackson.annotate.JsonProperty("name")
  private String name;

  @org.codehaus.jackson.annotate.JsonProperty("image")
  private String image;

  @org.codehaus.jackson.annotate.JsonProperty("need_icon")
  private int needIcon;

  @org.codehaus.jackson.annotate.JsonProperty("cost")
  private Double cost;

  @org.codehaus.jackson.annotate.JsonProperty("status")
  private int status;

  @org.codehaus.jackson.annotate.JsonProperty("images")
  private ArrayList<Image> images;

  @org.codehaus.jackson.annotate.JsonProperty("selected")
  private boolean selected;

  @org.codehaus.jackson.annotate.JsonProperty("fnd_key_id")
  private long fndKeyId;

  @org.codehaus.jackson.annotate.JsonProperty("fnd_id")
  private long fndId;

  @org.codehaus.jackson.annotate.JsonProperty("enabled")
  private boolean enabled;

  /**
   * Jackson uses this no-argument constructor to create the object before setting the annotated
   * fields.
   */
  public AdditionalItem() {}

  public AdditionalItem(Parcel source) {
    readFromParcel(source);
  }

  public long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getImage() {
    return image;
  }

  public Double getCost() {
    return cost;
  }

  /**
   * This uses the double's shortest decimal form, so a cost of 0.1 yields
   * 0.1. It throws if cost is null.
   */
  public BigDecimal getCostAsBigDecimal() {
    return BigDecimal.valueOf(getCost().doubleValue());
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.id);
    dest.writeString(this.name);
    dest.writeString(this.image);
    dest.writeInt(this.needIcon);
    // Unboxing cost means a null cost throws NullPointerException here, so cost must be set before
    // the item is parcelled.
    dest.writeDouble(this.cost);
    dest.writeInt(this.status);
    dest.writeList(this.images);
    // Booleans are stored as ints, 1 for true and 0 for false; the reader treats only 1 as true.
    dest.writeInt(this.selected ? 1 : 0);
    // fndId is written before fndKeyId, the reverse of the field declaration order, and
    // readFromParcel keeps that same order.
    dest.writeLong(this.fndId);
    dest.writeLong(this.fndKeyId);
    dest.writeInt(this.enabled ? 1 : 0);
  }

  private void readFromParcel(Parcel source) {
    this.id = source.readLong();
    this.name = source.readString();
    this.image = source.readString();
    this.needIcon = source.readInt();
    this.cost = source.readDouble();
    this.status = source.readInt();
    // A fresh list is created because readList appends into the list it is given rather than
    // returning one.
    this.images = new ArrayList<Image>();
    source.readList(this.images, Image.class.getClassLoader());
    boolean b = 1 == source.readInt();
    this.selected = b;
    this.fndId = source.readLong();
    this.fndKeyId = source.readLong();
    this.enabled = 1 == source.readInt();
  }
}
