/*
 * Callback the adapter uses to start or stop playback for one row.
 */
package com.bridania.master.discover.adapter;

import android.widget.ImageView;

public interface PlaybackController {
    void play(String soundcloudURL, int highlightCellIndex, ImageView playButton);
}
