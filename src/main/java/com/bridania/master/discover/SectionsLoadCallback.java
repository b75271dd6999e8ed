package com.bridania.master.discover;

/**
 * Has no methods. The tasks only store it.
 */
public interface SectionsLoadCallback {
}
