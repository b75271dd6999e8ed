/*
 * Holds one track's data as its setters fill it in. The title and stream URL can be read back
 * through getters.
 */
package com.bridania.master.soundcloud;

import java.util.Date;

/**
 * One SoundCloud track as the resolve call lists it. The duration is in seconds.
 */
public class SoundcloudSong {

    /**
     * Final and created together with the song, so it is never null and its public fields are
     * filled in place.
     */
    public final SoundcloudUser user = new SoundcloudUser();

    private long id;
    private int duration;
    private String title;
    private String streamUrl;
    private String artworkUrl;
    private int popularity;
    /**
     * Keeps the Date reference it is given; the setter does not copy it.
     */
    private Date createdAt;
    private String description;

    public void setId(long id) {
        this.id = id;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public void setArtworkUrl(String artworkUrl) {
        this.artworkUrl = artworkUrl;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
