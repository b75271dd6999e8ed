package com.bridania.master;

/**
 * Drawable resource ids under the names the code uses, each set from the generated R.
 */
public final class DrawableIds {
    public static final int status_bar_ic = R.drawable.status_bar_ic;
    public static final int news_bg = R.drawable.news_bg;
    public static final int pause_btn = R.drawable.pause_btn;
    public static final int play_btn = R.drawable.play_btn;
}
