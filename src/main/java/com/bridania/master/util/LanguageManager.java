package com.bridania.master.util;

import java.util.Locale;

/**
 * The device's language.
 */
public class LanguageManager {

    public static Iso3Language getIso3Language() {
        return Iso3Language.fromIsoCode(Locale.getDefault().getISO3Language());
    }

    /**
     * The query that asks a server for texts in the device's language, e.g. "?lang=spa".
     */
    public static String getLanguageQuery() {
        return "?lang=" + getIso3Language().code;
    }
}
