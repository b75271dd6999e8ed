/*
 * Closes a custom dialog when its view is clicked. When finish was requested, it first casts the
 * context to Activity and finishes it, so that case needs an Activity context.
 */
package com.valtetro.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {

    // whether to finish the activity, the activity and the dialog to dismiss
    final boolean finishActivity;
    final Context context;
    final Dialog dialog;

    DialogDismissListener(boolean finish, Context context, Dialog dialog) {
        this.finishActivity = finish;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (finishActivity) {
            ((Activity) context).finish();
        }
        dialog.dismiss();
    }
}
