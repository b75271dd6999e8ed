/*
 * Orders Facebook friends by name, ignoring case, by lowercasing both names in the US locale
 * first; e.g. "anna" then sorts before "Bob".
 */
package com.bridania.master.onboarding;

import com.bridania.master.facebook.sharing.FacebookFriend;

import java.util.Comparator;
import java.util.Locale;

class FriendNameComparator implements Comparator<FacebookFriend> {

    final SharingSetupFragment fragment;

    FriendNameComparator(SharingSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(FacebookFriend left, FacebookFriend right) {
        return left.name.toLowerCase(Locale.US).compareTo(
                right.name.toLowerCase(Locale.US));
    }
}
