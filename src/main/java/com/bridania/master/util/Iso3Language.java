/*
 * Maps each supported language to its three-letter ISO code and looks a language up from such a
 * code.
 */
package com.bridania.master.util;

/**
 *
 * THIS CLASS REFLECTS 3-CHARACTER ISO LANGUAGE CODES
 *
 */
public enum Iso3Language {

    ENGLISH		("eng"),
    CROATIAN	("hrv"),
    SPANISH		("spa"),
    PORTUGUESE	("por"),
    GERMAN		("deu"),
    FRENCH		("fra"),
    FINNISH		("fin"),
    CHINESE		("zho");
		
	public String code;

    private Iso3Language(String code) {
        this.code = code;
    }

    /**
     * Exact, case-sensitive match: "spa" gives SPANISH, while "SPA", an unlisted code or null
     * gives ENGLISH.
     */
    public static Iso3Language fromIsoCode(String code) {
        for (Iso3Language language : values()) {
            if (language.code.equals(code)) {
                return language;
            }
        }
        return ENGLISH;
    }

}
