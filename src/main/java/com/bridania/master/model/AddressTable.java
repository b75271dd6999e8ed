/*
 * Maps rows of the Address table in a local SQLite database to Address model objects. The table
 * supplies its name, id column, model type and CREATE statement. Its constructor registers a typed
 * column descriptor for each field, and fromCursor turns the current cursor row into an Address by
 * reading each column by name. Column names in the CREATE statement, the constructor and
 * fromCursor are matched only as plain strings, so renaming a column means changing it in all
 * three places.
 */
package com.bridania.master.model;

import android.database.Cursor;

import com.bridania.master.modelcore.BooleanColumn;
import com.bridania.master.modelcore.DoubleColumn;
import com.bridania.master.modelcore.LongColumn;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.ModelTable;
import com.bridania.master.modelcore.StringColumn;

import java.util.Arrays;
import java.util.Collection;

public class AddressTable extends ModelTable {

    @Override
    public String getIdColumnName() {
        // The same name becomes the primary-key column in getCreateTableSql, so the key name is
        // defined once.
        return "AddressId";
    }

    @Override
    public String getTableName() {
        return "Address";
    }

    @Override
    public Model.ModelType getModelType() {
        return Model.ModelType.STAGE_ADDRESS;
    }

    @Override
    public String getCreateTableSql() {
        // IF NOT EXISTS lets this run on every start without failing once the table exists. Lat
        // and Long are REAL to match their DoubleColumn descriptors, IsRemoved is an INTEGER
        // holding the boolean, and AddDate is an INTEGER read back as a long.
        return "CREATE TABLE IF NOT EXISTS " + getTableName() + "(" +
                getIdColumnName() + " INTEGER PRIMARY KEY," +
                "StageId INTEGER," +
                "AddressName TEXT," +
                "Address1 TEXT," +
                "Address2 TEXT," +
                "Address3 TEXT," +
                "City TEXT," +
                "Zip TEXT," +
                "StateId INTEGER," +
                "StateAbbr TEXT," +
                "StateName TEXT," +
                "CountryId INTEGER," +
                "CountryAbbr TEXT," +
                "CountryName TEXT," +
                "Lat REAL," +
                "Long REAL," +
                "IsRemoved INTEGER," +
                "AddDate INTEGER," +
                "ExtraA INTEGER," +
                "ExtraB INTEGER," +
                "ExtraC TEXT" +
                ")";
    }

    /**
     * Registers one descriptor for each field that fromCursor reads, under the same name the SQL
     * uses. Each descriptor's type (long, string, double or boolean) matches the getter fromCursor
     * calls for that column.
     */
    public AddressTable() {
        addColumn("StageId", new LongColumn("StageId"));
        addColumn("AddressId", new LongColumn("AddressId"));
        addColumn("AddressName", new StringColumn("AddressName"));
        addColumn("Address1", new StringColumn("Address1"));
        addColumn("Address2", new StringColumn("Address2"));
        addColumn("Address3", new StringColumn("Address3"));
        addColumn("City", new StringColumn("City"));
        addColumn("Zip", new StringColumn("Zip"));
        addColumn("StateId", new LongColumn("StateId"));
        addColumn("StateAbbr", new StringColumn("StateAbbr"));
        addColumn("StateName", new StringColumn("StateName"));
        addColumn("CountryId", new LongColumn("CountryId"));
        addColumn("CountryAbbr", new StringColumn("CountryAbbr"));
        addColumn("CountryName", new StringColumn("CountryName"));
        addColumn("Lat", new DoubleColumn("Lat"));
        addColumn("Long", new DoubleColumn("Long"));
        addColumn("IsRemoved", new BooleanColumn("IsRemoved"));
        addColumn("AddDate", new LongColumn("AddDate"));
    }

    @Override
    public Collection<String> getTableNames() {
        // Lists the single table this model reads, the same name getTableName returns.
        return Arrays.asList("Address");
    }

    @Override
    public Model fromCursor(Cursor cursor) {

        // Reads the row the cursor currently points at. The caller positions the cursor, and
        // nothing here moves it.
        Address address = new Address();

        address.stageId = getLong(cursor, "StageId");
        address.addressId = getLong(cursor, "AddressId");
        address.addressName = getString(cursor, "AddressName");
        address.address1 = getString(cursor, "Address1");
        address.address2 = getString(cursor, "Address2");
        address.address3 = getString(cursor, "Address3");
        address.city = getString(cursor, "City");
        address.zip = getString(cursor, "Zip");
        address.stateId = getLong(cursor, "StateId");
        address.stateAbbr = getString(cursor, "StateAbbr");
        address.stateName = getString(cursor, "StateName");
        address.countryId = getLong(cursor, "CountryId");
        address.countryAbbr = getString(cursor, "CountryAbbr");
        address.countryName = getString(cursor, "CountryName");
        // The SQL names Lat and Long differ from the latitude and longitude fields they fill.
        address.latitude = getDouble(cursor, "Lat");
        address.longitude = getDouble(cursor, "Long");
        address.isRemoved = getBoolean(cursor, "IsRemoved");
        address.addDate = getLong(cursor, "AddDate");

        return address;

    }
}
