/*
 * One LikedArtists row read by artist id: the artist id is the row's primary key, and the like
 * flag comes from the IsLike column. getAllIds returns only rows with Synced=0, not every row.
 */
package com.bridania.master.userdata;

import com.bridania.master.database.Database;

import java.util.List;

/**
 * An artist the user liked or unliked ("LikedArtists" rows).
 */
public class LikedArtist extends UserDataItem {

    public static final UserDataTable table = new UserDataTable("LikedArtists", "ArtistId", "IsLike");

    public LikedArtist(long id) {
        super(table, id);
    }

    public static List<Long> getAllIds(Database db) {
        return getUnsyncedIds(db, table);
    }

    public long getArtistId() {
        return id;
    }

    public boolean isLiked() {
        return flag;
    }
}
