package com.bridania.master;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.krux.androidsdk.aggregator.KruxSegments;

/**
 * Receives the audience segments Krux assigns this user and keeps the latest in the app's
 * preferences (krux/segments).
 */
public class KruxListener implements KruxSegments {

	private static final String TAG = KruxListener.class.getSimpleName();
	static final String PREFS = "krux";
	static final String KEY_SEGMENTS = "segments";

	private final Context context;

	public KruxListener(Context context) {
		this.context = context.getApplicationContext();
	}

	@Override
	public void getSegments(String segments) {
		Log.d(TAG, "Krux segments: " + segments);
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		prefs.edit().putString(KEY_SEGMENTS, segments).apply();
	}
}
