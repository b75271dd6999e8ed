package com.valtetro.android;

class SectionSeatRowFirstPickerListener implements widgets.wheel.picker.PickerValueListener {
    final SectionSeatRowActivity activity;

    SectionSeatRowFirstPickerListener(SectionSeatRowActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the newly chosen position as the section index; oldValue is ignored.
     */
    @Override
    public void onValueChanged(final widgets.wheel.picker.PickerView view, final int oldValue, final int newValue) {
        activity.sectionIndex = newValue;
    }
}
