package com.bridania.master;

/**
 * Told when the LauncherTask of the splash has finished.
 */
interface LauncherCallback {

	void onFinished();
}
