package com.bridania.master.base;

/**
 * What a fragment hands its BaseActivity host while it lives (registered in onCreate, unregistered
 * in onDestroy through FragmentDelegate). The host keeps them in registration order.
 */
public interface FragmentCallbacks {
}
