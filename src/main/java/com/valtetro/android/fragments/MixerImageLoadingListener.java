/*
 * Image loading callback tied to one mixer row's progress spinner. The mixer adapter creates it
 * after making the spinner visible, so only the end states need to act.
 */
package com.valtetro.android.fragments;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class MixerImageLoadingListener implements ImageLoadingListener {
	final MixerAdapter adapter;
	final ProgressBar progressBar;

	MixerImageLoadingListener(MixerAdapter adapter, ProgressBar progressBar) {
		this.adapter = adapter;
		this.progressBar = progressBar;
	}

	/**
	 * Nothing happens at start because the spinner is already showing.
	 */
	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	// The spinner is hidden once loading has ended in any way.
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		this.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		this.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		this.progressBar.setVisibility(View.GONE);
	}
}
