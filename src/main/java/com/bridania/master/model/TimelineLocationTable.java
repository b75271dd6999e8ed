/*
 * Maps the TimelineLocations table, an id key plus a name column, to TimelineLocation models. The
 * schema, the constructor and fromCursor all take the key column name from getIdColumnName, so it
 * is defined in one place.
 */
package com.bridania.master.model;

import android.database.Cursor;

import com.bridania.master.modelcore.LongColumn;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.Model.ModelType;
import com.bridania.master.modelcore.ModelTable;
import com.bridania.master.modelcore.StringColumn;

import java.util.Arrays;
import java.util.Collection;

class TimelineLocationTable extends ModelTable {

	@Override
	public String getIdColumnName() {
		return "id";
	}
	
    @Override
    public String getCreateTableSql() {
        return "CREATE TABLE IF NOT EXISTS " + getTableName() + "(" + 
                getIdColumnName() + " INTEGER PRIMARY KEY," +
        		"name" + " TEXT" +
                ")";
    }
	
    protected TimelineLocationTable() {
    	
    	addColumn(getIdColumnName(), new LongColumn(getIdColumnName()));
        addColumn("name", new StringColumn("name"));
    	
	}

	@Override
	public Collection<String> getTableNames() {
		// Built from getTableName, so the listed name and the table name cannot drift apart.
		return Arrays.asList(getTableName());
	}

	@Override
	public ModelType getModelType() {
		return ModelType.TIMELINE_LOCATION;
	}

	@Override
	public String getTableName() {
		return "TimelineLocations";
	}

	@Override
	public Model fromCursor(Cursor cursor) {
		
		// Reads the row the cursor is on. The id column fills locationId, and name fills
		// locationName.
		TimelineLocation timelineLocation = new TimelineLocation();
		
		timelineLocation.locationId = getLong(cursor, getIdColumnName());
		timelineLocation.locationName = getString(cursor, "name");
		
		return timelineLocation;
	}

}
