package com.bridania.master.facebook;

import com.facebook.model.GraphUser;

/**
 * The signed-in Facebook user as the Graph /me request returns it. The email is present only when
 * the email permission was granted.
 */
public class FacebookAccount {

    public final String id;
    public final String name;
    public final String email;

    public FacebookAccount(GraphUser user) {
        this.id = user.getId();
        this.name = user.getName();
        Object email = user.getProperty("email");
        this.email = email != null ? email.toString() : null;
    }
}
