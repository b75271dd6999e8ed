/*
 * Callback that startup code invokes once core data loading has finished.
 */
package com.bridania.master.util;

public interface StartupListener {
    void onFinished();
}
