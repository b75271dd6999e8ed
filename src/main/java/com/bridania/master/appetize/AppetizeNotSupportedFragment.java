/*
 * Shows a static screen, inflated from a layout, for devices without Bluetooth LE. It keeps no
 * state and sets no listeners, and both the activity and the onboarding root fragment create it
 * through newInstance.
 */
package com.bridania.master.appetize;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bridania.master.LayoutIds;
import com.bridania.master.appetize.base.BaseAppetizeFragment;

public class AppetizeNotSupportedFragment extends BaseAppetizeFragment {

    public static AppetizeNotSupportedFragment newInstance() {
        return new AppetizeNotSupportedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.appetize_not_supported, container, false);
    }
}
