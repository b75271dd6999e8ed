/*
 * Shows a full-screen dialog with the given message and returns it still showing; the caller has
 * to dismiss it.
 */
package com.valtetro.android.adapters;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.valtetro.android.R;

public class ProgressDialogs {
    public static Dialog showProgressDialog(Context ctx, String message) {
        Dialog dlgOrder = new Dialog(ctx, R.style.full_screen_dialog);
        dlgOrder.setContentView(R.layout.progress_dialog);

        ((TextView) dlgOrder.findViewById(R.id.label_loading)).setText(message);

        // Back presses and outside taps cannot close it.
        dlgOrder.setCancelable(false);
        dlgOrder.show();
        return dlgOrder;
    }
}
