package com.bridania.master.base;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.widget.ArrayAdapter;

import com.bridania.master.navigation.Tab;

import java.util.List;

/**
 * A screen whose tabs are the action bar's list navigation; choosing one calls onTabSelected.
 */
public abstract class BaseTabActivity extends BaseActivity {

    protected TabAdapter tabAdapter;

    protected void setTabs(List<Tab> tabs) {
        ActionBar actionBar = getSupportActionBar();
        tabAdapter = new TabAdapter(actionBar.getThemedContext(), tabs);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        actionBar.setListNavigationCallbacks(tabAdapter, new TabSelectionListener(this));
    }

    protected abstract void onTabSelected(Tab tab);

    /**
     * The tabs as list navigation items (shown by their titles).
     */
    public static class TabAdapter extends ArrayAdapter<Tab> {

        public TabAdapter(Context context, List<Tab> tabs) {
            super(context, android.R.layout.simple_spinner_dropdown_item, tabs);
        }

        public Tab getTab(int position) {
            return getItem(position);
        }
    }
}
