/*
 * Shows two stacked image faces in a square under a progress ring and flips between the items of a
 * list as the ring turns. setItems puts the first item on the front face and starts the ring. At
 * the ring's halfway tick the next item's image is loaded into the hidden face. At its finishing
 * tick showItem advances currentItem and flips, and then the ring is reset. A flip runs in two
 * parts: animateFlip turns the visible face from 0 to 90 degrees, then FlipEndListener and
 * FlipSwapRunnable bring in the other face. showingBack records which face is shown or coming in,
 * and it changes as the first half starts.
 */
package com.valtetro.android.flip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import com.valtetro.android.R;
import com.valtetro.android.adapters.ImageLoader2;
import com.valtetro.android.data.Item;

import java.util.List;

/**
 * Flips between the images of consecutive items. Also takes care of a countdown
 * progress ring
 * 
 */
public class ItemFlipLayout extends RelativeLayout implements TimerTickListener {

	/**
	 * Null until the first showItem; showItem uses this to tell the first item apart from later
	 * ones.
	 */
	private Item currentItem;
	private List<Item> items;

	private static double halfFlipRatio = 0.5;
	private static double flipScaleFactor = 3.0;

	// progress view
	private ProgressRingView progressView;

	// image views
	private FlipImageView frontView;
	private FlipImageView backView;
	boolean showingBack;

	public Item getCurrentItem() {

		return currentItem;
	}

	private void loadImage(String url, FlipImageView imageView) {

		// A null url and an empty url both reach ImageLoader2 as null, with event_stub passed as
		// the stub drawable.
		if (url == null || url.length() <= 0) {

			ImageLoader2.displayImage(getContext(), null, imageView, R.drawable.event_stub);
		} else {
			ImageLoader2.displayImage(getContext(), url, imageView, R.drawable.event_stub);

		}
	}

	/**
	 * Sets the items to cycle through and shows the first one
	 */
	public void setItems(List<Item> items) {

		// The list is kept by reference. currentItem is not cleared, so on a later call showItem
		// flips and carries on from currentItem's place in the new list.
		this.items = items;
		showItem(false);
	}

	private void toggleFace() {

		if (showingBack) {

			animateFlip(0, 90);
			showingBack = !showingBack;
		} else {

			animateFlip(0, 90);
			showingBack = !showingBack;
		}
	}

	private void animateFlip(float start, float end) {

		// This uses integer division of getWidth, so a width of 301 px puts the pivot at 150.
		final float centerX = frontView.getWidth() / 2;
		final float centerY = frontView.getHeight() / 2;
		Flip3DAnimation anmatin = new Flip3DAnimation(start, end, centerX, centerY);

		anmatin.setDuration(250);
		anmatin.setFillAfter(true);
		anmatin.setInterpolator(new AccelerateInterpolator());
		// The visible face turns away; the listener is told which face comes next.
		anmatin.setAnimationListener(new FlipEndListener(!showingBack, frontView, backView));

		// Whichever face is visible now is animated, because showingBack has not yet been toggled
		// at this point.
		if (showingBack) {

			backView.startAnimation(anmatin);
		} else {

			frontView.startAnimation(anmatin);
		}
	}

	private Item nextItem() {

		Item nextItem = null;
		if (items == null || items.size() == 0) {

			return null;
		}
		if (currentItem == null) {

			nextItem = items.get(0);
		} else {

			// indexOf matches by equals and returns the first match. An item that is not found
			// gives -1, so the walk restarts at 0. With 3 items and the current one at index 2,
			// the index becomes 3 and wraps to 0.
			int index = items.indexOf(currentItem);
			index += 1;
			if (index >= items.size()) {

				index = 0;
			}
			nextItem = items.get(index);
		}
		return nextItem;
	}

	@SuppressWarnings("unused")
	private void showItem(boolean flipValue) {

		if (items == null || items.size() == 0) {

			return;
		}
		Item item = nextItem();
		// firstItem must be read before currentItem is replaced. The first item loads straight
		// onto the front face and starts the ring. Later items are already in the hidden face from
		// the halfway tick, so they only need the flip.
		boolean firstItem = currentItem == null;
		currentItem = item;
		if (firstItem) {

			if (currentItem.getImages() != null && currentItem.getImages().size() > 0) {

				loadImage(currentItem.getImages().get(0).getImage(), frontView);
			} else {

				loadImage(null, frontView);
			}

			// start schedules a timer only once, so later items never start a second one.
			progressView.start();
		} else {

			toggleFace();
		}
	}

	/**
	 * Called by the progress ring view
	 */
	@Override
	public void onTick(TimerTick tick) {

		// finished
		if (tick == TimerTick.TimerTickFinishing) {

			// The item picked here is the one preloaded at halfway, since both come from nextItem
			// with the same list and currentItem. reset then clears the angle and flags so the
			// next turn can fire both ticks again.
			showItem(true);
			progressView.reset();
		} else if (tick == TimerTick.TimerTickHalfWay) {

			Item item = nextItem();
			// Null only when the list is missing or empty.
			if (item == null) {

				return;
			}
			FlipImageView imageForHiding = null;
			// The hidden face gets the next image.
			if (showingBack) {

				imageForHiding = frontView;
			} else {

				imageForHiding = backView;
			}

			if (item.getImages() != null && item.getImages().size() > 0) {

				loadImage(item.getImages().get(0).getImage(), imageForHiding);
			} else {

				loadImage(null, imageForHiding);
			}

			// Kept GONE so the new image stays hidden until FlipSwapRunnable reveals this face.
			imageForHiding.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean shouldDelayChildPressedState() {

		return false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Only the sizes count, not the spec modes; 400 x 300 gives a 300 x 300 square.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		final int shortestSide = Math.min(width, height);

		setMeasuredDimension(shortestSide, shortestSide);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		final int count = getChildCount();

		final int parentLeft = getPaddingLeft();
		final int parentRight = r - l - getPaddingRight();

		final int parentTop = getPaddingTop();
		final int parentBottom = b - t - getPaddingBottom();

		Rect viewframe = new Rect(parentLeft, parentTop, parentRight, parentBottom);

		for (int a = 0; a < count; a++) {

			View child = getChildAt(a);
			// GONE children are not laid out, so the hidden face keeps its earlier bounds.
			if (child.getVisibility() != GONE) {

				// The ring fills the padded frame; 300 px wide with 10 px padding on each side
				// gives 10 to 290.
				if (child == progressView) {

					final int destWidth = viewframe.right - viewframe.left;
					final int destHeight = viewframe.bottom - viewframe.top;

					final int left = viewframe.left;
					final int top = viewframe.top;

					child.layout(left, top, left + destWidth, top + destHeight);
				} else {

					// Each face is inset by ringInset on every side; when it is 0 the faces share
					// the ring's frame.
					int minusDim = ProgressRingView.ringInset;

					child.layout(viewframe.left + minusDim, viewframe.top + minusDim, viewframe.right - minusDim,
							viewframe.bottom - minusDim);
				}
			}
		}
	}

	protected ItemFlipLayout() {
		super(null);
	}

	/**
	 * Inflated from a layout: the two faces, the back one hidden, under the progress ring that
	 * drives the flips.
	 */
	public ItemFlipLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		frontView = new FlipImageView(context);
		backView = new FlipImageView(context);
		backView.setVisibility(View.GONE);
		progressView = new ProgressRingView(context);
		progressView.setTimerTickListener(this);
		addView(frontView);
		addView(backView);
		// Added last, so the ring draws above both faces.
		addView(progressView);
	}
}
