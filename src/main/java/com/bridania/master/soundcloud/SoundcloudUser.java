package com.bridania.master.soundcloud;

/**
 * The SoundCloud user a track belongs to.
 */
public class SoundcloudUser {
    public String username;
    public String uri;
    public String avatarUrl;
}
