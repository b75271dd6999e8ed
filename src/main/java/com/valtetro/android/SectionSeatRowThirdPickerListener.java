/*
 * Records the third picker's new position as the activity's seat index. Unlike the section and row
 * pickers, it refreshes no adapter.
 */
package com.valtetro.android;

class SectionSeatRowThirdPickerListener implements widgets.wheel.picker.PickerValueListener {
    final SectionSeatRowActivity activity;

    SectionSeatRowThirdPickerListener(SectionSeatRowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(final widgets.wheel.picker.PickerView view, final int oldValue, final int newValue) {
        activity.seatIndex = newValue;
    }
}
