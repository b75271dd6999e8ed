/*
 * Recognises a card brand from its digits using a pattern per brand.
 */
package com.valtetro.android;

public enum CardType {

    VISA ("^4\\d*$", 16),
    MASTERCARD ("^5[1-5]\\d*$", 16),
    AMEX ("^3[47]\\d*$", 15),
    DINERS_CLUB ("^3(?:0[0-5]|[68][0-9])\\d*$", 14),
    DISCOVER ("^6(?:011|5[0-9]{2})\\d*$", 16),
    JCB ("^(?:2131|1800|35\\d{3})\\d*$", 16);

    /**
     * Anchored regex matched against the card number with non-digits removed.
     */
    private final String pattern;
    private final int cardLength;

    /**
     * Case-insensitive match of AMEX, AMERICAN EXPRESS or AMERICAN_EXPRESS; a null argument
     * throws.
     */
    public static final boolean isAmex(String cardType)
    {
        boolean isAmex = cardType.toUpperCase().equalsIgnoreCase(CardType.AMEX.toString()) || cardType.equalsIgnoreCase("AMERICAN EXPRESS") || cardType.toUpperCase().equalsIgnoreCase("AMERICAN_EXPRESS");
        return isAmex;
    }

    CardType(String pattern, int cardLength) {
        this.pattern = pattern;
        this.cardLength = cardLength;
    }

    /**
     * Tests brands in declaration order and returns the first match, or null; for example, "4111
     * 1111" becomes "41111111" and matches VISA. Length is not checked.
     */
    public static CardType fromNumber(String cardNo) {
        String cn = cardNo.replaceAll("\\D", "");
        for (CardType ct : CardType.values()) {
            if (cn.matches(ct.pattern)) {
                return ct;
            }
        }
        return null;
    }
}
