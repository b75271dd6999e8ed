/*
 * Models a menu item from the server: its identity, category, display data, price, sale status,
 * optional add-ons and images, plus cart state such as inCart and cartPosition. Jackson maps JSON
 * keys to fields, and the Parcelable constructor and writeToParcel carry every field except
 * groupId in one shared order. getTotalPrice works out a price from the base cost and the selected
 * AdditionalItems, honouring addPriceOverride. copy gives a separate object that can be renamed or
 * re-costed through the setters, and compareTo orders items by name.
 */
package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Item implements Parcelable, Comparable, Cloneable {

	/**
	 * Defaults to -1 and is not parcelled, so an item rebuilt from a parcel always has -1 here.
	 */
	@JsonProperty("group_id")
	private Integer groupId = -1;
	@JsonProperty("id")
	private long id;
	@JsonProperty("vendor_id")
	private long vendorId;
	@JsonProperty("category_group_id")
	private String categoryGroupId;
	@JsonProperty("category_name")
	private String categoryName;
	@JsonProperty("name")
	private String name;
	@JsonProperty("image")
	private String image;
	@JsonProperty("mixer_icon_url")
	private String mixerIconUrl;
	@JsonProperty("description")
	private String description;
	@JsonProperty("show_desc")
	private int showDesc;
	@JsonProperty("cost")
	private double cost;
	@JsonProperty("type")
	private String type;
	@JsonProperty("is_alcohol")
	private int isAlcohol;
	@JsonProperty("status")
	private int status;
	@JsonProperty("_sold_out")
	private int soldOut;
	@JsonProperty("show_in_browse")
	private boolean showInBrowse;
	@JsonProperty("is_clickable")
	private int isClickable;
	@JsonProperty("require_additional")
	private int requireAdditional = 0;	
	// Options picked in a dialog instead of on the item details screen.
	@JsonProperty("options_in_dialog")
	private boolean optionsInDialog;
	@JsonProperty("add_price_override")
	private int addPriceOverride = 0;
	@JsonProperty("additional_items")
	private ArrayList<AdditionalItem> additionalItems;
	@JsonProperty("images")
	private ArrayList<Image> images;
	@JsonProperty("inCart")
	public int inCart;
	@JsonProperty("category_groups_level_1")
	private ArrayList<CategoryGroupLevel> categoryGroupsLevel1;

	/**
	 * Has no JSON mapping; it is set only through setCartPosition and is carried in the parcel.
	 */
	private int cartPosition;

	@JsonProperty("image_url")
	public String imageUrl;
	
	@JsonProperty("restrict_single_modifier")
	private int restrictSingleModifier;
	@JsonProperty("original_bundle_cost")
	private double originalBundleCost;

	public Item() {
	}

	/**
	 * A field-by-field copy, so that an order screen can rename and re-cost a grouped entry
	 * without changing the order's own item.
	 */
	public Item copy() {
		// Object.clone is shallow, so the copy shares the additionalItems, images and category
		// group lists with the original; the setters only replace the name and the cost fields.
		try {
			return (Item) super.clone();
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so this branch cannot run and only rethrows as an
			// error.
			throw new AssertionError(e);
		}
	}

	@Override
	public int compareTo(Object i) {
		return compareByName((Item) i);
	}

	/**
	 * Reads in the same order writeToParcel writes; booleans travel as a byte, 1 for true and 0
	 * for false.
	 */
	protected Item(Parcel in) {
		id = in.readLong();
		vendorId = in.readLong();
		categoryGroupId = in.readString();
		categoryName = in.readString();
		name = in.readString();
		image = in.readString();
		mixerIconUrl = in.readString();
		description = in.readString();
		showDesc = in.readInt();
		cost = in.readDouble();
		type = in.readString();
		isAlcohol = in.readInt();
		status = in.readInt();
		soldOut = in.readInt();
		showInBrowse = in.readByte() != 0;
		isClickable = in.readInt();
		requireAdditional = in.readInt();
		optionsInDialog = in.readByte() != 0;
		addPriceOverride = in.readInt();
		// Typed lists are rebuilt with each element's CREATOR; a null list written by
		// writeTypedList reads back as null.
		additionalItems = in.createTypedArrayList(AdditionalItem.CREATOR);
		images = in.createTypedArrayList(Image.CREATOR);
		inCart = in.readInt();
		cartPosition = in.readInt();
		imageUrl = in.readString();
		restrictSingleModifier = in.readInt();
		originalBundleCost = in.readDouble();
		categoryGroupsLevel1 = in.createTypedArrayList(CategoryGroupLevel.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeLong(vendorId);
		dest.writeString(categoryGroupId);
		dest.writeString(categoryName);
		dest.writeString(name);
		dest.writeString(image);
		dest.writeString(mixerIconUrl);
		dest.writeString(description);
		dest.writeInt(showDesc);
		dest.writeDouble(cost);
		dest.writeString(type);
		dest.writeInt(isAlcohol);
		dest.writeInt(status);
		dest.writeInt(soldOut);
		dest.writeByte((byte) (showInBrowse ? 1 : 0));
		dest.writeInt(isClickable);
		dest.writeInt(requireAdditional);
		dest.writeByte((byte) (optionsInDialog ? 1 : 0));
		dest.writeInt(addPriceOverride);
		dest.writeTypedList(additionalItems);
		dest.writeTypedList(images);
		dest.writeInt(inCart);
		dest.writeInt(cartPosition);
		dest.writeString(imageUrl);
		dest.writeInt(restrictSingleModifier);
		dest.writeDouble(originalBundleCost);
		dest.writeTypedList(categoryGroupsLevel1);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<Item> CREATOR = new ItemCreator();

	public long getId() {
		return id;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public double getOriginalBundleCost() {
		return originalBundleCost;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public String getMixerIconUrl() {
		return mixerIconUrl;
	}

	public int getRestrictSingleModifier() {
		return restrictSingleModifier;
	}

	public String getDescription() {
		return description;
	}

	public int getShowDesc() {
		return showDesc;
	}

	public double getCost() {
		return cost;
	}

	public void setCost(double cost){
		this.cost = cost;
	}

	public String getType() {
		return type;
	}

	public int getIsAlcohol() {
		return isAlcohol;
	}

	public int getStatus() {
		return status;
	}

	public int getSoldOut() {
		return soldOut;
	}

	public boolean getShowInBrowse() {
		return showInBrowse;
	}

	public int getIsClickable() {
		return isClickable;
	}

	public int getRequireAdditional() {
		return requireAdditional;
	}

	public boolean isOptionsInDialog() {
		return optionsInDialog;
	}

	public int getAddPriceOverride() {
		return addPriceOverride;
	}

	public ArrayList<AdditionalItem> getAdditionalItems() {
		return additionalItems;
	}

	public ArrayList<Image> getImages() {
		return images;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public int getInCart() {
		return inCart;
	}

	public void setInCart(int inCart) {
		this.inCart = inCart;
	}

	public boolean hasModifiers() {
		// True when the item has at least one add-on, or when showDesc is 1.
		return hasAdditionalItems() || (getShowDesc() == 1);
	}
	public boolean hasAdditionalItems() {
		return additionalItems != null && additionalItems.size() > 0;
	}

	/**
	 * Matches "merch" in any letter case; a null type throws NullPointerException.
	 */
	public boolean isMerch() {
		return type.equalsIgnoreCase("MERCH");
	}

	public ArrayList<CategoryGroupLevel> getCategoryGroupsLevel1() {
		return categoryGroupsLevel1;
	}

	/**
	 * Compares the other item's name to this one, so sorting runs in reverse alphabetical order;
	 * null sorts as smaller and a null name on the other item throws.
	 */
	public int compareByName(Item it) {
		return it == null ? 1 : it.name.compareTo(name);
	}

	public void setCartPosition(int cartPosition) {
		this.cartPosition = cartPosition;
	}

	/**
	 * Example: with cost 5.00 and selected add-ons 1.50 and 0.25, override 0 gives 6.75. Any other
	 * override value gives 1.75 (only the selected add-ons), or 5.00 when none is selected.
	 * Unselected add-ons never count.
	 */
	public BigDecimal getTotalPrice() {
		// BigDecimal.valueOf uses the double's shortest decimal form, so 0.1 stays 0.1.
		BigDecimal price = BigDecimal.valueOf(getCost());
		if (getAdditionalItems() == null) {
			return price;
		}

		if (getAddPriceOverride() == 0) {
			for (AdditionalItem addItem : getAdditionalItems()) {
				if (addItem.isSelected()) {
					price = price.add(addItem.getCostAsBigDecimal());
				}
			}
		} else {
			// Starts at zero so that, under override, the base cost is left out whenever at least
			// one add-on is selected.
			BigDecimal overridePrice = new BigDecimal(0.0);
			boolean selectedItems = false;
			for (AdditionalItem addItem : getAdditionalItems()) {
				if (addItem.isSelected()) {
					overridePrice = overridePrice.add(addItem.getCostAsBigDecimal());
					selectedItems = true;
				}
			}

			if (selectedItems) {
				price = overridePrice;
			} else {
				price = BigDecimal.valueOf(getCost());
			}
		}
		return price;
	}
}
