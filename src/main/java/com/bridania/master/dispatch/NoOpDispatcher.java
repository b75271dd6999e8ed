/*
 * Discards every value; getHandler returns it for sections with no dedicated dispatcher.
 */
package com.bridania.master.dispatch;

class NoOpDispatcher extends BaseDispatcher {

    protected NoOpDispatcher(){}

    @Override
    protected void applyValue(String key, Object value, boolean inIncremental) {
        // Intentionally blank

    }
}
