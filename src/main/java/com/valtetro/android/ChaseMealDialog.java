/*
 * Wraps an alert dialog that shows an inflated layout with OK and Cancel buttons wired to the
 * caller's listeners. The constructor builds the dialog at once, so show only displays the
 * existing one.
 */
package com.valtetro.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

public class ChaseMealDialog {

    private Context context;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private AlertDialog dialog;

    // CONSTRUCTORS

    public ChaseMealDialog(Context context, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        this.context = context;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;

        createDialog();
    }

    ///////////////////////////////////////////////
    // PUBLIC INTERFACE ///////////////////////////
    ///////////////////////////////////////////////

    public void show() {
        if (this.dialog != null) {
            dialog.show();
        }
    }

    ///////////////////////////////////////////////
    // UTILS //////////////////////////////////////
    ///////////////////////////////////////////////

    public void createDialog() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no parent, the layout_ attributes on the layout's root element are not applied.
        View layout = inflater.inflate(R.layout.chase_meal_dialog, null);

        dialog = new AlertDialog.Builder(context)
            .setPositiveButton("OK", positiveListener)
            .setNegativeButton("Cancel", negativeListener)
            .setView(layout)
            .create();

        // Touching outside cancels the dialog without calling either button listener.
        dialog.setCanceledOnTouchOutside(true);
    }
}
