package com.valtetro.android;

class SectionSeatRowFirstPickerListener implements widgets.wheel.picker.PickerValueListener {
    final SectionSeatRowActivity activity;

    SectionSeatRowFirstPickerListener(SectionSeatRowActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the newly chosen position as the section index and shows that section's rows, and
     * the seats of the row then chosen; oldValue is ignored.
     */
    @Override
    public void onValueChanged(final widgets.wheel.picker.PickerView view, final int oldValue, final int newValue) {
        activity.sectionIndex = newValue;
        activity.rowAdapter.setRows(activity.sectionAdapter.getSection(newValue).getRows());
        activity.rowAdapter.notifyDataChanged();
        if (activity.rowAdapter.getItemsCount() > 0) {
            activity.rowIndex = Math.min(activity.rowIndex, activity.rowAdapter.getItemsCount() - 1);
            activity.seatAdapter.setSeats(activity.rowAdapter.getRowAt(activity.rowIndex).getSeats());
            activity.seatAdapter.notifyDataChanged();
        }
    }
}
