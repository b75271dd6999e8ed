/*
 * Refreshable whose reload asks its MultiContainerFragment to refresh its containers.
 */
package com.bridania.master.base;

class FragmentRefresher implements Refreshable {
    final MultiContainerFragment fragment;
    FragmentRefresher( MultiContainerFragment fragment ) {
        this.fragment = fragment;
    }


    @Override
    public void reload() {
        fragment.refreshContainers();
    }
}
