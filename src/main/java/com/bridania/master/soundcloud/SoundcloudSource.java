package com.bridania.master.soundcloud;

/**
 * Where the songs the player holds came from.
 */
public enum SoundcloudSource {
    ARTIST
}
