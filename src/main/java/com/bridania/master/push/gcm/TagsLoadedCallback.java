/*
 * Receives a notification from FetchTagsTask on the UI thread once tag fetching ends, whether or
 * not it succeeded.
 */
package com.bridania.master.push.gcm;

public interface TagsLoadedCallback {
	void onTagsLoaded();
}
