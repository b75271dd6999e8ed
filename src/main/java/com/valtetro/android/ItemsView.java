/*
 * Lets a screen switch its refresh state and load items through a callback.
 */
package com.valtetro.android;

public interface ItemsView {

    void setRefreshing(boolean refreshing);

    void load(ItemsLoadedCallback callback);
}
