/*
 * Maps the TagMappings table to TagMapping models. The id column, the schema, the registered long
 * columns and fromCursor all use the same four column names, matched only as plain strings.
 * Renaming a column means changing each of these places.
 */
package com.bridania.master.model;

import android.database.Cursor;

import com.bridania.master.modelcore.LongColumn;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.Model.ModelType;
import com.bridania.master.modelcore.ModelTable;

import java.util.Arrays;
import java.util.Collection;

class TagMappingTable extends ModelTable {

    @Override
    public String getIdColumnName() {
        return "TagMappingId";
    }

    @Override
    public String getTableName() {
        return "TagMappings";
    }
    
	@Override
	public ModelType getModelType() {
		return ModelType.TAG_MAPPING;
	}

	@Override
	public String getCreateTableSql() {
        // IF NOT EXISTS makes repeated creation a no-op once the table exists.
        return "CREATE TABLE IF NOT EXISTS " + getTableName() + "(" + 
        		"TagMappingId INTEGER PRIMARY KEY," +
        		"LinkingType INTEGER," +
        		"LinkingId INTEGER," +
        		"TagId INTEGER" +
                ")";
	}

    /**
     * Registers every column as a long descriptor, matching the INTEGER types in the schema.
     */
    protected TagMappingTable() {

    	addColumn("TagMappingId", new LongColumn("TagMappingId"));
    	addColumn("LinkingType", new LongColumn("LinkingType"));
    	addColumn("LinkingId", new LongColumn("LinkingId"));
    	addColumn("TagId", new LongColumn("TagId"));
    	
    }

	@Override
	public Collection<String> getTableNames() {
		return Arrays.asList("TagMappings");
	}

    @Override
    public Model fromCursor(Cursor cursor) {
    	
    	// Reads the row the cursor currently points at; nothing here advances the cursor.
    	TagMapping mapping = new TagMapping();
    	
    	mapping.id = getLong(cursor, "TagMappingId");
    	mapping.linkingType = getInt(cursor, "LinkingType");
    	mapping.linkingId = getLong(cursor, "LinkingId");
    	mapping.tagId = getLong(cursor, "TagId");
    	
        return mapping;
    }
    

}
