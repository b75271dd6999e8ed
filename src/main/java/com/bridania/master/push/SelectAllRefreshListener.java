/*
 * Connects row toggles to the fragment: each refresh re-syncs the select-all toggle and redraws
 * the rows.
 */
package com.bridania.master.push;

class SelectAllRefreshListener implements RefreshListener{
    final PushTagSelectionFragment fragment;
    SelectAllRefreshListener(PushTagSelectionFragment frag){
        fragment = frag;
    }

    @Override
    public void refresh() {
        fragment.updateSelectAllButton();
    }
}
