package com.bridania.master;

/**
 * String resource ids under the names the code uses, each set from the generated R.
 */
public final class StringIds {
    public static final int pull_to_refresh_refreshing_label = R.string.pull_to_refresh_refreshing_label;
}
