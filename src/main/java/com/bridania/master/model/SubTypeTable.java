/*
 * Maps SubType rows to SubType models and offers two list lookups that resolve sub-type ids
 * through the shared ModelManager instance. getSubTypes takes the ids linked to an artist from
 * ScheduledEventIds. loadSubTypesForMapPins first gets the map-pin item type ids for a stage,
 * queries the SubTypeId of each one, and then resolves those ids. Both methods skip any id whose
 * lookup throws, so a returned list can be shorter than its id list.
 */
package com.bridania.master.model;

import android.database.Cursor;

import com.bridania.master.database.Database;
import com.bridania.master.modelcore.BooleanColumn;
import com.bridania.master.modelcore.LongColumn;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.Model.ModelType;
import com.bridania.master.modelcore.ModelManager;
import com.bridania.master.modelcore.ModelTable;
import com.bridania.master.modelcore.StringColumn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class SubTypeTable extends ModelTable {
	
	@Override
	public String getCreateTableSql() {
	       return "CREATE TABLE IF NOT EXISTS " + getTableName() + "(" + 
	                "SubTypeId INTEGER PRIMARY KEY," +
	                "SubTypeName TEXT," +
	                "IsRemoved BOOLEAN" +
	                ")";
	}

    @Override
    public ModelType getModelType() {
        return ModelType.SUB_TYPE;
    }

	@Override
	public String getIdColumnName() {
		return "SubTypeId";
	}
	
	@Override
	public Model fromCursor(Cursor cursor) {
		
		SubType tag = new SubType();
		
		tag.id = getLong(cursor, "SubTypeId");
		tag.name = getString(cursor, "SubTypeName");
		// IsRemoved is declared BOOLEAN in the schema and read back with getBoolean.
		tag.isRemoved = getBoolean(cursor, "IsRemoved");

        return tag;
        
	}
	@Override
	public Collection<String> getTableNames() {
		return Arrays.asList("SubTypes");
	}

	SubTypeTable() {
				
		addColumn("SubTypeId", new LongColumn("SubTypeId"));
		addColumn("SubTypeName", new StringColumn("SubTypeName"));
		addColumn("IsRemoved", new BooleanColumn("IsRemoved"));
		
	}

	@Override
	public String getTableName() {
		return "SubType";
	}
	
	/**
	 * Keeps the id order and any duplicates. An empty id list gives an empty result, and a failed
	 * lookup or cast is dropped without any trace.
	 */
	public List<SubType> getSubTypes(Database db, long artistId) {
		
		List<Long> subTypeIds = ScheduledEventIds.getSubTypeIds(db, artistId);
		List<SubType> subTypes = new ArrayList<SubType>();
		ModelManager modelManager = ModelManager.getInstance();
		
		for (int i = 0; i < subTypeIds.size(); i++) {
			
			try {
				SubType subType = (SubType) modelManager.getModel(ModelType.SUB_TYPE, subTypeIds.get(i));
				subTypes.add(subType);
			} catch(Exception e) { }
		}
		
		return subTypes;
	}
	
	public List<SubType> loadSubTypesForMapPins(Database db, long stageId) {
		List<SubType> subTypes = new ArrayList<SubType>();
		
		List<Long> mapPinItemTypeIds = MapPinItemType.table.loadMapPinTypeIdsForStage(db, stageId);
		List<Long> subTypeIds = new ArrayList<Long>();
		
		for (Long mapPinId : mapPinItemTypeIds) {
		
			// Runs one parameterised query per pin type id, binding the id as a string, and
			// appends all returned SubTypeIds in pin order.
			subTypeIds.addAll(ScheduledEventIds.readIds(db.rawQuery("SELECT SubTypeId FROM " + MapPinItemType.table.getTableName() + " WHERE MapPinItemTypeId=?", new String[] {String.valueOf(mapPinId)})));
		
		}
		
		// Unlike getSubTypes, this method prints a stack trace for each failure before skipping
		// it.
		for (int j = 0; j < subTypeIds.size(); j++) {
			
			try {
				ModelManager modelManager = ModelManager.getInstance();
				subTypes.add((SubType)modelManager.getModel(ModelType.SUB_TYPE, subTypeIds.get(j)));
			} catch(Exception e) { 
				e.printStackTrace();
			}
			
		}
		
		return subTypes;
	}
}
