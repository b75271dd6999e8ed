/*
 * Receives ranging results for entered regions and reports the first beacon that matches the
 * region to the owner's listener as an entry with its RSSI. It then stops ranging that region, so
 * each ranging session started by RegionMonitorListener yields at most one trigger.
 */
package com.bridania.master.proximity.manager.beacon;

import android.util.Log;

import java.util.Collection;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

class RangeListener implements RangeNotifier
{
    final BeaconRegionManager owner;

    RangeListener(BeaconRegionManager owner)
    {
        this.owner = owner;
    }

    @Override
    public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region)
    {
        if (beacons.size() > 0)
        {
            for (Beacon beacon : beacons)
            {
                if (region.matchesBeacon(beacon))
                {
                    Log.i(BeaconRegionManager.TAG, "Matched beacon with region: " + beacon.toString());
                    // The rule id is the region's unique id, which BeaconRegionManager.addRule
                    // sets from the rule's id.
                    owner.listener.onRuleTriggered(region.getUniqueId(), true, beacon.getRssi());

                    try
                    {
                        Log.i(BeaconRegionManager.TAG, "Stop ranging for beacons in region: " + region.getUniqueId());
                        owner.beaconManager.stopRangingBeaconsInRegion(region);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    break;
                }
            }
        }
    }
}
