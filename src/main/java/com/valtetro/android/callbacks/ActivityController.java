/*
 * Declares four operations that each take an AppCompatActivity: prepare, prepareAt with an int
 * position, dismiss and refresh.
 */
package com.valtetro.android.callbacks;

import android.support.v7.app.AppCompatActivity;

public interface ActivityController {

	public void prepare(AppCompatActivity activity);

	public void prepareAt(AppCompatActivity activity, int position);

	public void dismiss(AppCompatActivity activity);

	public void refresh(AppCompatActivity activity);
}
