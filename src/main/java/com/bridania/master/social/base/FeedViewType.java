package com.bridania.master.social.base;

/**
 * How a social feed screen shows its content: as a web page or as a list of posts.
 */
public enum FeedViewType {
    WEBVIEW,
    LIST
}
