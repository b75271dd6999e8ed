/*
 * Waits for the first half of a flip to end, then posts a FlipSwapRunnable to frontView's queue.
 * That runnable swaps the faces and plays the second half; showBack tells it which face to reveal.
 */
package com.valtetro.android.flip;

import android.view.animation.Animation;
import android.widget.ImageView;

public final class FlipEndListener implements Animation.AnimationListener {

	private boolean showBack;

	ImageView frontView;
	ImageView backView;

	public FlipEndListener(boolean showBack, ImageView frontView, ImageView backView) {

		this.showBack = showBack;
		this.frontView = frontView;
		this.backView = backView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		frontView.post(new FlipSwapRunnable(showBack, frontView, backView));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
