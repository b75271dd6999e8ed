package com.bridania.master.base;

import android.support.v4.view.ViewPager;

import com.bridania.master.analytics.AnalyticsTracker;

/**
 * A screen made of pages. It tracks each selected page itself (FragmentDelegate skips the page
 * fragments of a PagerActivity) and tells the subclass through onPageChanged.
 */
public abstract class PagerActivity extends BaseActivity {

    protected ViewPager pager;
    protected int selectedPage;

    protected void setPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new PagerChangeListener(this));
        updateSelectedPage(pager.getCurrentItem());
    }

    void updateSelectedPage(int page) {
        selectedPage = page;
        AnalyticsTracker.trackScreen(this, getPageName(page));
    }

    public int getSelectedPage() {
        return selectedPage;
    }

    /**
     * The screen name tracked for a page: the page title when the adapter gives one.
     */
    protected String getPageName(int page) {
        CharSequence title = pager != null && pager.getAdapter() != null ? pager.getAdapter().getPageTitle(page) : null;
        return title != null ? title.toString() : getClass().getSimpleName() + " " + page;
    }

    protected void onPageChanged(int page) {
    }
}
