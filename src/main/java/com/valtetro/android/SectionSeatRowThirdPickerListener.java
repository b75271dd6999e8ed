package com.valtetro.android;

class SectionSeatRowThirdPickerListener implements c.a.a.b_2 {
    final SectionSeatRowActivity activity;

    SectionSeatRowThirdPickerListener(SectionSeatRowActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the newly chosen position as the seat index; oldValue is ignored.
     */
    @Override
    public void a(final c.a.a.h view, final int oldValue, final int newValue) {
        activity.seatIndex = newValue;
    }
}
