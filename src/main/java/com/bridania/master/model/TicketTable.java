/*
 * Maps the Tickets table to Ticket models. It supplies the table name, the TicketId key and the
 * schema, and registers a descriptor for each column. fromCursor then copies one cursor row into a
 * new Ticket. The same literal column names appear in all three places.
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

class TicketTable extends ModelTable {
	
	@Override
    public String getIdColumnName() {
        return "TicketId";
    }
	
	@Override
	public ModelType getModelType() {
		return ModelType.TICKETS;
	}
	
	@Override
    public String getCreateTableSql() {
        return "CREATE TABLE IF NOT EXISTS " + getTableName() + "(" + 
                "TicketId INTEGER PRIMARY KEY," +
                "ScheduleDayId INTEGER," +
                "TicketUrl TEXT," +
                "TicketTypeName TEXT," +
                "SortOrder INTEGER" +
                ")";
    }

    /**
     * TicketUrl and TicketTypeName are strings. The id, ScheduleDayId and SortOrder are longs,
     * matching their INTEGER columns.
     */
    TicketTable() {
    	
    	addColumn("TicketId", new LongColumn("TicketId"));
    	addColumn("TicketTypeName", new StringColumn("TicketTypeName"));
    	addColumn("ScheduleDayId", new LongColumn("ScheduleDayId"));
    	addColumn("SortOrder", new LongColumn("SortOrder"));
    	addColumn("TicketUrl", new StringColumn("TicketUrl"));
        
    }

	@Override
	public Collection<String> getTableNames() {
		// Returns the same single name as getTableName.
		return Arrays.asList("Tickets");
	}
	
    @Override
    public Model fromCursor(Cursor cursor) {

    	// Reads the current row without moving the cursor. TicketUrl fills url, and TicketTypeName
    	// fills typeName.
    	Ticket model = new Ticket();
    	
    	model.id = getLong(cursor, "TicketId");
    	model.typeName = getString(cursor, "TicketTypeName");
    	model.scheduleDayId = getLong(cursor, "ScheduleDayId");
    	model.sortOrder = getLong(cursor, "SortOrder");
    	model.url = getString(cursor, "TicketUrl");
    	
        return model;
    }
    
	@Override
    public String getTableName() {
        return "Tickets";
    }
	
}
