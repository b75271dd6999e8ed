/*
 * Maps the TimelinePosts table to TimelinePost models. The schema uses snake_case column names
 * while the model uses camelCase fields, and fromCursor is where the two are paired. The key
 * column name comes from getIdColumnName, so the schema, the descriptors and the row reading all
 * share it.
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

public class TimelinePostTable extends ModelTable {

	@Override
	public String getIdColumnName() {
		return "id";
	}
	
    @Override
    public String getCreateTableSql() {
        // created_on and pushed_at are declared DATETIME but are registered and read as strings,
        // so they hold whatever text the stored value has.
        return "CREATE TABLE IF NOT EXISTS " + getTableName() + "(" + 
                getIdColumnName() + " INTEGER PRIMARY KEY," +
        		"body" + " TEXT," +
        		"image_url" + " TEXT," +
        		"location_id" + " INTEGER," +
        		"artist_id" + " INTEGER," +
        		"lineup_id" + " INTEGER," +
        		"friends" + " TEXT," +
        		"created_on" + " DATETIME," +
        		"pushed_at" + " DATETIME," +
        		"is_rfid_post" + " INTEGER" +
                ")";
    }
	
    protected TimelinePostTable() {
    	
    	// The three link ids are longs. friends, like the two timestamps, is kept as a string.
    	addColumn(getIdColumnName(), new LongColumn(getIdColumnName()));
        addColumn("body", new StringColumn("body"));
        addColumn("image_url", new StringColumn("image_url"));
        addColumn("artist_id", new LongColumn("artist_id"));
        addColumn("lineup_id", new LongColumn("lineup_id"));
        addColumn("location_id", new LongColumn("location_id"));
        addColumn("friends", new StringColumn("friends"));
        addColumn("created_on", new StringColumn("created_on"));
        addColumn("pushed_at", new StringColumn("pushed_at"));
        // is_rfid_post is declared INTEGER and fromCursor reads it with getBoolean.
        addColumn("is_rfid_post", new BooleanColumn("is_rfid_post"));
    	
	}

	@Override
	public Collection<String> getTableNames() {
		// Built from getTableName, so the two names never differ.
		return Arrays.asList(getTableName());
	}

	@Override
	public ModelType getModelType() {
		return ModelType.TIMELINE_POST;
	}

	@Override
	public String getTableName() {
		return "TimelinePosts";
	}

	@Override
	public Model fromCursor(Cursor cursor) {
		
		// A new TimelinePost starts with artistId, lineupId and locationId at -1, but the lines
		// below overwrite each of them with the stored column value.
		TimelinePost timelinePost = new TimelinePost();
		
		// Reads the row the cursor is on; this method does not move the cursor.
		timelinePost.postId = getLong(cursor, getIdColumnName());
		timelinePost.body = getString(cursor, "body");
		timelinePost.imageUrl = getString(cursor, "image_url");
		timelinePost.artistId = getLong(cursor, "artist_id");
		timelinePost.lineupId = getLong(cursor, "lineup_id");
		timelinePost.locationId = getLong(cursor, "location_id");
		timelinePost.friends = getString(cursor, "friends");
		timelinePost.createdOn = getString(cursor, "created_on");
		timelinePost.pushedAt = getString(cursor, "pushed_at");
		timelinePost.isRfidPost = getBoolean(cursor, "is_rfid_post");
		
		return timelinePost;
	}

}
