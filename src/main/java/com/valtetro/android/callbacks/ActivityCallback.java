/*
 * Declares two attach methods: one takes a FlipTarget, the other an AppCompatActivity.
 */
package com.valtetro.android.callbacks;

import android.support.v7.app.AppCompatActivity;

public interface ActivityCallback {

	void attachTarget(FlipTarget flipTarget);

	void attach(AppCompatActivity activity);
}
