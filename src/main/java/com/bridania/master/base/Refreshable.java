/*
 * Something that can reload its content on demand, such as FragmentRefresher.
 */
package com.bridania.master.base;

public interface Refreshable {

    public void reload();

}
