/*
 * Records the wheel's new index as the level activity's selectedPosition, which
 * LevelNextClickListener reads to pick the level.
 */
package com.valtetro.android;

import widgets.wheel.picker.PickerValueListener;
import widgets.wheel.picker.PickerView;

class LevelWheelChangeListener implements PickerValueListener {
    final LevelActivity activity;

    LevelWheelChangeListener(LevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(PickerView pickerView, int oldValue, int newValue) {
        activity.selectedPosition = newValue;
    }
}
