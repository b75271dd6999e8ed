/*
 * Dialog button handler that finishes the orders fragment's host activity, whichever button it is
 * attached to.
 */
package com.valtetro.android.fragments;

import android.content.DialogInterface;

class OrdersExitDialogListener implements DialogInterface.OnClickListener {
    final CurrentOrdersFragment fragment;

    OrdersExitDialogListener(CurrentOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.getActivity().finish();
    }
}
