package com.valtetro.android;

class SectionSeatRowSecondPickerListener implements widgets.wheel.picker.PickerValueListener {
    final SectionSeatRowActivity activity;

    SectionSeatRowSecondPickerListener(SectionSeatRowActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the newly chosen position as the row index and shows that row's seats; oldValue is
     * ignored.
     */
    @Override
    public void onValueChanged(final widgets.wheel.picker.PickerView view, final int oldValue, final int newValue) {
        activity.rowIndex = newValue;
        activity.seatAdapter.setSeats(activity.rowAdapter.getRowAt(newValue).getSeats());
        activity.seatAdapter.notifyDataChanged();
    }
}
