/*
 * Caches the five views of a feed row so adapters bind text and images without repeated lookups; a
 * view absent from the row layout stays null.
 */
package com.bridania.master.social.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridania.master.ViewIds;

/**
 * The views of one feed row, looked up once per row.
 */
public class FeedViewHolder {

    public TextView timeView;
    public TextView titleView;
    public TextView captionView;
    public ImageView avatarView;
    public ImageView imageView;

    /**
     * Each cast assumes the layout uses a TextView or ImageView for that id.
     */
    public FeedViewHolder(View view) {
        timeView = (TextView) view.findViewById(ViewIds.feed_time);
        titleView = (TextView) view.findViewById(ViewIds.feed_title);
        captionView = (TextView) view.findViewById(ViewIds.feed_caption);
        avatarView = (ImageView) view.findViewById(ViewIds.feed_avatar);
        imageView = (ImageView) view.findViewById(ViewIds.feed_image);
    }
}
