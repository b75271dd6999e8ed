/*
 * Single callback that receives the station string of a chosen track.
 */
package com.bridania.master.discover;

public interface OnTrackSelectedListener {
    public void onTrackSelected(String station);
}
