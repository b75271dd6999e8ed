package com.bridania.master.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * One tab of a TabsPagerAdapter: the fragment class it shows, its tag, title and arguments.
 */
public class TabInfo {

    final Class<? extends Fragment> fragmentClass;
    final String tag;
    final String title;
    final Bundle args;

    public TabInfo(Class<? extends Fragment> fragmentClass, String tag, String title, Bundle args) {
        this.fragmentClass = fragmentClass;
        this.tag = tag;
        this.title = title;
        this.args = args;
    }
}
