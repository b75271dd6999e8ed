/*
 * Describes the "Artists" table for the model layer and runs the artist queries. The constructor
 * registers nine columns, getCreateTableSql creates them, fromCursor turns a row into an Artist
 * and the query methods pass SQL to load. Only five columns reach the Artist; IsFeatured,
 * LikeCount, SortOrder and IsRemoved serve as filters and sort keys in the queries.
 */
package com.bridania.master.model;

import android.database.Cursor;

import com.bridania.master.modelcore.BooleanColumn;
import com.bridania.master.modelcore.IntegerColumn;
import com.bridania.master.modelcore.LongColumn;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.StringColumn;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * The "Artists" rows of the package, and the Discover queries over them. LikeCount is the number
 * of festival-goers who liked the artist.
 */
public class ArtistTable extends QueryTable {

    ArtistTable() {
        addColumn("ArtistId", new LongColumn("ArtistId"));
        addColumn("ArtistName", new StringColumn("ArtistName"));
        addColumn("ImageUrl", new StringColumn("ImageUrl"));
        addColumn("SoundcloudUrl", new StringColumn("SoundcloudUrl"));
        addColumn("Description", new StringColumn("Description"));
        addColumn("IsFeatured", new BooleanColumn("IsFeatured"));
        addColumn("LikeCount", new IntegerColumn("LikeCount"));
        addColumn("SortOrder", new IntegerColumn("SortOrder"));
        addColumn("IsRemoved", new BooleanColumn("IsRemoved"));
    }

    @Override
    public String getIdColumnName() {
        return "ArtistId";
    }

    @Override
    public String getTableName() {
        return "Artists";
    }

    @Override
    public Collection<String> getTableNames() {
        return Arrays.asList("Artists");
    }

    @Override
    public Model.ModelType getModelType() {
        return Model.ModelType.ARTIST;
    }

    @Override
    public String getCreateTableSql() {
        // The DEFAULT 0 columns make a row inserted without them unfeatured, with no likes, at
        // SortOrder 0 and not removed.
        return "CREATE TABLE IF NOT EXISTS " + getTableName() + "(" +
                "ArtistId INTEGER PRIMARY KEY," +
                "ArtistName TEXT," +
                "ImageUrl TEXT," +
                "SoundcloudUrl TEXT," +
                "Description TEXT," +
                "IsFeatured INTEGER DEFAULT 0," +
                "LikeCount INTEGER DEFAULT 0," +
                "SortOrder INTEGER DEFAULT 0," +
                "IsRemoved INTEGER DEFAULT 0" +
                ")";
    }

    @Override
    public Model fromCursor(Cursor cursor) {
        Artist artist = new Artist();
        artist.id = getLong(cursor, "ArtistId");
        artist.name = getString(cursor, "ArtistName");
        artist.imageUrl = getString(cursor, "ImageUrl");
        artist.soundcloudUrl = getString(cursor, "SoundcloudUrl");
        artist.description = getString(cursor, "Description");
        return artist;
    }

    public Artist get(long artistId) {
        // The id is bound as a string parameter. ArtistId is the primary key, so at most one row
        // comes back, and no row gives null.
        List<Artist> artists = load("SELECT * FROM Artists WHERE ArtistId=?", String.valueOf(artistId));
        return artists.isEmpty() ? null : artists.get(0);
    }

    /**
     * The featured artists in their sort order.
     */
    public List<Artist> getFeatured(boolean excludeRemoved) {
        // visible(excludeRemoved) supplies the rest of the WHERE clause. Ties in SortOrder fall
        // back to ArtistName, so two artists at SortOrder 0 appear alphabetically.
        return load("SELECT * FROM Artists WHERE IsFeatured=1 AND " + visible(excludeRemoved) + " ORDER BY SortOrder, ArtistName");
    }

    /**
     * The featured artists, in random order when shuffled.
     */
    public List<Artist> getFeatured(String appId, boolean excludeRemoved, boolean shuffle) {
        // With shuffle, ORDER BY RANDOM() gives a new order on each call; without it the order
        // matches the one-argument getFeatured.
        return load("SELECT * FROM Artists WHERE IsFeatured=1 AND " + visible(excludeRemoved)
                + (shuffle ? " ORDER BY RANDOM()" : " ORDER BY SortOrder, ArtistName"));
    }

    /**
     * The artists someone liked, most liked first.
     */
    public List<Artist> getMostLiked(String appId, boolean excludeRemoved) {
        // LikeCount>0 leaves out artists at the default 0. Equal counts are ordered by name: for
        // counts 12, 5, 5, the two fives come out alphabetically.
        return load("SELECT * FROM Artists WHERE LikeCount>0 AND " + visible(excludeRemoved) + " ORDER BY LikeCount DESC, ArtistName");
    }

    /**
     * The whole line-up in its sort order.
     */
    public List<Artist> getLineup() {
        // Filters IsRemoved=0 directly instead of going through visible, so removed artists never
        // appear here.
        return load("SELECT * FROM Artists WHERE IsRemoved=0 ORDER BY SortOrder, ArtistName");
    }
}
