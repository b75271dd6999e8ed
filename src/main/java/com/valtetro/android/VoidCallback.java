package com.valtetro.android;

/**
 * Allow a callback to be executed.
 * <p/>
 * Basic callback to allow a task to be performed and continued when finished.
 */
public interface VoidCallback {

    /**
     * Takes no arguments and returns nothing, so any result must travel another way.
     */
    public void run();

}
