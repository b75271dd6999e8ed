package com.bridania.master.radio;

/**
 * Told whether an artist's SoundCloud tracks can be played once a TrackCheckTask has looked.
 */
public interface TrackCheckListener {

    void onPlayStateChanged(boolean isPlayable);
}
