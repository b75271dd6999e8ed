package com.bridania.master;

/**
 * Styleable resource ids under the names the code uses, each set from the generated R.
 */
public final class StyleableIds {
    public static final int[] DiscoverTabStrip = R.styleable.DiscoverTabStrip;
    public static final int DiscoverTabStrip_typeface = R.styleable.DiscoverTabStrip_typeface;
    public static final int DiscoverTabStrip_typeface_selected = R.styleable.DiscoverTabStrip_typeface_selected;
}
