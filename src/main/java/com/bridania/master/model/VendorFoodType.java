/*
 * Holds one row pairing a vendor id with a food type id under its own vendorFoodTypeId key.
 * VendorFoodTypeTable fills its fields.
 */
package com.bridania.master.model;

import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.Model.ModelType;
import com.bridania.master.modelcore.ModelTable;

public class VendorFoodType extends Model {

	public static final ModelTable table = new VendorFoodTypeTable();

	long vendorFoodTypeId;
	
	long vendorId;
	
	long foodTypeId;
	
	VendorFoodType() { }

	@Override
	public long getId() {
		return vendorFoodTypeId;
	}

	@Override
	public ModelType getModelType() {
		return ModelType.VENDOR_FOOD_TYPE;
	}
	
}
