/*
 * The menu categories selectMenuTab switches between, plus NONE.
 */
package com.valtetro.android;

public enum MenuCategory {
    FOOD_MENU,
    BUILD_DRINK_MENU,
    MERCH_MENU,
    NONE
}
