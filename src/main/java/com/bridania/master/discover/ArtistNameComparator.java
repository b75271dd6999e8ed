/*
 * Orders artists for sorting by name, comparing lowercased names after dropping a leading "the "
 * or "The "; a name starting with any other casing of the article keeps it. Example: "The Beatles"
 * becomes "beatles" and "abba" stays "abba", so compare returns a positive value and "abba" sorts
 * first.
 */
package com.bridania.master.discover;

import com.bridania.master.model.Artist;

import java.util.Comparator;

class ArtistNameComparator implements Comparator<Artist> {

    final DiscoverViewAllFragment fragment;

    ArtistNameComparator(DiscoverViewAllFragment fragment)
    {
        this.fragment = fragment;
    }

    // Case-insensitive, ignores a leading "the ", nulls sort last
    @Override
    public int compare(Artist arg0, Artist arg1) {
        final String artistName0 = arg0.getName();
        final String artistName1 = arg1.getName();

        if (artistName0 == null && artistName1 == null) {
            return 0;
        }
        if (artistName0 == null) {
            return 1;
        }
        if (artistName1 == null) {
            return -1;
        }

        // substring(4) removes the article and its trailing space, so "The Who" compares as "who".
        final String strippedName0 = (artistName0.startsWith("the ") || artistName0.startsWith("The ")) ?
                                        artistName0.substring("the ".length()):artistName0;

        final String strippedName1 = (artistName1.startsWith("the ") || artistName1.startsWith("The ")) ?
                                        artistName1.substring("the ".length()):artistName1;

        return strippedName0.toLowerCase().compareTo(strippedName1.toLowerCase());
    }
}
