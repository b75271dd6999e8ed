package com.valtetro.android;

class SectionSeatRowSecondPickerListener implements c.a.a.b_2 {
    final SectionSeatRowActivity activity;

    SectionSeatRowSecondPickerListener(SectionSeatRowActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the newly chosen position as the row index; oldValue is ignored.
     */
    @Override
    public void a(final c.a.a.h view, final int oldValue, final int newValue) {
        activity.rowIndex = newValue;
    }
}
