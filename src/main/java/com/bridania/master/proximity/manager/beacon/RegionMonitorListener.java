/*
 * Handles region entry and exit from beacon monitoring. Entry starts ranging so RangeListener can
 * report the matching beacon with its signal strength, and exit reports the rule as left and stops
 * ranging.
 */
package com.bridania.master.proximity.manager.beacon;

import android.os.RemoteException;
import android.util.Log;

import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;

class RegionMonitorListener implements MonitorNotifier
{
    final BeaconRegionManager owner;

    RegionMonitorListener(BeaconRegionManager owner)
    {
        this.owner = owner;
    }

    @Override
    public void didEnterRegion(Region region)
    {
        Log.i(BeaconRegionManager.TAG, "Entered beacon region: " + region.getUniqueId());

        try
        {
            Log.i(BeaconRegionManager.TAG, "Start ranging for beacons");
            // A RemoteException here is only printed, and the entry then produces no trigger
            // because no ranging results arrive.
            owner.beaconManager.startRangingBeaconsInRegion(region);
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void didExitRegion(Region region)
    {
        Log.i(BeaconRegionManager.TAG, "Exited beacon region: " + region.getUniqueId());
        // Exit is reported at once with an RSSI of 0, since the exit callback carries no beacon.
        owner.listener.onRuleTriggered(region.getUniqueId(), false, 0);

        try
        {
            Log.i(BeaconRegionManager.TAG, "Stop ranging for beacons in region: " + region.getUniqueId());
            owner.beaconManager.stopRangingBeaconsInRegion(region);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void didDetermineStateForRegion(int i, Region region)
    {

    }
}
