/*
 * Looks up the Tab at an action-bar navigation position in the activity's tabAdapter and passes it
 * to onTabSelected; returning true marks the event as handled.
 */
package com.bridania.master.base;

import android.support.v7.app.ActionBar;

import com.bridania.master.navigation.Tab;

class TabSelectionListener implements ActionBar.OnNavigationListener
{
    final BaseTabActivity activity;

    TabSelectionListener( BaseTabActivity activity ) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected( int position, long id ) {
        Tab tab = activity.tabAdapter.getTab( position );

        activity.onTabSelected( tab );

        return true;
    }
}
