/*
 * Mutable record of one friend in the sharing strip: the friend, whether their location shows as
 * shared, and how many shared events match, with -1 meaning no shared schedule.
 */
package com.bridania.master.onboarding;

import com.bridania.master.facebook.sharing.FacebookFriend;

public class SharingFriendEntry {

    final SharingSetupFragment owner;

    public FacebookFriend friend;
    public boolean sharingLocation;
    public int sharedEventCount;

    public SharingFriendEntry(SharingSetupFragment owner, FacebookFriend friend, boolean sharingLocation,
                              int sharedEventCount) {
        this.owner = owner;

        this.friend = friend;
        this.sharingLocation = sharingLocation;
        this.sharedEventCount = sharedEventCount;
    }
}
