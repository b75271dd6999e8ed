/*
 * Loads the venue before a payment method is saved and picks the save path from it. If the venue's
 * useBraintree flag is 1, a Braintree token is fetched for that venue's id. Otherwise the method
 * is saved directly with the constructor's venueId, or with no venue id if that value is not
 * positive. Both paths pass the two held parameters along. A null venue or a REST error closes the
 * loading dialog and shows an error.
 */
package com.valtetro.android;

import com.valtetro.android.data.Venue;
import com.valtetro.android.dialogs.DialogHelper;
import com.valtetro.android.rest.ErrorCallback;

import retrofit.client.Response;

class VenueInfoCallback extends ErrorCallback {

    final PaymentProfileActivity activity;
    final String venueParam;
    final String secondaryParam;
    final long venueId;

    VenueInfoCallback(PaymentProfileActivity activity, String venueParam, String secondaryParam, long venueId) {
        this.activity = activity;
        this.venueParam = venueParam;
        this.secondaryParam = secondaryParam;
        this.venueId = venueId;
    }

    @Override
    public void success(Object object, Response response) {
        Venue venueResponse = (Venue) object;
        handleVenue(venueResponse, response);
    }

    @Override
    public void handleError(String message, boolean showNoPromoCodeAlert) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        DialogHelper.showInfoDialog(activity, message);
    }

    public void handleVenue(Venue venueResponse, Response response) {

        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        if(venueResponse != null) {
            activity.venue = venueResponse;
            // Only the value 1 selects Braintree; 0 or any other value takes the direct-save path.
            if(activity.venue.getUseBraintree() == 1) {
                // This path uses the id from the venue response, not the venueId field.
                activity.fetchBraintreeToken(String.valueOf(activity.venue.getId()), venueParam, secondaryParam);
            } else {
                // A venueId of 0 or below counts as absent and null is sent; for 42 the string 42
                // is sent.
                if(venueId > 0) {
                    // The nonce argument is null because no Braintree tokenizing takes place on
                    // this path.
                    activity.savePaymentMethod(String.valueOf(venueId), venueParam, secondaryParam, null);
                } else {
                    activity.savePaymentMethod(null, venueParam, secondaryParam, null);
                }
            }
        } else {
            // The dialog was already closed at the top of this method, so this check normally
            // finds nothing showing.
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            DialogHelper.showInfoDialog(activity, "Error during retrieving venue info. Please try again.");
        }
    }
}
