package com.valtetro.android;

class SectionSeatRowFirstPickerListener implements c.a.a.b_2 {
    final SectionSeatRowActivity activity;

    SectionSeatRowFirstPickerListener(SectionSeatRowActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the newly chosen position as the section index; oldValue is ignored.
     */
    @Override
    public void a(final c.a.a.h view, final int oldValue, final int newValue) {
        activity.sectionIndex = newValue;
    }
}
