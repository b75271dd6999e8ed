package com.bridania.master;

/**
 * Color resource ids under the names the code uses, each set from the generated R.
 */
public final class ColorIds {
}
