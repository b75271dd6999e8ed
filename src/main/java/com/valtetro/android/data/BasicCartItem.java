/*
 * Jackson-serializable cart line written with snake_case keys such as venue_id and food_id. Java
 * code only fills it through setters, and the JsonProperty annotations on the private fields
 * expose them to the mapper. equals and hashCode cover all nine fields and call methods on every
 * reference field directly, so all eight reference fields must be set before an item is compared,
 * hashed or placed in a hash-based collection.
 */
package com.valtetro.android.data;

import java.util.ArrayList;

public class BasicCartItem {

    /**
     * Strings of extra items; the setter stores the caller's list by reference, so later changes
     * to that list show up here.
     */
    @org.codehaus.jackson.annotate.JsonProperty("additional_item")
    private ArrayList<String> additionalItems;

    @org.codehaus.jackson.annotate.JsonProperty("venue_id")
    private String venueId;

    /**
     * quantity and cost are Strings, so comparison is textual: "1" and "01" are different values.
     */
    @org.codehaus.jackson.annotate.JsonProperty("quantity")
    private String quantity;

    @org.codehaus.jackson.annotate.JsonProperty("food_id")
    private String foodId;

    @org.codehaus.jackson.annotate.JsonProperty("name")
    private String name;

    @org.codehaus.jackson.annotate.JsonProperty("cost")
    private String cost;

    @org.codehaus.jackson.annotate.JsonProperty("fast_pass_lane")
    private String fastPassLane;

    @org.codehaus.jackson.annotate.JsonProperty("group_id")
    private String groupId;

    @org.codehaus.jackson.annotate.JsonProperty("is_alcohol")
    private boolean alcohol;

    public void setAlcohol(boolean alcohol) {
        this.alcohol = alcohol;
    }

    /**
     * The setter carries the same JSON name as the field, so both map to additional_item.
     */
    @org.codehaus.jackson.annotate.JsonProperty("additional_item")
    public void setAdditionalItems(ArrayList<String> additionalItems) {
        this.additionalItems = additionalItems;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public void setFastPassLane(String fastPassLane) {
        this.fastPassLane = fastPassLane;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        BasicCartItem that = (BasicCartItem) o;

        // The primitive flag is compared first, then each reference field with equals, which
        // throws NullPointerException if this item's field is null; the other item's null field
        // simply compares unequal.
        return alcohol == that.alcohol && additionalItems.equals(that.additionalItems) &&
                venueId.equals(that.venueId) && quantity.equals(that.quantity)
                && foodId.equals(that.foodId) && name.equals(that.name) &&
                cost.equals(that.cost) &&  fastPassLane.equals(that.fastPassLane) &&
                groupId.equals(that.groupId);
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier chain in the same field order as equals; alcohol adds 1 or 0 at
        // the last step, so two items differing only in that flag hash exactly 1 apart.
        int result = additionalItems.hashCode();
        result = 31 * result + venueId.hashCode();
        result = 31 * result + quantity.hashCode();
        result = 31 * result + foodId.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + cost.hashCode();
        result = 31 * result + fastPassLane.hashCode();
        result = 31 * result + groupId.hashCode();
        result = 31 * result + (alcohol ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Labels use the JSON key names rather than the field names, and String values are quoted.
        return "BasicCartItem{" +
                "additional_item=" + additionalItems +
                ", venue_id='" + venueId + '\'' +
                ", quantity='" + quantity + '\'' +
                ", food_id='" + foodId + '\'' +
                ", name='" + name + '\'' +
                ", cost='" + cost + '\'' +
                ", fast_pass_lane='" + fastPassLane + '\'' +
                ", group_id='" + groupId + '\'' +
                ", is_alcohol=" + alcohol +
                '}';
    }
}
