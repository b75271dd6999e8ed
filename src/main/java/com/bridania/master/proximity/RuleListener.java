/*
 * The callback through which a triggered rule id, its entry flag and the proximity reach
 * BeaconManager.
 */
package com.bridania.master.proximity;

public interface RuleListener {
    public void onRuleTriggered(String ruleId, boolean entry, int proximity);

}
