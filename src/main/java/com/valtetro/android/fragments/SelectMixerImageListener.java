/*
 * Image loading callback whose four methods all do nothing, so passing it adds no behaviour beyond
 * the loader's own. The fragment reference is stored but not read.
 */
package com.valtetro.android.fragments;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class SelectMixerImageListener implements ImageLoadingListener {
	final SelectMixerFragment fragment;

	SelectMixerImageListener(SelectMixerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

}
