package com.bridania.master.util;

import android.os.AsyncTask;

/**
 * Use this class instead of the AsyncTask provided by the SDK to have the
 * thread name set automatically. The name will be
 *    SimpleClassName AsyncTask
 *      as in
 *    MyAsyncTask AsyncTask
 *
 */
public abstract class NamedAsyncTask <Params, Progress, Result> extends AsyncTask <Params, Progress, Result> {

	/**
	 * Overriding doInBackground so we can set the Thread name.
	 * Name will be thread-safe since doInBackground is ran on a separate thread.
	 */
	@Override
	protected final Result doInBackground(Params... params) {
		// Pool threads are reused, so the name is set again on every run. It stays on the thread
		// until another task renames it.
		Thread thread = Thread.currentThread();
		// An anonymous subclass has an empty simple name, which gives the name " AsyncTask".
		thread.setName(this.getClass().getSimpleName() + " AsyncTask");
		return runInBackground(params);
	}

	/**
	 * Override this instead of doInBackground
	 */
	protected abstract Result runInBackground(Params... params);
}
