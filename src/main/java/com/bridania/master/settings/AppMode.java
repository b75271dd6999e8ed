package com.bridania.master.settings;

/**
 * How the app starts, by the integer resource GP_APP_MODE (0, 1, 2 in this order).
 */
public enum AppMode {
    FEST_APP, FEST_TOUR, FEST_PROMOTER
}
