package com.bridania.master.adapter;

import android.view.View;

/**
 * Tells whether a separator goes between two neighbouring items (oldItem is null before the first)
 * and builds it.
 */
public interface SeparatorProvider<T> {

    boolean needsSeparator(T oldItem, T newItem);

    View getSeparatorView(T item, View view);
}
