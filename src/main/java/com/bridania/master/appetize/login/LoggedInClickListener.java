/*
 * Sends any tap on the view it is set on to the fragment's logout, without checking the view id.
 */
package com.bridania.master.appetize.login;

import android.view.View;

class LoggedInClickListener implements View.OnClickListener {
    final AppetizeLoggedInFragment fragment;

    LoggedInClickListener(AppetizeLoggedInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.logout();
    }
}
