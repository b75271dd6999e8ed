/*
 * Builds an indeterminate progress dialog showing the refreshing label; the user cannot cancel it,
 * so the code that shows it must dismiss it.
 */
package com.bridania.master.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.bridania.master.StringIds;

public class LoadingDialog extends ProgressDialog {

    private String message;

    public LoadingDialog(Context context){
        super(context);

        message = context.getString(StringIds.pull_to_refresh_refreshing_label);
        this.setMessage(message);
        this.setIndeterminate(true);
        this.setCancelable(false);
    }
}
