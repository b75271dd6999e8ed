/*
 * Keeps the seat picker activity and adds no methods beyond its constructor.
 */
package com.valtetro.android;

class SectionSeatRowPickerCancelListener implements c.a.a.d_2 {
    final SectionSeatRowActivity activity;

    SectionSeatRowPickerCancelListener(SectionSeatRowActivity activity) {
        this.activity = activity;
    }
}
