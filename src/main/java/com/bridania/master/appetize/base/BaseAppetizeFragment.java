/*
 * Base class for the flow's fragments. showErrorDialog shows a resource message with an OK button
 * that dismisses the dialog. getHost casts the hosting activity to a required interface and turns
 * a mismatch into a ClassCastException that names both classes.
 */
package com.bridania.master.appetize.base;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;

import com.bridania.master.StringIds;

public class BaseAppetizeFragment extends Fragment {
    public static final String className = BaseAppetizeFragment.class.getSimpleName();

    protected void showErrorDialog(int message) {
        AlertDialog.Builder alertUser = new AlertDialog.Builder(getActivity());
        alertUser.setMessage(message);
        alertUser.setPositiveButton(StringIds.appetize_general_ok,  new DialogDismissListener(this));
        alertUser.show();
    }

    protected <T> T getHost(Class<T> hostClass) {
        try {
            // Class.cast returns null without error when getActivity() is null, for example before
            // attach.
            return hostClass.cast(getActivity());

        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().getClass().getSimpleName() + " must implement " + hostClass.getName());
        }

    }
}
