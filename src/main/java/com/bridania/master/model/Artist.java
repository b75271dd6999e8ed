/*
 * Holds the five artist columns that ArtistTable.fromCursor copies into its package-private
 * fields. As a DiscoverItem it returns the name as title and the image URL as subtitle.
 */
package com.bridania.master.model;

import com.bridania.master.discover.DiscoverItem;
import com.bridania.master.modelcore.Model;

/**
 * A line-up artist. On Discover the subtitle is the artist's image URL.
 */
public class Artist extends Model implements DiscoverItem {

    public static final ArtistTable table = new ArtistTable();
    /**
     * The same instance as table under a second name, as used by Artist.dao.get in
     * ArtistDetailActivity.
     */
    public static final ArtistTable dao = table;

    long id;
    String name;
    String imageUrl;
    String soundcloudUrl;
    String description;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public ModelType getModelType() {
        return ModelType.ARTIST;
    }

    public String getName() {
        return name;
    }

    public String getSoundcloudUrl() {
        return soundcloudUrl;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getSubtitle() {
        return imageUrl;
    }
}
