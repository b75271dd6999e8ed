package com.bridania.master;

/**
 * Drawable resource ids under the names the code uses, each set from the generated R.
 */
public final class DrawableIds {
    public static final int status_bar_ic = R.drawable.status_bar_ic;
}
