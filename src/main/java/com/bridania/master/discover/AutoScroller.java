package com.bridania.master.discover;

/**
 * Each run shows the current page and then advances, wrapping back to page 0.
 */
class AutoScroller implements Runnable {

    final AutoScrollTask host;

    AutoScroller(AutoScrollTask task)
    {
        this.host = task;
    }

    @Override
    public void run() {
        // Wrap back to the first page after the last one
        if (host.page == host.pager.getAdapter().getCount()) {
            host.page = 0;
        }
        // Advance after the call: this call uses the current page and the next run gets the following one.
        int current = host.page;
        host.pager.setCurrentItem(current, true);
        host.page = current + 1;
    }
}
