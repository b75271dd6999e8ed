/*
 * Model holding the sharing friend entries, starting with an empty list so callers can add
 * directly.
 */
package com.bridania.master.onboarding;

import com.bridania.master.modelcore.cache.Model2;

import java.util.ArrayList;
import java.util.List;

public class SharingFriendListModel implements Model2 {

    List<SharingFriendEntry> friends;

    {
        this.friends = new ArrayList<SharingFriendEntry>();
    }
}
