/*
 * Onboarding page for on-site proximity notifications, defaulting to on. Next with the toggle on
 * first secures fine-location permission. Then, if Bluetooth is off, it shows a dialog whose
 * button handlers receive this fragment. Otherwise handleNext stores the toggle as the proximity
 * preference, logs it and calls the host's onSetupComplete. With the toggle off, Next stores false
 * and completes directly. The permission result re-enters handleNext, so a granted permission
 * still passes through the Bluetooth check.
 */
package com.bridania.master.onboarding;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bridania.master.LayoutIds;
import com.bridania.master.StringIds;
import com.bridania.master.ViewIds;
import com.bridania.master.analytics.AnalyticsTracker;
import com.bridania.master.base.BaseFragment;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.util.BluetoothUtils;
import com.bridania.master.view.FestToggle;

public class OnsiteNotificationSetupFragment extends BaseFragment {

    /**
     * Host callback; its onSetupComplete moves the flow on from this page.
     */
    OnboardingFinishListener listener;

    private FestToggle proximityToggle;

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        listener = getListener(OnboardingFinishListener.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(
                LayoutIds.onboarding_onsite_notification_setup_fragment,
                container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        proximityToggle = (FestToggle) view.findViewById(ViewIds.onboarding_onsite_notification_toggle);
        // Default is on each time the view is built, so Next with no taps runs both the permission
        // and Bluetooth checks.
        proximityToggle.setChecked(true);

        setOnClickListeners(new int[]{ViewIds.onboarding_onsite_notification_next_btn,
                ViewIds.onboarding_onsite_notification_toggle});
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Permission is only needed when the toggle is on; with it off, Next skips straight to
        // handleNext.
        if(id == ViewIds.onboarding_onsite_notification_next_btn){

            if(proximityToggle.isOn() && !hasLocationPermission()){
                requestLocationPermission();
            } else {
                handleNext();
            }

        }else if(id == ViewIds.onboarding_onsite_notification_toggle){

            toggleProximity();

        }else {

            super.onClick(v);
        }
    }

    public void requestLocationPermission(){
        // Guarded so a call while permission is already held does nothing; the code 123 is matched
        // in onRequestPermissionsResult.
        if(!hasLocationPermission()){
            this.requestPermissions(
                    new String[] {
                            Manifest.
                                    permission.ACCESS_FINE_LOCATION},
                    123
            );
        }
    }

    public boolean hasLocationPermission(){
        return (ContextCompat.checkSelfPermission(this.getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    public void onPermissionDenied(){
    }

    /**
     * When the toggle is on but Bluetooth is off, only the dialog is shown: no preference is
     * written and the host is not told, leaving the next step to the dialog's click listeners.
     * Otherwise the preference is written before logging and before onSetupComplete, so the host
     * advances with the setting already saved.
     */
    private void handleNext(){

        if(proximityToggle.isOn() && !BluetoothUtils.isBluetoothEnabled()){

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(StringIds.onsite_bluetooth_message))
                    .setTitle(getString(StringIds.onsite_bluetooth_enable));

            builder.setNegativeButton(getString(StringIds.onsite_bluetooth_enable_cancel),
                    new OnsiteNotificationNegativeClickListener(this));
            builder.setPositiveButton(getString(StringIds.onsite_bluetooth_enable_positive),
                    new BluetoothEnableClickListener(this));

            AlertDialog alertDialog = builder.create();
            alertDialog.show();

        } else {
            if(proximityToggle.isOn()) {
                AppSettings.getAppPreferences().setProximityEnabled(true);
            } else {
                AppSettings.getAppPreferences().setProximityEnabled(false);
            }

            logProximityAnalytics();

            listener.onSetupComplete();
        }
    }

    /**
     * Logs on or off under the proximity category, reading the toggle at the time of the call.
     */
    final void logProximityAnalytics() {
        if(proximityToggle.isOn()) {

            AnalyticsTracker.trackEvent(getActivity(),
                    getString(StringIds.analytics_category_onboarding_proximity),
                    getString(StringIds.analytics_action_on),
                    getString(StringIds.analytics_label_on)
            );

        } else {

            AnalyticsTracker.trackEvent(getActivity(),
                    getString(StringIds.analytics_category_onboarding_proximity),
                    getString(StringIds.analytics_action_off),
                    getString(StringIds.analytics_label_off)
            );
        }
    }

    final void toggleProximity(){

        proximityToggle.setChecked(!proximityToggle.isOn());

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Empty result arrays from a cancelled request fall into the refusal branch.
            case 123:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    handleNext();

                } else {

                    // Unlike the location page, the toggle stays on after a refusal, so the next
                    // tap on Next asks for the permission again.
                    onPermissionDenied();
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }

}
