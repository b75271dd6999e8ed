/*
 * Formats a card number field as the user types and tracks the detected card type. Each change
 * re-detects the type from the whole text and passes it to the activity. On insertions only, it
 * appends a space after each digit group and moves focus to the next field once the number is
 * complete. The grouping is 4-4-4-4 for any type other than AMEX and 4-6-5 for AMEX.
 */
package com.valtetro.android;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

class CardNumberTextWatcher implements TextWatcher {
    final GuestPaymentActivity activity;
    final EditText cardField;
    final View nextField;

    CardNumberTextWatcher(GuestPaymentActivity activity, EditText cardField, View nextField)
    {
        this.activity = activity;
        this.cardField = cardField;
        this.nextField = nextField;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on deletions too, so the type display also updates when digits are removed.
        CardType creditCardType = CardType.fromNumber(s.toString());
        this.activity.updateCardTypeUi(creditCardType);
        // While typing, insert a space after each digit group and move on once the number is complete
        if (count > 0) {
            if (creditCardType == null || !creditCardType.equals(CardType.AMEX)) {
                // Lengths 4, 9 and 14 are the ends of the first three groups counting earlier
                // spaces; typing the 4th digit turns "1234" into "1234 " with the cursor at the
                // end.
                if (s.length() == 4 || s.length() == 9 || s.length() == 14) {
                    // Removing the watcher stops setText from firing this method again for its own
                    // change.
                    this.cardField.removeTextChangedListener(this);
                    s = s + " ";
                    this.cardField.setText(s);
                    this.cardField.setSelection(s.length());
                    this.cardField.addTextChangedListener(this);
                }
                // 19 characters is 16 digits plus 3 spaces, the full number.
                if (s.length() == 19 && this.nextField != null) {
                    this.nextField.requestFocus();

                }
            } else {
                // AMEX groups end at lengths 4 and 11 ("1234 567890"), and 17 characters is 15
                // digits plus 2 spaces.
                if (s.length() == 4 || s.length() == 11) {
                    this.cardField.removeTextChangedListener(this);
                    s = s + " ";
                    this.cardField.setText(s);
                    this.cardField.setSelection(s.length());
                    this.cardField.addTextChangedListener(this);
                }
                if (s.length() == 17 && this.nextField != null) {
                    this.nextField.requestFocus();

                }
            }
        }
    }

    public void afterTextChanged(Editable s) {
    }
}
