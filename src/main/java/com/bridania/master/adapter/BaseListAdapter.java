package com.bridania.master.adapter;

import android.widget.BaseAdapter;

/**
 * Base of the festival's list adapters.
 */
public abstract class BaseListAdapter extends BaseAdapter {
}
