/*
 * Handles the result of the save-card request: success notifies the fragment's host, and failure
 * shows the message as a short toast.
 */
package com.bridania.master.appetize.signup;

import android.widget.Toast;

import com.valtetro.android.rest.ErrorCallback;

import retrofit.client.Response;

class CardSaveCallback extends ErrorCallback<Object> {

    final AppetizeCardDetailFragment fragment;

    CardSaveCallback(AppetizeCardDetailFragment frag){
        this.fragment = frag;
    }

    @Override
    public void success(Object o, Response response) {
        fragment.callback.onCardSaved();
    }

    @Override
    public void handleError(String errorMessage, boolean alreadyHandled) {
        // The message is shown whether or not alreadyHandled is set.
        Toast.makeText(fragment.getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }

}
