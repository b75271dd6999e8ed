/*
 * Toggles SoundCloud playback for one discover row. A tap on the row whose artist is already
 * playing stops the player and shows the play icon; any other tap starts a resolve task for the
 * artist and shows the pause icon at once, before any track is found. Either way the
 * PlaybackController is told the URL (null to stop) and the row position.
 */
package com.bridania.master.discover.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bridania.master.DrawableIds;
import com.bridania.master.ViewIds;
import com.bridania.master.discover.DiscoverItem;
import com.bridania.master.model.Artist;
import com.bridania.master.modelcore.Model;
import com.bridania.master.radio.RadioPlayer;
import com.bridania.master.util.AppContext;
import com.bridania.master.util.BluetoothUtils;

class PlayButtonListener implements View.OnClickListener {

    final DiscoverAdapter adapter;
    final DiscoverItem item;
    final ItemViewHolder holder;
    final int position;

    PlayButtonListener(DiscoverAdapter adapter, DiscoverItem item, ItemViewHolder holder, int position)
    {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // This must run before the resolve task is created, since its constructor copies
        // adapter.soundcloudUrl; for a non-artist item the value from an earlier bind or click
        // stays in place.
        if(item.getModelType().equals(Model.ModelType.ARTIST)){
            Artist artist = ((Artist)item);
            artist.getSoundcloudUrl();
            adapter.soundcloudUrl = artist.getSoundcloudUrl();
        }


        // Toggle: stop if this artist is already playing, otherwise resolve and play
        if(RadioPlayer.getInstance(AppContext.getContext()).isPlaying() && RadioPlayer.getCurrentSoundcloudUrl().equals(adapter.soundcloudUrl)){
            RadioPlayer.getInstance(AppContext.getContext()).setPlaying(false);
            holder.playButton.setBackgroundResource(DrawableIds.play_btn);
            adapter.playbackController.play(null, position, (ImageView)v.findViewById(ViewIds.discover_play_button));
        }else{
            BluetoothUtils.executeTask(new SoundcloudResolveTask(adapter, v.getContext()));
            holder.playButton.setBackgroundResource(DrawableIds.pause_btn);
            adapter.playbackController.play(adapter.soundcloudUrl, position, (ImageView) v.findViewById(ViewIds.discover_play_button));
        }
    }
}
