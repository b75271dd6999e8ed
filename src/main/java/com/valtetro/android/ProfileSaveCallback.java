/*
 * Handles the reply to a profile save. On success it closes the progress dialog if it is showing
 * and writes the new name and email into the activity's user. When the reply's getCardType value
 * is not null, that value becomes the profile photo. It then saves the user, updates the name and
 * email views, reloads the avatar, shows a toast and closes the success dialog. On error it shows
 * a retry dialog driven by ProfileErrorClickListener.
 */
package com.valtetro.android;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valtetro.android.adapters.ImageLoader2;
import com.valtetro.android.data.ReceiptInfo;
import com.valtetro.android.dialogs.DialogHelper;
import com.valtetro.android.rest.ErrorCallback;

import retrofit.client.Response;

class ProfileSaveCallback extends ErrorCallback {
    final AccountInfoActivity activity;
    final Dialog dialog;
    /**
     * When this is not null, a retry from the error dialog runs it instead of resending the name,
     * email and phone.
     */
    final VoidCallback retryAction;
    final Dialog successDialog;
    final String name;
    final String email;
    final String phone;
    final ImageView avatarView;
    ProfileSaveCallback(AccountInfoActivity activity, Dialog dialog, VoidCallback retryAction, Dialog successDialog, String name, String email, String phone, ImageView avatarView) {
        this.activity = activity;
        this.dialog = dialog;
        this.retryAction = retryAction;
        this.successDialog = successDialog;
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.avatarView = avatarView;
    }
    public void handleProfileSaved(ReceiptInfo receiptInfo, Response response) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        activity.user.setUserName(name);
        activity.user.setEmail(email);
        if (receiptInfo.getCardType() != null)
            activity.user.setProfilePhoto(receiptInfo.getCardType());
        activity.user.saveToPreferences(activity);
        ((TextView) activity.findViewById(R.id.email)).setText(email);
        ((TextView) activity.findViewById(R.id.name)).setText(name);
        // imagePath is cleared before the avatar is reloaded from the user's stored profile photo,
        // with user_stub passed as the drawable.
        activity.imagePath = null;
        ImageLoader2.displayImage(activity, activity.user.getProfilePhoto(), avatarView, R.drawable.user_stub);
        Toast.makeText(activity, activity.getString(R.string.profile_updated), Toast.LENGTH_SHORT).show();
        if (successDialog != null)
            successDialog.dismiss();
    }

    @Override
    public void handleError(String errorMessage, boolean isException) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        DialogHelper.showRetryDialog(activity, errorMessage, new ProfileErrorClickListener(this), null);
    }

    @Override
    public void success(Object object, Response response) {
        handleProfileSaved((ReceiptInfo) object, response);
    }

}
