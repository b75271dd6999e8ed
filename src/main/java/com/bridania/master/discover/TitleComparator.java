/*
 * Orders discover entries by title with the same rules as the artist name comparator: a null title
 * goes after any non-null one, a leading "the " or "The " is removed, and the rest is compared
 * lowercased.
 */
package com.bridania.master.discover;

import com.bridania.master.discover.entry.DiscoverEntry;

import java.util.Comparator;

class TitleComparator implements Comparator<DiscoverEntry> {

        final DiscoverViewAllFragment fragment;

        TitleComparator(DiscoverViewAllFragment fragment)
        {
            this.fragment = fragment;
        }

        // Case-insensitive, ignores a leading "the ", nulls sort last
        @Override
        public int compare(DiscoverEntry arg0, DiscoverEntry arg1) {
            final String title0 = arg0.getTitle();
            final String title1 = arg1.getTitle();

            if (title0 == null && title1 == null) {
                return 0;
            }
            if (title0 == null) {
                return 1;
            }
            if (title1 == null) {
                return -1;
            }

            // Only those two casings are stripped; "THE End" keeps its article and compares as
            // "the end", while "The End" compares as "end".
            final String strippedTitle0 = (title0.startsWith("the ") || title0.startsWith("The ")) ?
                    title0.substring("the ".length()):title0;

            final String strippedTitle1 = (title1.startsWith("the ") || title1.startsWith("The ")) ?
                    title1.substring("the ".length()):title1;

            return strippedTitle0.toLowerCase().compareTo(strippedTitle1.toLowerCase());
        }

}
