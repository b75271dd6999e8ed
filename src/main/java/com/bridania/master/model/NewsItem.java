/*
 * Maps one row of the News table to a NewsItem and back. The nested Table declares the six
 * columns, the CREATE statement and the cursor reader, while toContentValues writes the same six
 * keys. The column names appear in the constructor of Table, getCreateTableSql, fromCursor and
 * toContentValues, and must be kept in step, or a field goes unread or unwritten.
 */
package com.bridania.master.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.bridania.master.modelcore.LongColumn;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.ModelTable;
import com.bridania.master.modelcore.StringColumn;

import java.util.Arrays;
import java.util.Collection;

/**
 * A news or push message ("News" rows; times in seconds). Messages that came by push are stored
 * under negative ids so they never replace the package's news.
 */
public class NewsItem extends Model {

    /**
     * One Table instance is shared by every NewsItem.
     */
    public static final Table table = new Table();

    long id;
    String subject;
    String message;
    long created;
    long updated;
    long appId;

    /**
     * Leaves every field at its default, 0 or null.
     */
    NewsItem() { }

    public NewsItem(long id, String subject, String message, long created, long updated, long appId) {
        this.id = id;
        this.subject = subject;
        this.message = message;
        this.created = created;
        this.updated = updated;
        this.appId = appId;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public ModelType getModelType() {
        return ModelType.NEWS;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Fills the caller's ContentValues and returns that same object, so the call can be chained;
     * keys already in it under other names stay.
     */
    public ContentValues toContentValues(ContentValues values) {
        // The primary key is written too, so the row keeps the id the caller gave, negative push
        // ids included, instead of one chosen by SQLite.
        values.put("NewsId", id);
        values.put("Subject", subject);
        values.put("Message", message);
        values.put("Created", created);
        values.put("Updated", updated);
        values.put("AppId", appId);
        return values;
    }

    public static class Table extends ModelTable {

        /**
         * The names given here are the JSON keys read from the package and the table's column
         * names.
         */
        Table() {
            addColumn("NewsId", new LongColumn("NewsId"));
            addColumn("Subject", new StringColumn("Subject"));
            addColumn("Message", new StringColumn("Message"));
            addColumn("Created", new LongColumn("Created"));
            addColumn("Updated", new LongColumn("Updated"));
            addColumn("AppId", new LongColumn("AppId"));
        }

        /**
         * The static getName and getIdColumn let callers name the table and its key without an
         * instance; the overrides below delegate to them.
         */
        public static String getName() {
            return "News";
        }

        public static String getIdColumn() {
            return "NewsId";
        }

        @Override
        public String getIdColumnName() {
            return getIdColumn();
        }

        @Override
        public String getTableName() {
            return getName();
        }

        @Override
        public Collection<String> getTableNames() {
            return Arrays.asList("News");
        }

        @Override
        public ModelType getModelType() {
            return ModelType.NEWS;
        }

        @Override
        public String getCreateTableSql() {
            // IF NOT EXISTS lets this run against an existing table without error, but it never
            // adds columns to that table.
            return "CREATE TABLE IF NOT EXISTS " + getTableName() + "(" +
                    "NewsId INTEGER PRIMARY KEY," +
                    "Subject TEXT," +
                    "Message TEXT," +
                    "Created INTEGER," +
                    "Updated INTEGER," +
                    "AppId INTEGER" +
                    ")";
        }

        @Override
        public Model fromCursor(Cursor cursor) {
            // Columns are read by name, so their order in the cursor does not matter, but the
            // arguments must follow the constructor's order: id, subject, message, created,
            // updated, appId.
            return new NewsItem(getLong(cursor, "NewsId"), getString(cursor, "Subject"),
                    getString(cursor, "Message"), getLong(cursor, "Created"), getLong(cursor, "Updated"),
                    getLong(cursor, "AppId"));
        }
    }
}
