/*
 * Callback the tag adapter fires after each row toggle.
 */
package com.bridania.master.push;

public interface RefreshListener {
    public void refresh();
}
