package com.bridania.master.util;

/**
 * The fonts the code names directly.
 */
public final class Fonts {

    public static final AppFont TEX_GYRE_ADVENTOR_BOLD = AppFont.TEX_GYRE_ADVENTOR_BOLD;

    private Fonts() {
    }
}
