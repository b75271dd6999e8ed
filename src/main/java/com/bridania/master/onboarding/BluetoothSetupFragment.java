/*
 * Onboarding page showing whether Bluetooth is on. Its toggle asks the adapter to switch Bluetooth
 * on, and the next and skip buttons both advance the host flow. The toggle is resynced from the
 * adapter's state each time the page resumes.
 */
package com.bridania.master.onboarding;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bridania.master.LayoutIds;
import com.bridania.master.ViewIds;
import com.bridania.master.base.BaseFragment;
import com.bridania.master.view.FestToggle;

public class BluetoothSetupFragment extends BaseFragment {

    private OnboardingActionListener listener;

    private FestToggle statusToggle;

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        // Next and skip report through this listener's onStepAdvanced.
        listener = getListener(OnboardingActionListener.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.onboarding_bluetooth_setup_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        statusToggle = (FestToggle) view.findViewById(ViewIds.bluetooth_status_btn);
        setOnClickListeners(new int[]{ViewIds.bluetooth_status_btn,
                ViewIds.bluetooth_next_btn,
                ViewIds.bluetooth_skip_btn});
    }

    @Override
    public void onResume(){
        super.onResume();

        if(isBluetoothEnabled()){
        }

        // Resyncs on resume so a Bluetooth change made outside the app, for example in system
        // settings, shows on the toggle.
        refreshStatus();
    }

    private boolean isBluetoothEnabled(){
        return (BluetoothAdapter.getDefaultAdapter().isEnabled());
    }

    /**
     * The status button switches Bluetooth on; next and skip both move on.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.bluetooth_status_btn) {
            if (!isBluetoothEnabled()) {
                // enable() only starts switching Bluetooth on and returns whether that start
                // succeeded. The toggle therefore shows that result rather than the final adapter
                // state until the next refresh.
                statusToggle.setChecked(BluetoothAdapter.getDefaultAdapter().enable());
            } else {
                // When Bluetooth is already on, tapping does not turn it off; it only brings the
                // toggle back in line with the adapter.
                refreshStatus();
            }
        } else if (id == ViewIds.bluetooth_next_btn || id == ViewIds.bluetooth_skip_btn) {
            listener.onStepAdvanced();
        } else {
            super.onClick(v);
        }
    }

    public void refreshStatus(){
        statusToggle.setChecked(isBluetoothEnabled());
    }
}
