/*
 * Represents one cart line: an Item, its quantity, the chosen modifier ids, the add-on and bundle
 * items, and a group id and sequence. isSameAs decides whether two lines describe the same item
 * with the same modifier choices, and getTotalPrice adds up a line's price in doubles. The line is
 * parcelled in one fixed order; pendingModifiers is not written, so it is null after a round trip
 * through a parcel.
 */
package com.valtetro.android.data;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public class ItemCart implements Parcelable {
	@JsonProperty("item")
	public Item item;
    @JsonProperty("quantity") 
    public int quantity;
    /**
     * Keyed by modifier id; isSameAs compares only these keys and never the Boolean values.
     */
    public Hashtable<Long, Boolean> selectedModifiers;
    @JsonProperty("additional_items")
    public ArrayList<AdditionalItem> additionalItems;
    public Hashtable<Long, Boolean> pendingModifiers;   
	public ArrayList<Item> bundleItems;
	/**
	 * Written with writeInt, which unboxes it, so it must not be null when the line is parcelled.
	 */
	public Integer groupId = -1;
	public int sequence;

	public ItemCart() {
		
	}
	
	public ItemCart(Parcel in) {
		readFromParcel(in);
	}
	
	public ItemCart(Item item, int quantity, Hashtable<Long, Boolean> selectedModifiers, ArrayList<AdditionalItem> additionalItems,  Hashtable<Long, Boolean> pendingModifiers, ArrayList<Item> bundleItems) {
		this.item = item;
		this.quantity = quantity;
		this.selectedModifiers = selectedModifiers;
		this.additionalItems = additionalItems;
		this.pendingModifiers = pendingModifiers;
		this.bundleItems = bundleItems;
	}

	/**
	 * Returns true when both lines have the same item id and either both have no selected
	 * modifiers (null or empty) or both hold the same set of modifier keys.
	 */
	public boolean isSameAs(ItemCart ci) {
	    boolean retVal = true;

	    if (item.getId() == ci.item.getId()) {

	        // When neither line has selected modifiers, matching item ids alone make the lines
	        // equal.
	        if ((selectedModifiers != null && !selectedModifiers.isEmpty()) || (ci.selectedModifiers != null && !ci.selectedModifiers.isEmpty())) {

	            // Equal sizes are checked first, so removing each of the other line's keys from a
	            // copy leaves the copy empty only when the two key sets are identical. Example:
	            // {3, 5} against {5, 3} empties the copy and gives true; {3} against {4} stops at
	            // 4 with {3} left, so the result is false.
	            if (selectedModifiers != null && ci.selectedModifiers != null 
	                    && selectedModifiers.size() == ci.selectedModifiers.size()) {
	                /* Use a copy because we are going to change the Hashtable */
	                Hashtable<Long, Boolean> selectedCopy = new Hashtable<Long, Boolean>(selectedModifiers);
	             
	                for (Map.Entry<Long, Boolean> selmod : ci.selectedModifiers.entrySet()) {
	                    if (selectedCopy.containsKey(selmod.getKey())) {
	                        selectedCopy.remove(selmod.getKey());
	                    } else {
	                        /* Missing or different selected keys, stop early */
	                        
	                        if (selectedCopy.isEmpty()) {
	                            /* Modifiers don't match, ensure the copy is never empty */
	                            selectedCopy.put((long) 2, true);
	                        }
	                        break;
	                    }
	                }

	                /* Should be empty if they are the same */
	                retVal = selectedCopy.isEmpty();
	            } else {
	                /* Only one item has selected modifiers, or their counts differ */
	                retVal = false;
	            }
	        }

	    } else {
	        retVal = false;
	    }

	    return retVal;
	}

	@SuppressLint("DefaultLocale")
	public double getTotalPrice() {
		// Starts from the item's base cost. Every entry in additionalItems is added, not only
		// selected ones, and quantity is not applied. Example: cost 4.0, override 1, add-ons 1.0
		// and 0.5, and one bundle item at 2.0 give 0 + 1.5 + 2.0 = 3.5.
		double price = item.getCost();
		// Check for override
		if (item.getAddPriceOverride() == 1 && (additionalItems != null && additionalItems.size() > 0)) {
			price = 0.0;
		}
		
		// add the additional item prices
		if (additionalItems != null && additionalItems.size() > 0) {
			for (int i = 0; i < additionalItems.size(); i++) {
				price += additionalItems.get(i).getCost();
			}
		}

		// add the bundle item prices
		if (bundleItems != null && bundleItems.size() > 0) {
			for (int i = 0; i < bundleItems.size(); i++) {
				price += bundleItems.get(i).getCost();
			}
		}
		return price;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Mirrors writeToParcel's order. The lists are created fresh because readList appends into
	 * them, and the modifier Hashtable comes back through Java serialization and is cast back to
	 * its type.
	 */
	private void readFromParcel(Parcel in) {
		item = in.readParcelable(Item.class.getClassLoader());
		quantity = in.readInt();
		selectedModifiers = (Hashtable<Long, Boolean>) in.readSerializable();
		additionalItems = new ArrayList<AdditionalItem>();
		in.readList(additionalItems, AdditionalItem.class.getClassLoader());
		bundleItems = new ArrayList<Item>();
		in.readList(bundleItems, Item.class.getClassLoader());
		// The int read from the parcel is boxed back into the Integer field.
		groupId = in.readInt();
		sequence= in.readInt();
	}

	@Override
	public void writeToParcel(Parcel out, int arg1) {
		out.writeParcelable(item, arg1);
		out.writeInt(quantity);
		// Written through Java serialization, which Hashtable with Long and Boolean entries
		// supports.
		out.writeSerializable(selectedModifiers);
		out.writeList(additionalItems);
		out.writeList(bundleItems);
		out.writeInt(groupId);
		out.writeInt(sequence);
		
	}

	/**
	 * This field is needed for Android to be able to create new objects,
	 * individually or as arrays.
	 */
	public static final Parcelable.Creator<ItemCart> CREATOR = new ItemCartCreator();
}
