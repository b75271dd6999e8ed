package com.bridania.master.adapter;

import android.view.View;

/**
 * Tells a SectionedAdapter where a section starts (the item before ranks greater than the next)
 * and builds the header shown there.
 */
public interface SectionHeaderProvider<T> {

    boolean isGreater(T object, T object2);

    View getHeaderView(T item, View reusableView);
}
