package com.valtetro.android;

import android.content.DialogInterface;

class ProfileErrorClickListener implements android.content.DialogInterface.OnClickListener {
    final ProfileSaveCallback profileCallback;
    ProfileErrorClickListener(ProfileSaveCallback profileCallback) {
        this.profileCallback = profileCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A given retryAction takes priority. Otherwise the same name, email and phone are sent
        // again through editProfile.
        if (profileCallback.retryAction != null) {
            profileCallback.retryAction.run();
        } else {
            profileCallback.activity.editProfile(profileCallback.successDialog, profileCallback.name, profileCallback.email, profileCallback.phone);
        }
    }
}
