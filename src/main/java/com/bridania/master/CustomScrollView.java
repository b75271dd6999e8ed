/*
 * ScrollView that keeps the content from resting above a stored offset. setScroll records the
 * offset and jumps there. When a touch ends at or above that offset, or a fling reaches the very
 * top, the view animates back to it.
 */
package com.bridania.master;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
	private boolean flinging = false;
	private int scrollPosition;
	
	public CustomScrollView(Context context) {
		super(context);
	}
	
	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setScroll(int y) {
		scrollPosition = y;
		scrollTo(0, y);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP
				|| ev.getAction() == MotionEvent.ACTION_CANCEL
				|| ev.getAction() == MotionEvent.ACTION_OUTSIDE
				|| ev.getAction() == MotionEvent.ACTION_POINTER_UP) {

			// Example: after setScroll(200), releasing at scrollY 50 glides back to 200, while
			// releasing at 300 leaves the view where it is.
			if (getScrollY() < scrollPosition
					|| getScrollY() == scrollPosition) {
				smoothScrollTo(0, scrollPosition);
			}
		}
		flinging = false;
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (t == 0 && flinging) {
			smoothScrollTo(0, scrollPosition);
		}
	}

	@Override
	public void fling(int velocityY) {
		flinging = true;
		super.fling(velocityY);
	}

}
