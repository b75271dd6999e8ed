/*
 * Receives the result of an async track check and shows the bound row's play button when the track
 * is playable, hiding it otherwise.
 */
package com.bridania.master.discover.adapter;

import android.view.View;

import com.bridania.master.radio.TrackCheckListener;

class PlayStateCallback implements TrackCheckListener {

    final DiscoverAdapter adapter;
    final ItemViewHolder holder;

    PlayStateCallback(DiscoverAdapter adapter, ItemViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onPlayStateChanged(boolean isPlayable) {


        if(isPlayable){
            holder.playButton.setVisibility(View.VISIBLE);
        }else{
            holder.playButton.setVisibility(View.GONE);
        }
    }
}
