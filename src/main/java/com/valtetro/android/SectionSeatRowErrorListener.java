/*
 * Retries the section, seat and row load when the error dialog reports success, and closes the
 * screen on error.
 */
package com.valtetro.android;

class SectionSeatRowErrorListener implements Callback2 {
    final SectionSeatRowCallback parent;

    SectionSeatRowErrorListener(SectionSeatRowCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        parent.activity.loadSectionSeatRow();
    }

    @Override
    public void onError() {
        parent.activity.finish();
    }
}
