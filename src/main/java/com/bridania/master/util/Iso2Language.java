/*
 * Maps each supported language to its two-letter ISO code, kept in a public field that is not
 * final.
 */
package com.bridania.master.util;

/**
 *
 * THIS CLASS REFLECTS 2-CHARACTER ISO LANGUAGE CODES
 *
 */
public enum Iso2Language {

    ENGLISH		("en"),
    CROATIAN	("hr"),
    SPANISH		("es"),
    PORTUGUESE	("pt"),
    GERMAN		("de"),
    FRENCH		("fr"),
    FINNISH		("fi"),
    CHINESE		("zh");
		
	public String code;

    private Iso2Language(String code) {
        this.code = code;
    }

}
