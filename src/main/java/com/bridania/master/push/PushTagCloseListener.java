/*
 * Callback the tag fragment uses to end its host screen after saving.
 */
package com.bridania.master.push;

public interface PushTagCloseListener {
    public void close();
}
