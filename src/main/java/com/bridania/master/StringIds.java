package com.bridania.master;

/**
 * String resource ids under the names the code uses, each set from the generated R.
 */
public final class StringIds {
}
