package com.bridania.master.base;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * A fragment holding child fragments in several containers. Reloading it reloads each child that
 * is Refreshable.
 */
public abstract class MultiContainerFragment extends BaseFragment {

    public Refreshable getRefresher() {
        return new FragmentRefresher(this);
    }

    public void refreshContainers() {
        List<Fragment> children = getChildFragmentManager().getFragments();
        if (children != null) {
            for (Fragment child : children) {
                if (child instanceof Refreshable) {
                    ((Refreshable) child).reload();
                }
            }
        }
    }
}
