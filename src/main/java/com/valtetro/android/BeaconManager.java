/*
 * Advertises the signed-in user's numeric id as a Bluetooth LE beacon through one shared instance
 * tied to the application context. start checks that the device can advertise and builds the
 * parsers and transmitter if they do not exist yet. It then encodes the user id into the beacon's
 * major and minor identifiers and starts advertising, and BeaconAdvertiseCallback reports the
 * result. That callback reads the shared transmitter field to confirm the start, and
 * stopAdvertising and isAdvertising use the same transmitter.
 */
package com.valtetro.android;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.valtetro.android.data.User;

import java.util.Arrays;

import org.altbeacon.beacon.Beacon;

public class BeaconManager {

    private Context context;
    private static BeaconManager instance;
    /**
     * Package-visible so BeaconAdvertiseCallback can confirm the start; null until setupAdvertiser
     * runs on a capable device.
     */
    org.altbeacon.beacon.BeaconTransmitter transmitter;
    private org.altbeacon.beacon.BeaconParser iBeaconParser;
    private org.altbeacon.beacon.BeaconParser altBeaconParser;

    // CONSTRUCTORS

    private BeaconManager() {
    }

    private BeaconManager(Context context) {
        this.context = context.getApplicationContext();
        setupAdvertiser();
    }

    ///////////////////////////////////////////////
    // PUBLIC INTERFACE ///////////////////////////
    ///////////////////////////////////////////////

    public static BeaconManager getInstance(Context context) {
        // Only the first caller's context is kept; contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new BeaconManager(context);
        }
        return instance;
    }

    public boolean isAdvertising() {
        return transmitter != null && transmitter.isStarted();
    }

    public boolean isBluetoothLeSupported() {
        // Checks only the API level and the LE feature flag, not whether advertising works or
        // Bluetooth is on; canAdvertise checks those as well.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE));
    }

    public void start(BeaconStartListener startListener) {
        // If the device could not advertise when the instance was built, transmitter is still null
        // here, so it is created now.
        if (canAdvertise()) {
            if (transmitter == null) {
                setupAdvertiser();
            }
            startAdvertising(startListener);
        } else {
            // -1 stands for a device or Bluetooth state that cannot advertise and has no platform
            // code.
            startListener.onFailed(-1);
        }
    }

    public void stopAdvertising() {
        if (canAdvertise()) {
            stopTransmitter();
        }
    }

    ///////////////////////////////////////////////
    // UTILS //////////////////////////////////////
    ///////////////////////////////////////////////

    private void setupAdvertiser() {
        if (canAdvertise()) {
            // Setup iBeacon parser
            iBeaconParser = new org.altbeacon.beacon.BeaconParser()
                    .setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24");

            // Setup AltBeacon parser
            altBeaconParser = new org.altbeacon.beacon.BeaconParser()
                    .setBeaconLayout("m:2-3=beac,i:4-19,i:20-21,i:22-23,p:24-24,d:25-25");

            // Setup transmitter
            org.altbeacon.beacon.BeaconManager.getInstanceForApplication(context).getBeaconParsers().add(iBeaconParser);
            org.altbeacon.beacon.BeaconManager.getInstanceForApplication(context).getBeaconParsers().add(altBeaconParser);
            // The transmitter encodes beacons with iBeaconParser; altBeaconParser is only
            // registered with the library's shared manager.
            transmitter = new org.altbeacon.beacon.BeaconTransmitter(context, iBeaconParser);
            transmitter.setAdvertiseMode(0);
            transmitter.setAdvertiseTxPowerLevel(1);
        }
    }

    private void stopTransmitter() {
        // Stopping is skipped when nothing was built or started, so a second stopAdvertising call
        // does nothing.
        if (transmitter != null && transmitter.isStarted()) {
            transmitter.stopAdvertising();
        }
    }

    private boolean canAdvertise() {
        // All four conditions must hold: API level, LE feature, a 0 result from the library's
        // transmission support check, and an enabled adapter.
        boolean deviceCapable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                && org.altbeacon.beacon.BeaconTransmitter.checkTransmissionSupported(context) == 0
                && ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().isEnabled();

        if (deviceCapable) {
            // Fetching the advertiser is a final probe; any exception it throws marks the device
            // as unable to advertise.
            try {
                ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeAdvertiser();
            } catch (Exception exception) {
                deviceCapable = false;
                Log.d("MenuBase", "****Bluetooth LE advertising unavailable");
            }
        }

        return deviceCapable;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startAdvertising(final BeaconStartListener startListener) {
        Beacon iBeacon;

        User user = new User(context);
        // The stored user id must be a decimal integer string; otherwise parseInt throws
        // NumberFormatException.
        int userId = Integer.parseInt(user.getUserId());

        // Splits the id in decimal: id 123456 gives minor 3456 = 0xd80 and major 12 = 0xc.
        String minor = Integer.toHexString(userId % 10000); // last 4 decimal digits
        String major = Integer.toHexString(userId / 10000); // remaining leading digits

        // pad both identifiers to four hex digits
        if (minor.length() < 4) {
            String prepend = "";
            for (int count = 0; count < 4 - minor.length(); count++) {
                prepend += "0";
            }
            minor = "0x" + prepend + minor;
        } else {
            minor = "0x" + minor;
        }

        if (major.length() < 4) {
            String prepend = "";
            for (int count = 0; count < 4 - major.length(); count++) {
                prepend += "0";
            }

            major = "0x" + prepend + major;
        } else {
            major = "0x" + major;
        }

        // Id1, manufacturer and tx power are fixed; only Id2 and Id3 change per user, and one data
        // field of 0 is attached.
        iBeacon = new org.altbeacon.beacon.Beacon.Builder()
                .setId1("05250916-5C3C-46B8-BC6E-7AB10BAB74B3")
                .setId2(major)
                .setId3(minor)
                .setManufacturer(76)
                .setTxPower(-59)
                .setDataFields(Arrays.asList(0L))
                .build();

        // The start is asynchronous; its result reaches startListener through
        // BeaconAdvertiseCallback.
        transmitter.startAdvertising(iBeacon, new BeaconAdvertiseCallback(this, startListener));
    }

    ////////////////////////////////////////////////
    // FLAGS ///////////////////////////////////////
    ///////////////////////////////////////////////

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean isBluetoothEnabled() {
        // Besides returning the adapter state, this shows a short toast when Bluetooth is off.
        boolean enabled = true;
        if (!((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().isEnabled()) {
            Toast.makeText(context, "Bluetooth not enabled", Toast.LENGTH_SHORT).show();
            enabled = false;
        }
        return enabled;
    }
}
