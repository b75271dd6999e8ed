/*
 * Stores map flags and the parking map password under fixed keys.
 */
package com.bridania.master.settings;

import com.bridania.master.ResourceIds;

/**
 * Map settings the package sends.
 */
public class MapReader extends PreferenceStore {

    /**
     * A stored flag wins over the MP_HYBRID_MAP_ENABLED resource.
     */
    public boolean isHybridMapEnabled() { return getBool("HybridMapEnabled", ResourceIds.MP_HYBRID_MAP_ENABLED); }
    public void setHybridMapEnabled(boolean enabled) { put("HybridMapEnabled", enabled); }
    public void setMapPassword(String password) { put("ParkingMapPassword", password); }
}
