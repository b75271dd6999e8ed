package com.bridania.master;

/**
 * Style resource ids under the names the code uses, each set from the generated R.
 */
public final class StyleIds {
    public static final int Theme_Dialog_Backgroundless = R.style.Theme_Dialog_Backgroundless;
    public static final int discover_header = R.style.discover_header;
}
