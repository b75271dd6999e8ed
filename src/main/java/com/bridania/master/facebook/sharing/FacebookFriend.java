package com.bridania.master.facebook.sharing;

import com.facebook.model.GraphUser;

/**
 * A Facebook friend who also uses the app. The id keys the friend's shared location and schedule.
 */
public class FacebookFriend {

    public final String id;
    public final String name;

    public FacebookFriend(String id, String name) {
        this.id = id;
        this.name = name;
    }

    FacebookFriend(GraphUser user) {
        this(user.getId(), user.getName());
    }

    /**
     * The Graph picture URL of the friend at the given size.
     */
    public String getPictureUrl(int width, int height) {
        return "https://graph.facebook.com/" + id + "/picture?width=" + width + "&height=" + height;
    }
}
