/*
 * Deferred work that ensureLoggedIn runs after any needed anonymous login.
 */
package com.bridania.master.api;

public interface Task {
    void execute();
}
