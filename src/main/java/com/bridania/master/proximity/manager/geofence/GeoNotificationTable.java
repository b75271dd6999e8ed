/*
 * Describes the GeoNotifications table for the model layer: the column map used by the base
 * schema, the SQL that creates the table, and the mapping from a cursor row to a GeoNotification.
 * Latitude and longitude have no columns here. fromCursor gets them from lookupLatLng, which
 * queries the MapLocation table for linking type 0 and otherwise leaves them at 0,0. The
 * constructor's column list and the statement in getCreateTableSql name the same ten columns, so a
 * new field needs both.
 */
package com.bridania.master.proximity.manager.geofence;

import android.database.Cursor;

import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.model.MapLocation;
import com.bridania.master.modelcore.BooleanColumn;
import com.bridania.master.modelcore.IntegerColumn;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.ModelSchema;
import com.bridania.master.modelcore.TextColumn;
import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.Collection;

public class GeoNotificationTable extends ModelSchema
{
    // Table name
    public static final String TABLE_GEONOTIFICATIONS = "GeoNotifications";

    // Column names
    public static final String C_GEO_NOTIFICATION_ID = "GeoNotificationId";
    public static final String C_RADIUS = "Radius";
    public static final String C_MESSAGE = "Message";
    public static final String C_START_DATE = "StartDate";
    public static final String C_END_DATE = "EndDate";
    public static final String C_LINKING_TYPE_ID = "LinkingTypeId";
    public static final String C_LINKING_ID = "LinkingId";
    public static final String C_MAX_DISPLAY_COUNT = "MaxDisplayCount";
    public static final String C_DISPLAY_COUNT = "DisplayCount";
    public static final String C_DISPLAY_ON_ENTRY = "DisplayOnEntry"; //If true, trigger when you enter the location, else when you leave

    /**
     * Protected, so the instance in use is the SCHEMA constant created in GeoNotification, which
     * is in the same package.
     */
    protected GeoNotificationTable()
    {
        // Add column and map it to a model field
        addColumn(C_GEO_NOTIFICATION_ID, new IntegerColumn(C_GEO_NOTIFICATION_ID));
        addColumn(C_RADIUS, new IntegerColumn(C_RADIUS));
        addColumn(C_MESSAGE, new TextColumn(C_MESSAGE));
        addColumn(C_START_DATE, new IntegerColumn(C_START_DATE));
        addColumn(C_END_DATE, new IntegerColumn(C_END_DATE));
        addColumn(C_LINKING_TYPE_ID, new IntegerColumn(C_LINKING_TYPE_ID));
        addColumn(C_LINKING_ID, new IntegerColumn(C_LINKING_ID));
        addColumn(C_MAX_DISPLAY_COUNT, new IntegerColumn(C_MAX_DISPLAY_COUNT));
        addColumn(C_DISPLAY_COUNT, new IntegerColumn(C_DISPLAY_COUNT));
        // The flag is mapped through a BooleanColumn here, while the table stores it as an
        // INTEGER.
        addColumn(C_DISPLAY_ON_ENTRY, new BooleanColumn(C_DISPLAY_ON_ENTRY));
    }

    @Override
    public String getPrimaryKey()
    {
        return C_GEO_NOTIFICATION_ID;
    }

    @Override
    public Model.ModelType getModelType()
    {
        return Model.ModelType.GEOFENCE;
    }

    @Override
    public Collection<String> getTableNames()
    {
        return Arrays.asList(TABLE_GEONOTIFICATIONS);
    }

    @Override
    public String getCreateTableSql()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE").append(" IF NOT EXISTS ").append(TABLE_GEONOTIFICATIONS).append("(");
        // The id column is the INTEGER PRIMARY KEY, matching getPrimaryKey. IF NOT EXISTS lets the
        // statement run against a database that already has the table.
        builder.append(C_GEO_NOTIFICATION_ID + " INTEGER PRIMARY KEY,");
        builder.append(C_RADIUS + " INTEGER,");
        builder.append(C_MESSAGE + " TEXT,");
        builder.append(C_START_DATE + " INTEGER,");
        builder.append(C_END_DATE + " INTEGER,");
        builder.append(C_LINKING_TYPE_ID + " INTEGER,");
        builder.append(C_LINKING_ID + " INTEGER,");
        builder.append(C_MAX_DISPLAY_COUNT + " INTEGER,");
        builder.append(C_DISPLAY_COUNT + " INTEGER,");
        builder.append(C_DISPLAY_ON_ENTRY + " INTEGER");
        builder.append(")");
        return builder.toString();
    }

    @Override
    public String getTableName()
    {
        return TABLE_GEONOTIFICATIONS;
    }

    @Override
    public Model fromCursor(Cursor cursor)
    {
        GeoNotification geoNotification = new GeoNotification();
        geoNotification.id = getLong(cursor, C_GEO_NOTIFICATION_ID);
        geoNotification.radius = getLong(cursor, C_RADIUS);
        geoNotification.message = getString(cursor, C_MESSAGE);
        geoNotification.startDate = getLong(cursor, C_START_DATE);
        geoNotification.endDate = getLong(cursor, C_END_DATE);
        geoNotification.linkingTypeId = getInt(cursor, C_LINKING_TYPE_ID);
        geoNotification.linkingId = getLong(cursor, C_LINKING_ID);
        geoNotification.maxDisplayCount = getInt(cursor, C_MAX_DISPLAY_COUNT);
        geoNotification.displayCount = getInt(cursor, C_DISPLAY_COUNT);
        geoNotification.displayOnEntry = getBoolean(cursor, C_DISPLAY_ON_ENTRY);
        // The coordinates are looked up only after every column is read, because the lookup
        // depends on linkingTypeId and linkingId.
        LatLng latLng = lookupLatLng(geoNotification);
        geoNotification.latitude = latLng.latitude;
        geoNotification.longitude = latLng.longitude;
        return geoNotification;
    }

    private LatLng lookupLatLng(GeoNotification geoNotification)
    {
        // This is the value returned when the linking type is not 0 or no row matches.
        LatLng latLng = new LatLng(0, 0);
        String sql;
        StringBuilder builder = new StringBuilder();

        // Linking type 0: the coordinates come from the linked location row
        if (geoNotification.linkingTypeId == 0)
        {
            builder.append("SELECT ").append("Latitude").append(", ").append("Longitude").append(" FROM ");
            // For linking id 7, the query selects Latitude and Longitude from the MapLocation
            // table where its primary key equals 7.
            builder.append(MapLocation.SCHEMA.getTableName()).append(" WHERE ").append(MapLocation.SCHEMA.getPrimaryKey()).append("=").append(geoNotification.linkingId);
            sql = builder.toString();

            Cursor cursor = DatabaseHelper.getInstance().rawQuery(sql);
            try
            {
                if (cursor.moveToFirst()) //Should be 1
                {
                    do
                    {
                        // Each row overwrites the previous value, so if more than one row comes
                        // back the last one wins.
                        latLng = new LatLng(getDouble(cursor, "Latitude"),
                                        getDouble(cursor, "Longitude"));
                    } while (cursor.moveToNext());
                }
            } finally
            {
                // Closed in finally so the cursor is released even when reading a column throws.
                cursor.close();
            }
        }

        return latLng;
    }
}
