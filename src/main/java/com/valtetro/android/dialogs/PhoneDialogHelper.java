/*
 * Builds and shows an alert dialog for entering a phone number, using the phone_dialog layout with
 * a message and a phone-type field filled with startText. OK hands the field's current text to the
 * PhoneInputCallback through PhoneOkClickListener. Cancel calls dialog.cancel(), so the caller's
 * OnCancelListener runs for the Cancel button as well as for other cancels such as back.
 */
package com.valtetro.android.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valtetro.android.R;

public class PhoneDialogHelper {
    public static void showPhoneDialog(Context context, String dialogMessage, PhoneInputCallback callback, DialogInterface.OnCancelListener onCancelListener, String startText) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View phoneDialogView = inflater.inflate(R.layout.phone_dialog, null);
        dialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);

        final EditText phoneEditText = (EditText) phoneDialogView.findViewById(R.id.phone_edit_text);
        phoneEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEditText.setText(startText);

        final TextView message = (TextView) phoneDialogView.findViewById(R.id.dialog_message);
        message.setText(dialogMessage);

        dialogBuilder.setView(phoneDialogView);

        dialogBuilder.setPositiveButton(R.string.okay, new PhoneOkClickListener(callback, phoneEditText));
        dialogBuilder.setNegativeButton(R.string.cancel, new PhoneCancelClickListener());
        // OK only dismisses the dialog, so this listener does not run after an OK click.
        dialogBuilder.setOnCancelListener(onCancelListener);
        dialogBuilder.show();
    }
}
