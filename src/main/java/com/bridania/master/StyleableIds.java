package com.bridania.master;

/**
 * Styleable resource ids under the names the code uses, each set from the generated R.
 */
public final class StyleableIds {
}
