/*
 * Maps the Tags table to Tag models. It names the table and its TagId key, builds the schema,
 * registers a typed descriptor for each column, and converts the current cursor row into a Tag.
 * The schema, the descriptors and fromCursor all refer to columns by the same literal names.
 */
package com.bridania.master.model;

import android.database.Cursor;

import com.bridania.master.modelcore.BooleanColumn;
import com.bridania.master.modelcore.LongColumn;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.Model.ModelType;
import com.bridania.master.modelcore.ModelTable;
import com.bridania.master.modelcore.StringColumn;

import java.util.Arrays;
import java.util.Collection;

class TagTable extends ModelTable {

    @Override
    public String getIdColumnName() {
        return "TagId";
    }

    @Override
    public String getTableName() {
        return "Tags";
    }
    
	@Override
	public ModelType getModelType() {
		return ModelType.TAG;
	}

	@Override
	public String getCreateTableSql() {
        return "CREATE TABLE IF NOT EXISTS " + getTableName() + "(" + 
                "TagId INTEGER PRIMARY KEY," +
                "TagDisplayName TEXT," +
                "IsRoot INTEGER," +
                "ParentTagId INTEGER," +
                "SortOrder INTEGER" +
                ")";
	}

    protected TagTable() {

    	addColumn("TagId", new LongColumn("TagId"));
    	addColumn("TagDisplayName", new StringColumn("TagDisplayName"));
    	addColumn("IsRoot", new BooleanColumn("IsRoot"));
    	addColumn("ParentTagId", new LongColumn("ParentTagId"));
    	addColumn("SortOrder", new LongColumn("SortOrder"));
    	
    }

	@Override
	public Collection<String> getTableNames() {
		return Arrays.asList("Tags");
	}

    @Override
    public Model fromCursor(Cursor cursor) {
    	
    	// Reads the row the cursor is positioned on. TagDisplayName fills displayName, and
    	// SortOrder is read as an int.
    	Tag tag = new Tag();
    	
    	tag.id = getLong(cursor, "TagId");
    	tag.displayName = getString(cursor, "TagDisplayName");
    	tag.isRoot = getBoolean(cursor, "IsRoot");
    	tag.parentTagId = getLong(cursor, "ParentTagId");
    	tag.sortOrder = getInt(cursor, "SortOrder");
    	
        return tag;
    }
    


}
