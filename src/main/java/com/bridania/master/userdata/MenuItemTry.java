package com.bridania.master.userdata;

import com.bridania.master.database.Database;

import java.util.List;

/**
 * A menu item the user marked as tried or not ("MenuItemTries" rows).
 */
public class MenuItemTry extends UserDataItem {

    public static final UserDataTable table = new UserDataTable("MenuItemTries", "MenuItemId", "IsTry");

    public MenuItemTry(long id) {
        super(table, id);
    }

    public static List<Long> getAllIds(Database db) {
        return getUnsyncedIds(db, table);
    }

    public long getMenuItemId() {
        return id;
    }

    public boolean isTry() {
        return flag;
    }
}
