/*
 * Onboarding page asking whether to use location, defaulting to on. Continue with the toggle on
 * first makes sure fine-location permission is held, requesting it when missing, and the page
 * advances only once it is granted. With the toggle off, the page advances at once. Every advance
 * logs the toggle's on/off state before calling the host's onStepAdvanced. A denied or cancelled
 * permission request turns the toggle off and keeps the user on the page.
 */
package com.bridania.master.onboarding;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bridania.master.LayoutIds;
import com.bridania.master.StringIds;
import com.bridania.master.ViewIds;
import com.bridania.master.analytics.AnalyticsTracker;
import com.bridania.master.base.BaseFragment;
import com.bridania.master.util.PermissionUtil;
import com.bridania.master.view.FestToggle;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link LocationSetupFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LocationSetupFragment extends BaseFragment {

    /**
     * Host callback; proceed calls its onStepAdvanced.
     */
    private OnboardingActionListener listener;

    private FestToggle locationToggle;

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment LocationSetupFragment.
     */
    public static LocationSetupFragment newInstance() {
        LocationSetupFragment fragment = new LocationSetupFragment();
        return fragment;
    }

    public LocationSetupFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        listener = getListener(OnboardingActionListener.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(
                LayoutIds.onboarding_location_setup_fragment,
                container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        locationToggle = (FestToggle) view.findViewById(ViewIds.location_toggle);
        // Starts switched on each time the view is created, so the default answer is to use
        // location.
        locationToggle.setChecked(true);

        setOnClickListeners(new int[]{ViewIds.location_continue_btn,
                ViewIds.location_continue_btn,
                ViewIds.location_toggle});
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if(id == ViewIds.location_toggle){

            // The toggle's state is only read when continue is tapped, for the permission check
            // and the analytics event.
            locationToggle.setChecked(!locationToggle.isOn());

        } else if(id == ViewIds.location_continue_btn){

            // Example: with the toggle on and no permission, it requests permission and waits for
            // onRequestPermissionsResult. With the toggle on and permission held, or with the
            // toggle off, it logs and advances right away.
            if(locationToggle.isOn()){

                if(PermissionUtil.hasFineLocationPermission(getActivity())){
                    proceed();
                }else{
                    requestLocationPermission();
                }

            } else {

                proceed();
            }

        } else {

            super.onClick(v);
        }
    }

    private void requestLocationPermission(){
        if(!PermissionUtil.hasFineLocationPermission(this.getActivity())){
            // Request code 123 ties this request to the matching case in
            // onRequestPermissionsResult.
            this.requestPermissions(
                    new String[] {
                            Manifest.
                            permission.ACCESS_FINE_LOCATION},
                            123
            );
        }
    }

    /**
     * Logs on or off under the location-services category, using the toggle as it stands when the
     * page is left.
     */
    private void logLocationAnalytics(){

        if(locationToggle.isOn()) {

            AnalyticsTracker.trackEvent(getActivity(),
                    getString(StringIds.analytics_category_onboarding_location_services),
                    getString(StringIds.analytics_action_on),
                    getString(StringIds.analytics_label_on)
            );

        } else {

            AnalyticsTracker.trackEvent(getActivity(),
                    getString(StringIds.analytics_category_onboarding_location_services),
                    getString(StringIds.analytics_action_off),
                    getString(StringIds.analytics_label_off)
            );
        }
    }

    private void proceed(){
        logLocationAnalytics();
        listener.onStepAdvanced();
    }

    /**
     * A grant resumes the continue step. A cancelled request gives empty arrays and is handled
     * like a refusal: the toggle is switched off and a toast is shown. The next continue tap then
     * advances with location off instead of asking again. Other request codes go to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 123:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    proceed();
                } else {
                    locationToggle.setChecked(false);
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }
}
