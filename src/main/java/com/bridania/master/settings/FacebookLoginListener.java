/*
 * Receives the result of FacebookAccountLoader.load and sets the fragment's isStaffUser flag. It
 * is true only when the account's email equals one fixed address, and false for a null account,
 * null email, any other address, or an error.
 */
package com.bridania.master.settings;

import com.bridania.master.facebook.FacebookAccount;
import com.bridania.master.facebook.FacebookAccountCallback;

class FacebookLoginListener implements FacebookAccountCallback{
	final SettingsFragment fragment;

	FacebookLoginListener(final SettingsFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onAccountLoaded(FacebookAccount account) {
		if(account != null && account.email != null && account.email.equals("staff@festival.example")){
			fragment.isStaffUser  = true;
		}
		else{
			fragment.isStaffUser = false;
		}
	}

	@Override
	public void onError(Exception e) {
		fragment.isStaffUser = false;
	}
}
