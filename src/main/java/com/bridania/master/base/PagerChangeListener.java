/*
 * Passes each page selection to its PagerActivity, calling updateSelectedPage before onPageChanged
 * with the same index; scroll and scroll-state events are ignored.
 */
package com.bridania.master.base;

import android.support.v4.view.ViewPager;

class PagerChangeListener implements ViewPager.OnPageChangeListener {

    final PagerActivity activity;

    PagerChangeListener( PagerActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected( int i ) {
        PagerChangeListener.this.activity.updateSelectedPage( i );
        PagerChangeListener.this.activity.onPageChanged( i );
    }

    @Override
    public void onPageScrolled( int i, float v, int i2 ) {

    }

    @Override
    public void onPageScrollStateChanged( int i ) {

    }
}
