/*
 * Runs when the card-entry dialog's button is pressed. It reads the number typed into the
 * chase_credit_card field and lets the item proceed only when CardTypeDetector reports the brand
 * "CHASE". In that case an item with additional items opens its details, a status of 0 shows the
 * unavailable toast, and any other item shows an error dialog. Any other brand shows a card error
 * dialog instead.
 */
package com.valtetro.android.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.valtetro.android.R;
import com.valtetro.android.data.Item;
import com.valtetro.android.dialogs.CardTypeDetector;
import com.valtetro.android.dialogs.DialogHelper;

class ChaseCardDialogListener implements DialogInterface.OnClickListener {
    final MenuFragment menuFragment;
    final Item item;

    ChaseCardDialogListener(MenuFragment fragment, final Item item) {
        this.menuFragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        EditText editText = (EditText) alertDialog.findViewById(R.id.chase_credit_card);
        String cardNumber  = editText.getText().toString();
        if(CardTypeDetector.getCardBrand(cardNumber).equals("CHASE")) {
            if (item.hasAdditionalItems()) {
                menuFragment.openItemDetails(item);
            } else if (item.getStatus() == 0) {
                Toast.makeText(menuFragment.context, R.string.item_unavailable, Toast.LENGTH_SHORT).show();
            } else {
                DialogHelper.showMessageDialog(menuFragment.getContext(),"Meals Error", "Item inactive and has no additional items to it");
            }
        }
        else{
            DialogHelper.showMessageDialog(menuFragment.getContext(),"Chase Card Error", "Typed card is not valid Chase Card");
        }
        // Reached in every branch, after any follow-up dialog or details screen has been started.
        dialog.dismiss();
    }
}
