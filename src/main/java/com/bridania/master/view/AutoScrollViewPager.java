/*
 * Advances a view pager one page at a time using a runnable that reposts itself on this view,
 * wrapping from the last page to the first. Auto scroll starts when the view attaches to a window,
 * unless setShouldAutoStart(false) was called before that. Detaching always stops it, so no posted
 * callback outlives the window.
 */
package com.bridania.master.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A view pager that turns to the next page (and from the last back to the first) every paging
 * interval while auto scroll runs.
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * Milliseconds between page turns; the turner reads it on each repost, so a change applies
     * from the next posting on.
     */
    private int pagingInterval = 5000;
    private boolean shouldAutoStart = true;
    private boolean scrolling;

    private final Runnable pageTurner = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (scrolling && adapter != null && adapter.getCount() > 0) {
                // The modulo wraps the index: with 4 pages, item 3 goes to (3+1)%4 = 0, with the
                // smooth animation.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            // Rechecked so the chain ends once stopAutoScroll clears the flag; an empty or missing
            // adapter only skips a turn and keeps the timer alive.
            if (scrolling) {
                postDelayed(this, pagingInterval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShouldAutoStart(boolean shouldAutoStart) {
        this.shouldAutoStart = shouldAutoStart;
    }

    public void setPagingInterval(int pagingInterval) {
        this.pagingInterval = pagingInterval;
    }

    public void startAutoScroll() {
        // Clearing any pending turner first keeps repeated starts from running two chains at once,
        // which would double the paging speed.
        removeCallbacks(pageTurner);
        scrolling = true;
        postDelayed(pageTurner, pagingInterval);
    }

    public void stopAutoScroll() {
        scrolling = false;
        removeCallbacks(pageTurner);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shouldAutoStart) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
