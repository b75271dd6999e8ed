/*
 * Formats a card number while it is typed into an EditText. Every change restyles the screen for
 * the detected card type. Each insertion that completes a digit group appends a space. Once the
 * number is full, focus moves to nextView.
 */
package com.valtetro.android;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

class CardNumberFormatWatcher implements TextWatcher {

    final PaymentProfileActivity activity;
    final EditText editText;
    final View nextView;

    CardNumberFormatWatcher(PaymentProfileActivity activity, EditText editText, View nextView) {
        this.activity = activity;
        this.editText = editText;
        this.nextView = nextView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        // update card type
        CardType cardType = CardType.fromNumber(s.toString());
        // This runs on deletions too, so the style follows the number as it shrinks; cardType may
        // be null, which the AMEX check allows for.
        activity.applyCardTypeStyle(cardType);
        // ***AUTO FORMAT CARD NUMBER***
        if (count > 0) {
            // formatting like 0000 0000 0000 0000 (AMEX: 0000 000000 00000)
            if (cardType != null && cardType.equals(CardType.AMEX)) {
                // AMEX uses 4-6-5 groups: a space goes after 4 characters and after 11 (4 digits,
                // a space, 6 digits), and the number is full at 17. The count check above limits
                // this to insertions, so deleting back to 4 does not add a space again.
                if(s.length() == (4) || s.length() == 11) {
                    // The listener is removed while setText runs, because otherwise setText would
                    // call onTextChanged again on this same watcher.
                    editText.removeTextChangedListener(this);
                    String temp = s + " ";
                    editText.setText(temp);
                    // Puts the cursor after the new space so typing continues at the end.
                    editText.setSelection(temp.length());
                    editText.addTextChangedListener(this);
                }
                if(s.length() == 17 && nextView != null) {
                    nextView.requestFocus();
                }
            } else {

                // Other types use 4-4-4-4 groups, with spaces after 4, 9 and 14 characters; the
                // number is full at 19.
                if(s.length() == 4 || s.length() == 9 || s.length() == 14) {
                    editText.removeTextChangedListener(this);
                    String temp = s + " ";
                    editText.setText(temp);
                    editText.setSelection(temp.length());
                    editText.addTextChangedListener(this);
                }
                if(s.length() == 19 && nextView != null) {
                    nextView.requestFocus();
                }
            }
        }


    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
