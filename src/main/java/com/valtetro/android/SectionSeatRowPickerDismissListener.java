/*
 * Holds the seat picker activity and declares nothing beyond the constructor that stores it.
 */
package com.valtetro.android;

class SectionSeatRowPickerDismissListener implements c.a.a.d_2 {
    final SectionSeatRowActivity activity;

    SectionSeatRowPickerDismissListener(SectionSeatRowActivity activity) {
        this.activity = activity;
    }
}
