/*
 * Second half of a flip. It hides the face that has just turned edge-on, shows the other face,
 * gives it focus and turns it from -90 to 0 degrees over 250 ms, slowing as it goes. Together with
 * the first half (0 to 90 degrees) this makes a half turn that ends on the new face.
 */
package com.valtetro.android.flip;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public final class FlipSwapRunnable implements Runnable {

	private boolean showBack;
	ImageView frontView;
	ImageView backView;

	public FlipSwapRunnable(boolean showBack, ImageView frontView, ImageView backView) {

		this.showBack = showBack;
		this.frontView = frontView;
		this.backView = backView;
	}

	@Override
	public void run() {

		// The pivot is the front view's centre; ItemFlipLayout.onLayout gives both faces the same
		// frame.
		final float centerX = frontView.getWidth() / 2.0f;
		final float centerY = frontView.getHeight() / 2.0f;

		Flip3DAnimation rotation;
		if (showBack) {

			frontView.setVisibility(View.GONE);
			backView.setVisibility(View.VISIBLE);
			backView.requestFocus();
			rotation = new Flip3DAnimation(-90, 0, centerX, centerY);
		} else {

			backView.setVisibility(View.GONE);
			frontView.setVisibility(View.VISIBLE);
			frontView.requestFocus();
			rotation = new Flip3DAnimation(-90, 0, centerX, centerY);
		}

		rotation.setDuration(250);
		// setFillAfter keeps the final 0-degree matrix applied after the animation ends.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new DecelerateInterpolator());

		if (showBack) {

			backView.startAnimation(rotation);
		} else {

			frontView.startAnimation(rotation);
		}
	}
}
