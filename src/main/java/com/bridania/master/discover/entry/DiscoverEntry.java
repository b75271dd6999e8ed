package com.bridania.master.discover.entry;

/**
 * Anything listed by title in a Discover list.
 */
public interface DiscoverEntry {

    String getTitle();
}
