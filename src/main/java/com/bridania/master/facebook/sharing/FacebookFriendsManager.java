package com.bridania.master.facebook.sharing;

import android.util.Log;

import com.bridania.master.sharing.LocationSharing;
import com.bridania.master.sharing.ScheduleSharing;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the friends list of the open Facebook session. fetchFriends asks the Graph for it and,
 * once it has arrived, syncs the shared locations and schedules of those friends; without a
 * session or network the last list stays.
 */
public final class FacebookFriendsManager {

    private static final String TAG = FacebookFriendsManager.class.getSimpleName();

    private static final List<FacebookFriend> friends = new ArrayList<FacebookFriend>();

    private FacebookFriendsManager() {
    }

    public static void fetchFriends() {
        Session session = Session.getActiveSession();
        if (session == null || !session.isOpened()) {
            return;
        }
        Request.newMyFriendsRequest(session, new Request.GraphUserListCallback() {
            @Override
            public void onCompleted(List<GraphUser> users, Response response) {
                if (response.getError() != null || users == null) {
                    Log.w(TAG, "Friends not fetched: " + response.getError());
                    return;
                }
                setFriends(users);
            }
        }).executeAsync();
    }

    static void setFriends(List<GraphUser> users) {
        final List<String> ids = new ArrayList<String>();
        synchronized (friends) {
            friends.clear();
            for (GraphUser user : users) {
                friends.add(new FacebookFriend(user));
                ids.add(user.getId());
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                LocationSharing.fetchShared(ids);
                ScheduleSharing.getInstance().fetchShared(ids);
            }
        }).start();
    }

    /**
     * A copy the caller may sort.
     */
    public static List<FacebookFriend> getFriends() {
        synchronized (friends) {
            return new ArrayList<FacebookFriend>(friends);
        }
    }
}
