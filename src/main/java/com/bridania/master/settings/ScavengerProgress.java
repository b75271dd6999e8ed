package com.bridania.master.settings;

/**
 * The scavenger hunt of this device: started, the items found and whether the prize was taken.
 */
public class ScavengerProgress extends PreferenceStore {

    public boolean isHuntStarted() { return getBool("HuntStarted", false); }
    public void setHuntStarted(boolean started) { put("HuntStarted", started); }
    public boolean isFound(long id) { return getBool("HuntFound_" + id, false); }
    public void setFound(String id, boolean found) { put("HuntFound_" + id, found); }
    public boolean isRedeemed() { return getBool("HuntRedeemed", false); }
    public void setRedeemed(boolean redeemed) { put("HuntRedeemed", redeemed); }
}
