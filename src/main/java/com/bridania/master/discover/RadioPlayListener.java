/*
 * Forwards the station to the fragment's onTrackSelected, then moves RadioPlayer's playing
 * position to row i, restoring the play icon on the row that held that position before.
 */
package com.bridania.master.discover;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bridania.master.DrawableIds;
import com.bridania.master.ViewIds;
import com.bridania.master.discover.adapter.PlaybackController;
import com.bridania.master.radio.RadioPlayer;

/**
 * Handles play click actions and resets the previously playing item's button.
 */
class RadioPlayListener implements PlaybackController
{

    final BaseDiscoverFragment fragment;

    RadioPlayListener(BaseDiscoverFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void play(String s, int i, ImageView imageView)
    {
        fragment.callback.onTrackSelected(s);
        int j = RadioPlayer.getPlayingPosition();
        RecyclerView.ViewHolder vh;
        // For example, with row 3 playing and row 5 tapped, row 3 gets play_btn again. A value of
        // -1 or a repeat tap on row 3 skips this, and an off-screen row has no view holder to
        // reset.
        if (j != -1 && j != i)
        {
            vh = fragment.recyclerView.findViewHolderForLayoutPosition(j);
            if (vh != null)
            {
                vh.itemView.findViewById(ViewIds.discover_play_button).setBackgroundResource(DrawableIds.play_btn);
            }
        }
        RadioPlayer.setPlayingPosition(i);
    }
}
