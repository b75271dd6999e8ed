package com.bridania.master.base;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;

/**
 * List counterpart of BaseFragment: host callbacks and screen tracking through a FragmentDelegate.
 */
public abstract class BaseListFragment extends ListFragment implements View.OnClickListener, FragmentCallbacks {

    private final FragmentDelegate delegate = new FragmentDelegate(this, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    public void onDestroy() {
        delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Whether the list loads further pages as it scrolls; not by default.
     */
    public boolean isPagingEnabled() {
        return false;
    }

    public <T> T getActivityCallback(Class<T> c) {
        return delegate.castHost(c);
    }

    public void registerClickIds(int... ids) {
        delegate.setClickListenersByIds(this, ids);
    }
}
