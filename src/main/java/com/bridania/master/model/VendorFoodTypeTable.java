/*
 * Maps the VendorFoodTypes table, which holds three integer ids, to VendorFoodType models.
 * getTableName and getTableNames give the same literal name. The schema, the long descriptors and
 * fromCursor all use the same column names as plain strings.
 */
package com.bridania.master.model;

import android.database.Cursor;

import com.bridania.master.modelcore.LongColumn;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.Model.ModelType;
import com.bridania.master.modelcore.ModelTable;

import java.util.Arrays;
import java.util.Collection;

class VendorFoodTypeTable extends ModelTable {

	@Override
	public String getIdColumnName() {
		return "VendorFoodTypeId";
	}

	@Override
	public Model fromCursor(Cursor cursor) {
		
		// Reads the row the cursor points at. All three columns are read as longs to match their
		// INTEGER schema types.
		VendorFoodType vendorFoodType = new VendorFoodType();

		vendorFoodType.vendorFoodTypeId = getLong(cursor, "VendorFoodTypeId");
		vendorFoodType.vendorId = getLong(cursor, "VendorId");
		vendorFoodType.foodTypeId = getLong(cursor, "FoodTypeId");
		
		return vendorFoodType;
	}

	@Override
	public Collection<String> getTableNames() {
		return Arrays.asList("VendorFoodTypes");
	}
	
	@Override
	public ModelType getModelType() {
		return ModelType.VENDOR_FOOD_TYPE;
	}
	
	@Override
	public String getCreateTableSql() {
		// IF NOT EXISTS keeps creation from failing when the table is already there.
		return "CREATE TABLE IF NOT EXISTS " + getTableName() + "(" + 
	            "VendorFoodTypeId INTEGER PRIMARY KEY," +
				"VendorId INTEGER," +
				"FoodTypeId INTEGER" +
	            ")";
	}

    public VendorFoodTypeTable() {
    	
    	addColumn("VendorFoodTypeId", new LongColumn("VendorFoodTypeId"));
		addColumn("VendorId", new LongColumn("VendorId"));
		addColumn("FoodTypeId", new LongColumn("FoodTypeId"));
    	
	}

	@Override
	public String getTableName() {
		return "VendorFoodTypes";
	}

}
