package com.bridania.master.social;

/**
 * One post of a social feed: its link, author, caption, images and counts.
 */
public class FeedItem {

    public String url;
    public String title;
    public String caption;
    public String profilePictureUrl;
    public String imageUrl;
    public int likeCount;
    public int commentCount;
    /** Milliseconds since the epoch. */
    public long createdTime;
}
