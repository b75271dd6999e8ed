package com.bridania.master;

/**
 * Color resource ids under the names the code uses, each set from the generated R.
 */
public final class ColorIds {
    public static final int toggle_disabled = R.color.toggle_disabled;
    public static final int toggle_off = R.color.toggle_off;
    public static final int toggle_on = R.color.toggle_on;
}
