package com.bridania.master.discover;

import com.bridania.master.discover.entry.DiscoverEntry;

import java.util.Comparator;

class TitleComparator implements Comparator<DiscoverEntry> {

        final DiscoverViewAllFragment fragment;

        TitleComparator(DiscoverViewAllFragment Fragment)
        {
            this.fragment = Fragment;
        }

        // Case-insensitive, ignores a leading "the ", nulls sort last
        @Override
        public int compare(DiscoverEntry arg0, DiscoverEntry arg1) {
            final String artistName0 = arg0.getTitle();
            final String artistName1 = arg1.getTitle();

            // Two null titles compare equal, so their relative order is left to the sort.
            if (artistName0 == null && artistName1 == null) {
                return 0;
            }
            if (artistName0 == null) {
                return 1;
            }
            if (artistName1 == null) {
                return -1;
            }

            // Only the exact prefixes "the " and "The " are stripped, and "THE " is kept. Example:
            // "The Cure" compares as "cure", which sorts before "the Dandy".
            final String lowerCaseName0 = (artistName0.startsWith("the ") || artistName0.startsWith("The ")) ?
                    artistName0.substring("the ".length()):artistName0;

            final String lowerCaseName1 = (artistName1.startsWith("the ") || artistName1.startsWith("The ")) ?
                    artistName1.substring("the ".length()):artistName1;

            return lowerCaseName0.toLowerCase().compareTo(lowerCaseName1.toLowerCase());
        }

}
