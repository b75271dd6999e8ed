/*
 * Maps the TimelineFriends table, an id key plus a name column, to TimelineFriend models. The
 * schema, the registered columns and fromCursor all take the id column name from getIdColumnName,
 * so they follow any change to it.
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

public class TimelineFriendTable extends ModelTable {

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
	
    /**
     * Calls getIdColumnName from the constructor. That method returns a constant, so the name is
     * ready before the table is fully built.
     */
    protected TimelineFriendTable() {
    	
    	addColumn(getIdColumnName(), new LongColumn(getIdColumnName()));
        addColumn("name", new StringColumn("name"));
    	
	}

	@Override
	public Collection<String> getTableNames() {
		// Built from getTableName, so the listed name and the table name never differ.
		return Arrays.asList(getTableName());
	}

	@Override
	public ModelType getModelType() {
		return ModelType.TIMELINE_FB_FRIEND;
	}

	@Override
	public String getTableName() {
		return "TimelineFriends";
	}

	@Override
	public Model fromCursor(Cursor cursor) {
		
		TimelineFriend timelineFriend = new TimelineFriend();
		
		timelineFriend.friendId = getLong(cursor, getIdColumnName());
		timelineFriend.friendName = getString(cursor, "name");
		
		return timelineFriend;
	}

}
