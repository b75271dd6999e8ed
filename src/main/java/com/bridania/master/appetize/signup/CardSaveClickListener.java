/*
 * Routes clicks on the card form's save button to submit and ignores a click from any other view
 * it is attached to.
 */
package com.bridania.master.appetize.signup;

import android.view.View;

import com.bridania.master.ViewIds;

class CardSaveClickListener implements View.OnClickListener {

    final AppetizeCardDetailFragment fragment;

    CardSaveClickListener(AppetizeCardDetailFragment frag){
        this.fragment = frag;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == ViewIds.appetize_card_detail_save_btn) fragment.submit();
    }

}
