/*
 * Keeps a list of beacon regions, one per rule, and registers them for monitoring with the beacon
 * library once its service is bound. The constructor sets up the parser and scan periods and then
 * binds. onBeaconServiceConnect installs the two notifiers and starts monitoring every queued
 * region, while addRule registers a new region at once only if binding has already finished. On
 * entry, RegionMonitorListener starts ranging; RangeListener then reports the first matching
 * beacon to the listener and stops ranging. The listener, the beacon manager and the logging tag
 * are shared with those two notifier classes.
 */
package com.bridania.master.proximity.manager.beacon;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;
import android.util.Log;

import com.bridania.master.settings.AppSettings;
import com.bridania.master.settings.ConfigReader;
import com.bridania.master.proximity.RuleListener;
import com.bridania.master.proximity.model.BeaconData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;

/**
 * Watches one beacon region per rule and reports matches to the RuleListener. Regions added before
 * binding are queued until the service connects.
 */
public class BeaconRegionManager implements BeaconConsumer
{

    static final String TAG = BeaconRegionManager.class.getSimpleName();
    private Context context;
	/**
	 * These two fields are package-private so RangeListener and RegionMonitorListener can report
	 * triggers and start or stop ranging through them.
	 */
	RuleListener listener;
	BeaconManager beaconManager;
	
	private List<Region> regions;

	public BeaconRegionManager(Context context, RuleListener listener) {
		// Only the application context is kept, and the BeaconConsumer methods below bind and
		// unbind through it.
		this.context = context.getApplicationContext();
		this.listener = listener;
		
		//Regions to watch, one per rule
		regions = new ArrayList<Region> ();
		
		beaconManager = BeaconManager.getInstanceForApplication(context);
		
		//Only parse beacons with this layout
		beaconManager.getBeaconParsers().clear();
		// Clearing first leaves this as the only parser. Its three identifier fields line up with
		// the three identifiers that addRule builds each Region from.
		beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24,d:25-25"));

        // Created only for its effect on the beacon library
        new org.altbeacon.beacon.powersave.BackgroundPowerSaver(context);
		
		//Adjust beacon detection rates
		ConfigReader configReader = AppSettings.getConfig();
        int fgScanTime = configReader.getForegroundScanTime(), fgTimeBetweenScans = configReader.getForegroundTimeBetweenScans();
        int bgScanTime = configReader.getBackgroundScanTime(), bgTimeBetweenScans = configReader.getBackgroundTimeBetweenScans();
        int maxTrackingAge = configReader.getMaxTrackingAge();
		beaconManager.setForegroundScanPeriod(fgScanTime);
		beaconManager.setForegroundBetweenScanPeriod(fgTimeBetweenScans);
		beaconManager.setBackgroundScanPeriod(bgScanTime);
		beaconManager.setBackgroundBetweenScanPeriod(bgTimeBetweenScans);
		// The exit period is set through a static method, so it is not tied to this manager
		// instance.
		BeaconManager.setRegionExitPeriod(maxTrackingAge);

        // Binding comes last, after the parser and scan periods are set. The connection is
        // reported later through onBeaconServiceConnect.
        beaconManager.bind(this);

	}

    public void initialize()
    {

    }

    /*
	 *  Add beacon id to list of target ids
	 *  Start watching it right away if the service is bound
	 */
	public void addRule(BeaconData item)
	{
		//Watch beacon from rule
		Region region = new Region(String.valueOf(item.id), 
                Identifier.fromUuid(UUID.fromString(item.uuid)),
                Identifier.fromInt(item.major),
                Identifier.fromInt(item.minor));

        // Duplicates are decided by Region equality, so adding the same rule twice neither grows
        // the list nor registers it again. Before binding, the region is only queued, and start()
        // registers it once the service connects.
        if (!regions.contains(region))
        {
            regions.add(region);
            if (isBound()) {
                try
                {
                    startRanging(region);
                } catch (RemoteException e)
                {
                    Log.e(TAG, "Error registering region");
                    e.printStackTrace();
                }
            }
        }
	}

    public boolean isBound()
    {
        return beaconManager.isBound(this);
    }

    public void start()
    {
        if (isBound()) {
            try
            {
                // The try surrounds the whole loop, so a RemoteException on one region leaves the
                // regions after it unregistered.
                for (Region region : regions)
                {
                    startRanging(region);
                }
            } catch (RemoteException e)
            {
                Log.e(TAG, "Error unregistering all regions");
                e.printStackTrace();
            }
        }
    }

    private void startRanging(Region region) throws RemoteException
    {
        beaconManager.startMonitoringBeaconsInRegion(region);
    }

	public void removeAllRules()
	{
		// Monitoring must be stopped while the old list is still in place, because
		// stopMonitoringAll walks that list. When unbound, nothing is stopped and the list is
		// simply dropped.
		stopMonitoringAll();

		//Empty set of target beacons
		regions = new ArrayList<Region>();
	}

    /*
	 * 	Stop monitoring all targeted beacons
	 */
    private void stopMonitoringAll() {
    	if (isBound()) {
			try {
				for (Region region : regions) {
					stopMonitoring(region);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
				Log.e(TAG, "Error unregistering all regions");
			}
    	}
    }
    
    /*
     * 	 Stop monitoring particular region
     */
    private void stopMonitoring(Region region) throws RemoteException {
		beaconManager.stopMonitoringBeaconsInRegion(region);
    	// Ranging is stopped as well, since a region that was entered may still be ranging.
    	beaconManager.stopRangingBeaconsInRegion(region);
    }

    public static boolean isEnabled()
    {
        ConfigReader configReader = AppSettings.getConfig();

        return configReader.isBeaconsEnabled();
    }

    @Override
    public void onBeaconServiceConnect()
    {
        // The notifiers are installed before start() so that callbacks for the regions it
        // registers reach them.
        beaconManager.setMonitorNotifier(new RegionMonitorListener(this));
        beaconManager.setRangeNotifier(new RangeListener(this));
        // Rules added before the service was bound are watched from now on.
        start();

    }

    /**
     * This method and the two below satisfy BeaconConsumer by delegating to the stored application
     * context.
     */
    @Override
    public Context getApplicationContext()
    {
        return context;
    }

    @Override
    public void unbindService(ServiceConnection connection)
    {
        context.unbindService(connection);
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection connection, int mode)
    {
        return context.bindService(intent, connection, mode);
    }
}
