/*
 * Shows the logged-in screen, advertises a beacon while the screen is visible, and logs the user
 * out on request. onViewCreated wires the logout text to LoggedInClickListener and creates the
 * BeaconListener. onResume starts BeaconManager with that listener when Bluetooth LE is supported
 * and advertising is not already on, and onPause stops advertising. logout clears the user, stops
 * advertising and then tells the host through LogoutCallback.
 */
package com.bridania.master.appetize.login;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridania.master.LayoutIds;
import com.bridania.master.ViewIds;
import com.bridania.master.appetize.base.BaseAppetizeFragment;
import com.valtetro.android.BeaconManager;
import com.valtetro.android.BeaconStartListener;
import com.valtetro.android.data.User;

public class AppetizeLoggedInFragment extends BaseAppetizeFragment {
    static final String logTag = AppetizeLoggedInFragment.class.getSimpleName();

    private TextView logoutButton;
    private LogoutCallback callback;
    private BeaconStartListener beaconListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getHost fails at attach time if the activity does not implement LogoutCallback.
        callback = getHost(LogoutCallback.class);
    }

    public static AppetizeLoggedInFragment newInstance(){
        return new AppetizeLoggedInFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.appetize_logged_in, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logoutButton = (TextView) view.findViewById(ViewIds.appetize_logged_in_logout);
        logoutButton.setOnClickListener(new LoggedInClickListener(this));

        beaconListener = new BeaconListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isAdvertising check stops a second start while advertising is still on.
        // beaconListener is null only before onViewCreated.
        if (BeaconManager.getInstance(getActivity()).isBluetoothLeSupported() && beaconListener != null && !BeaconManager.getInstance(getActivity()).isAdvertising()) {
            Log.d(logTag, "Beacons are supported");
            BeaconManager.getInstance(getActivity()).start(beaconListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Advertising stops on every pause, so leaving the screen or moving the app to the
        // background ends it until the next onResume.
        BeaconManager.getInstance(getActivity()).stopAdvertising();
    }


    public void logout() {
        User.logout(getActivity());
        // Stops advertising before onLogout so that the beacon is already off when the host
        // switches to the login screen.
        BeaconManager.getInstance(getActivity()).stopAdvertising();
        callback.onLogout();
    }
}
