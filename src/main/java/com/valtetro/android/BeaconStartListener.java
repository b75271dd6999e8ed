/*
 * Result callback for an advertising start; onFailed gets a platform code or -1.
 */
package com.valtetro.android;

public interface BeaconStartListener {

    void onStarted();

    void onFailed(int errorCode);

}
