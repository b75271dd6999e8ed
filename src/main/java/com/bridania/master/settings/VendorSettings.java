package com.bridania.master.settings;

/**
 * The staff parking map: shown when the package gives it a password, switched on by staff who
 * enter that code.
 */
public class VendorSettings extends PreferenceStore {

    public String getAccessCode() { return getText("ParkingMapPassword", ""); }
    public boolean isParkingMapAvailable() { return getAccessCode().length() > 0; }
    public boolean isParkingMapEnabled() { return getBool("ParkingMapEnabled", false); }
    public void toggleParkingMap() { put("ParkingMapEnabled", !isParkingMapEnabled()); }
    public boolean requiresCode() { return getBool("ParkingMapRequiresCode", true); }
    public void setRequiresCode(boolean requires) { put("ParkingMapRequiresCode", requires); }
}
