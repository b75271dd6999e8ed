/*
 * Resets the card form so a new card can be entered. The expiry and card number fields are
 * re-enabled and emptied, and the card number field takes focus. The button row is hidden in
 * favour of the save button, and the soft keyboard opens on the card number field.
 */
package com.valtetro.android;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ResetCardFieldsClickListener implements View.OnClickListener {

    final PaymentProfileActivity activity;

    ResetCardFieldsClickListener(PaymentProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.findViewById(R.id.edit_exp_month)
                .setEnabled(true);
        ((EditText) activity.findViewById(R.id.edit_exp_month))
                .setText("");
        activity.findViewById(R.id.edit_exp_year)
                .setEnabled(true);
        ((EditText) activity.findViewById(R.id.edit_exp_year))
                .setText("");
        activity
                .findViewById(R.id.edit_card_number)
                .setEnabled(true);
        ((EditText) activity
                .findViewById(R.id.edit_card_number))
                .setText("");
        // Focus is requested before showSoftInput, because the input method shows the keyboard for
        // the view that has focus.
        activity
                .findViewById(R.id.edit_card_number)
                .requestFocus();

        // Hiding the button row and showing save puts the screen back into editing mode.
        activity.findViewById(R.id.layout_btn)
                .setVisibility(View.GONE);
        activity.findViewById(R.id.btn_save)
                .setVisibility(View.VISIBLE);

        // Shows the keyboard without waiting for the user to tap the now empty field.
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(
                (EditText) activity
                        .findViewById(R.id.edit_card_number), 0);
    }
}
